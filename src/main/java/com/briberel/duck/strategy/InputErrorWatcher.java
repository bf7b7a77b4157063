/*
 * Drops the edit dialog's input-layout error whenever the field's text changes; the before and
 * after hooks are empty.
 */
package com.briberel.duck.strategy;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.duck.databinding.DialogEditBinding;

/** Clears the input layout's error as soon as the text changes. */
public final class InputErrorWatcher implements TextWatcher {
    private final DialogEditBinding binding;

    public InputErrorWatcher(DialogEditBinding b) {
        this.binding = b;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int st, int cnt, int aft) {}

    @Override
    public void onTextChanged(CharSequence s, int st, int bef, int cnt) {
        // Called for every edit, so a shown validation error lasts only until the user next types
        // or deletes.
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
