/*
 * Button listener that closes an AlertDialog: type 0 uses HomeActivity.dismissDialog, type 1 uses
 * MusicSearchActivity.dismissDialog, and any other value calls dismiss() directly.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 takes the default branch.
     */
    public final int type;
    public final AlertDialog dialog;

    public DialogButtonListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                HomeActivity.dismissDialog(alertDialog, v);
                break;
            case 1:
                MusicSearchActivity.dismissDialog(alertDialog, v);
                break;
            default:
                alertDialog.dismiss();
                break;
        }
    }
}
