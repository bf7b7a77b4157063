/*
 * Clears the error state of the edit dialog's input layout on every text change, so an error set
 * by a rejected save disappears as soon as the user types again; the other two callbacks do
 * nothing.
 */
package com.briberel.duck.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.duck.databinding.DialogEditBinding;

final class EditTextWatcher implements TextWatcher {
        private final DialogEditBinding dialogEditBinding;

        /**
         * Keeps the binding of the one dialog it watches, so each dialog needs its own watcher.
         */
        EditTextWatcher(DialogEditBinding dialogEditBinding) {
            this.dialogEditBinding = dialogEditBinding;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            dialogEditBinding.textInputLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
