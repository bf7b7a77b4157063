/*
 * Sends a dialog button click to one of two HomeActivity static handlers, each given the activity,
 * the dialog and the clicked view. Type 0 runs onPermissionDialogConfirmed and any other value
 * runs openConfigUrlAlt.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class HomeDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Only 0 is treated on its own; every other value selects openConfigUrlAlt.
     */
    public final int type;
    public final HomeActivity activity;

    public HomeDialogListener(HomeActivity homeActivity, AlertDialog alertDialog, int i) {
        this.type = i;
        this.activity = homeActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                HomeActivity.onPermissionDialogConfirmed(homeActivity, alertDialog, v);
                break;
            default:
                HomeActivity.openConfigUrlAlt(homeActivity, alertDialog, v);
                break;
        }
    }
}
