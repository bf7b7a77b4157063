/*
 * Closes an AlertDialog when a button is clicked. The int type chooses which owner's static
 * dismissDialog helper runs for cases 0, 2, 3 and 4, and each helper also gets the clicked view.
 * Case 1 and every other value call dismiss() directly.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.fragment.CollectionSoftwareFragment;
import com.briberel.duck.hide.chiguawang.Cgw1Activity;

public final class DialogActionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Values outside 0 to 4 take the default branch, which does the same as case 1.
     */
    public final int type;

    /**
     * There is no null check: with case 1 or the default branch, a null dialog throws
     * NullPointerException only when the button is clicked.
     */
    public DialogActionListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                DrawActivity.dismissDialog(alertDialog, v);
                break;
            case 1:
                alertDialog.dismiss();
                break;
            case 2:
                HomeTwoAdapter.dismissDialog(alertDialog, v);
                break;
            case 3:
                CollectionSoftwareFragment.dismissDialog(alertDialog, v);
                break;
            case 4:
                Cgw1Activity.dismissDialog(alertDialog, v);
                break;
            default:
                alertDialog.dismiss();
                break;
        }
    }
}
