/*
 * Sends unlock dialog key clicks to FirstActivity, passing the binding and the clicked view.
 * Action 0 runs onUnlockDeleteClick, and any other value runs onUnlockDigitClick.
 */
package com.lorvavo.app;

import android.view.View;

import com.briberel.duck.databinding.DialogUnlockBinding;

public final class UnlockDialogListener implements View.OnClickListener {
    public final int action;
    public final DialogUnlockBinding binding;

    public UnlockDialogListener(DialogUnlockBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // Every non-zero action takes the digit path, so one class serves both kinds of button.
        switch (this.action) {
            case 0: {
                FirstActivity.onUnlockDeleteClick(this.binding, v);
                break;
            }
            default: {
                FirstActivity.onUnlockDigitClick(this.binding, v);
                break;
            }
        }
    }
}
