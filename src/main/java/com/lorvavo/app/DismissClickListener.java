/*
 * Closes an alert dialog on click, either through MainActivity.dismissAlertDialog for action 0 or
 * by calling dismiss directly for any other value.
 */
package com.lorvavo.app;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special-cased; every other action value behaves the same way.
        switch (this.action) {
            case 0: {
                MainActivity.dismissAlertDialog(this.dialog, v);
                break;
            }
            default: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
