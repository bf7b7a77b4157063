/*
 * Closes an AlertDialog on click: type 0 goes through LuckyWheelActivity.dismissDialog with the
 * clicked view, and any other value calls dismiss() directly.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LuckyWheelClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public LuckyWheelClickListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                LuckyWheelActivity.dismissDialog(alertDialog, v);
                break;
            default:
                alertDialog.dismiss();
                break;
        }
    }
}
