/*
 * Clears the error shown on the save dialog's name field as soon as the text starts to change, so
 * a stale error disappears once the user edits; the other two callbacks do nothing.
 */
package com.briberel.duck.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.duck.databinding.DialogSaveFileBinding;

public final class AvatarMakeFileNameWatcher implements TextWatcher {

    public final DialogSaveFileBinding binding;

    public AvatarMakeFileNameWatcher(DialogSaveFileBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s,int start,int count,int after) {
        this.binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void onTextChanged(CharSequence s,int start,int before,int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
