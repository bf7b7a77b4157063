/*
 * Installs click listeners on an AlertDialog's buttons from its show callback, with
 * switching_field choosing the owner type and the selector each listener gets. The buttons are
 * fetched in onShow because AlertDialog.getButton returns null until the dialog's views exist.
 * Each listener is given the owner, the dialog and the same HashMap, so every wired button works
 * on one shared item.
 */
package com.briberel.duck.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.DialogActionListener;
import com.lorvavo.app.DialogClickListener2;
import com.briberel.duck.fragment.PanThreeListenerHost;
import com.lorvavo.utils.BodyConverter;

import java.util.HashMap;

// Wires the dialog's buttons once it is shown, so that clicking them does not auto-dismiss it.
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final HashMap obj;
    public final Object owner;
    public final int switching_field;

    /**
     * The first parameter is stored untyped and only cast in onShow, so its runtime type must
     * match the selector. It must be AtlasParseResponseCallback for 0,
     * WallpaperTwoFirstPageCallback for 1 and PanThreeListenerHost for any other value.
     */
    public DialogShowListener2(Object bodyConverter, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.switching_field = i;
        this.owner = bodyConverter;
        this.dialog = alertDialog;
        this.obj = hashMap;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.switching_field;
        HashMap hashMap = this.obj;
        AlertDialog alertDialog = this.dialog;
        Object bodyConverter = this.owner;

        switch (i) {
            case 0:
                AtlasParseResponseCallback holder = (AtlasParseResponseCallback) bodyConverter;
                Button button = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
                // -2 is the value of DialogInterface.BUTTON_NEGATIVE, so this is the negative
                // button.
                Button button2 = alertDialog.getButton(-2);
                Button button3 = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
                button.setOnClickListener(new DialogItemClickListener(holder, alertDialog, hashMap, 0));
                button2.setOnClickListener(new DialogActionListener(holder, alertDialog, hashMap, 1));
                button3.setOnClickListener(new DialogClickListener2(holder, alertDialog, hashMap, 1));
                return;
            case 1:
                WallpaperTwoFirstPageCallback holder2 = (WallpaperTwoFirstPageCallback) bodyConverter;
                Button button4 = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
                Button button5 = alertDialog.getButton(-2);
                Button button6 = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
                button4.setOnClickListener(new DialogItemClickListener(holder2, alertDialog, hashMap, 4));
                button5.setOnClickListener(new DialogActionListener(holder2, alertDialog, hashMap, 7));
                button6.setOnClickListener(new DialogClickListener2(holder2, alertDialog, hashMap, 5));
                return;
            // This branch wires no negative button. Its neutral button gets a
            // DialogClickListener2Item with selector 1, which only dismisses the dialog.
            default:
                PanThreeListenerHost holder3 = (PanThreeListenerHost) bodyConverter;
                Button button7 = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
                Button button8 = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
                button7.setOnClickListener(new DialogItemClickListener(holder3, alertDialog, hashMap, 6));
                button8.setOnClickListener(new DialogClickListener2Item(alertDialog, 1));
                return;
        }
    }
}
