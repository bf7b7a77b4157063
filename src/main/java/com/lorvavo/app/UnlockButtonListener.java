/*
 * Sends unlock dialog button clicks to FirstActivity, passing the dialog binding and the clicked
 * view. Action 0 runs onUnlockKeyClick, and any other value runs onUnlockExtraKeyClick.
 */
package com.lorvavo.app;

import android.view.View;

import com.briberel.duck.databinding.DialogUnlockBinding;

public final class UnlockButtonListener implements View.OnClickListener {
    public final int action;
    public final DialogUnlockBinding binding;

    public UnlockButtonListener(DialogUnlockBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // Every non-zero action takes the extra-key path.
        switch (this.action) {
            case 0: {
                FirstActivity.onUnlockKeyClick(this.binding, v);
                break;
            }
            default: {
                FirstActivity.onUnlockExtraKeyClick(this.binding, v);
                break;
            }
        }
    }
}
