/*
 * Attaches custom handlers to an AlertDialog's buttons once it is shown, passing them the owner,
 * the dialog and the detail maps.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class SearchDialogShowListener implements DialogInterface.OnShowListener {
    public final AppSearchDetailDialogHost owner;
    public final AlertDialog dialog;
    public final HashMap firstMap;
    public final HashMap secondMap;

    public SearchDialogShowListener(AppSearchDetailDialogHost owner, AlertDialog dialog, HashMap firstMap, HashMap secondMap) {
        this.owner = owner;
        this.dialog = dialog;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        owner.getClass();
        // The buttons are only available once the dialog is shown, hence this listener. A plain
        // View click listener replaces the dialog's default handling, so a click no longer
        // dismisses the dialog by itself. The neutral button, held in negative, receives only
        // firstMap.
        View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negative = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        positive.setOnClickListener(new AppSearchDownloadClickListener(owner, dialog, firstMap, secondMap));
        negative.setOnClickListener(new ResultActionListener(owner, dialog, firstMap, 0));
    }
}
