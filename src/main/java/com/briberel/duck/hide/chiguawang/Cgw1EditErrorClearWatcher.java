/*
 * Text watcher that turns off the error display of a dialog's text input layout as soon as its
 * text changes, so a validation error disappears once the user starts editing.
 */
package com.briberel.duck.hide.chiguawang;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.duck.databinding.DialogEditBinding;

public final class Cgw1EditErrorClearWatcher implements TextWatcher {
    public final DialogEditBinding binding;

    public Cgw1EditErrorClearWatcher(DialogEditBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, deletions included, not just on the first keystroke.
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
