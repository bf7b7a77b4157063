/*
 * Attaches click handlers to an AlertDialog's positive, negative and neutral buttons when the
 * dialog is shown. All three handlers share the same owner callback, dialog and map. The buttons
 * are read in onShow because the dialog's buttons exist once it is showing.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.DialogClickListener2;

import java.util.HashMap;

public final class ButtonSetupOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final StickerSearchDownloadCallback holder;
    public final HashMap map;
    public final View view;

    public ButtonSetupOnShowListener(View view, AlertDialog dialog, StickerSearchDownloadCallback holder, HashMap map) {
        this.holder = holder;
        this.dialog = dialog;
        this.map = map;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        StickerSearchDownloadCallback owner = this.holder;
        // Fails with a NullPointerException here if no owner was supplied, before any button gets
        // a listener.
        owner.getClass();
        AlertDialog dlg = this.dialog;
        Button btnPos = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNeg = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnNeutral = dlg.getButton(DialogInterface.BUTTON_NEUTRAL);

        HashMap mapData = this.map;
        // Setting a listener directly on a button replaces the dialog's own button handler, so a
        // press does not dismiss the dialog unless the listener itself does.
        btnPos.setOnClickListener(new DialogClickListener2(owner, dlg, mapData, 4));

        btnNeg.setOnClickListener(new StickerSearchDownloadClickListener(this.view, dlg, owner, mapData));

        btnNeutral.setOnClickListener(new DialogActionClickListener(owner, dlg, mapData, 2));
    }
}
