/*
 * Click listener for a dialog button. Selector 0 passes the dialog and the clicked view to
 * LanzouActivity.onDialogButtonClick, and any other selector just dismisses the dialog.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener2Item implements View.OnClickListener {
    public final int val$extra_message;
    public final AlertDialog val$builder;

    public DialogClickListener2Item(AlertDialog alertDialog, int i) {
        this.val$extra_message = i;
        this.val$builder = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.val$extra_message) {
            case 0:
                LanzouActivity.onDialogButtonClick(this.val$builder, view);
                return;
            default:
                this.val$builder.dismiss();
                return;
        }
    }
}
