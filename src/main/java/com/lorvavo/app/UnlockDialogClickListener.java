package com.lorvavo.app;

import android.view.View;

import com.briberel.duck.databinding.DialogUnlockBinding;

/**
 * Keypad keys of the unlock dialog: action 0 is the "0" key, any other value the "7" key. Both
 * append their digit to the PIN field.
 */
public final class UnlockDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DialogUnlockBinding binding;

    public UnlockDialogClickListener(DialogUnlockBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            FirstActivity.appendDigit12_(this.binding, v);
        } else {
            FirstActivity.appendDigit9_(this.binding, v);
        }
    }
}
