/*
 * Click listener for an AlertDialog whose behaviour is picked by an action code fixed at
 * construction.
 */
package com.briberel.duck.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    public DialogClickListener2(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Action 0 hands the dialog and the clicked view to
                // HomeThreeFragment.dismissAlertDialog.
                HomeThreeFragment.dismissAlertDialog(this.dialog, view);
                break;
            }
            case 1:
            // Action 1 and any unknown code simply dismiss the dialog.
            default: {
                this.dialog.dismiss();
            }
        }
    }
}
