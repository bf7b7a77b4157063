/*
 * Turns off the link dialog's input-layout error on each text change, hiding an earlier error once
 * the user edits the link. The before and after hooks do nothing.
 */
package com.briberel.duck.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.duck.databinding.DialogEditBinding;

public final class MusicSearchLinkInputWatcher implements TextWatcher {

    public final DialogEditBinding binding;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    public MusicSearchLinkInputWatcher(DialogEditBinding binding) {
        this.binding = binding;
    }
}
