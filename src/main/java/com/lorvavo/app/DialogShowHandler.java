/*
 * Runs as an OnShowListener because AlertDialog.getButton returns null until the dialog has been
 * shown. Setting a View click listener on each button this way replaces the default handling, so a
 * click no longer dismisses the dialog on its own.
 */
package com.lorvavo.app;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.activity.AvatarTwoItemDialogHost;
import com.briberel.duck.activity.DialogActionClickListener2;
import com.briberel.duck.activity.DialogButtonClickListener2;
import com.briberel.duck.activity.DialogClickListener3;

import java.util.HashMap;

/**
 * Show listener of the avatar dialog (kind 1 and any other): once the buttons exist, positive
 * downloads the avatar, negative opens it in the browser and neutral copies its link.
 */
public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int kind;

    public DialogShowHandler(Object owner, AlertDialog dialog, HashMap map, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The owner must be an AvatarTwoItemDialogHost. Any other type throws ClassCastException
        // when the dialog shows, not when this listener is built.
        AvatarTwoItemDialogHost callback = (AvatarTwoItemDialogHost) this.owner;
        // All three listeners get the same dialog and map, so each acts on the item that opened
        // the dialog.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new DialogActionClickListener2(callback, this.dialog, this.map, 0));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new DialogClickListener3(callback, this.dialog, (Object) this.map, 0));
        this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                new DialogButtonClickListener2(callback, this.dialog, this.map, 1));
    }
}
