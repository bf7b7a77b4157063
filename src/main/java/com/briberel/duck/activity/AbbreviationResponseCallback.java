/*
 * Receives the result of one abbreviation request for its AbbreviationActivity. On success it
 * closes the shared loading dialog, has the activity build the list from the body and sets item
 * taps to a CallbackDispatcher that carries this callback. On error it closes the dialog and shows
 * a short snackbar.
 */
package com.briberel.duck.activity;

import androidx.core.view.inputmethod.CallbackDispatcher;

import com.briberel.duck.adapter.AbbreviationAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

/** Response callback of AbbreviationActivity; a tap on a meaning copies it (shared dispatcher). */
public final class AbbreviationResponseCallback extends BodyConverter<String> {
    public final AbbreviationActivity this$0;

    public AbbreviationResponseCallback(AbbreviationActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Utils.dialog is the loading dialog that search() opened; it is closed before the list is
        // drawn.
        Utils.dialog.dismiss();
        AbbreviationAdapter adapter = this$0.show(body);
        adapter.setOnItemClickListener(new CallbackDispatcher(3, this));
    }

    @Override
    public void onError(Exception error) {
        Utils.dialog.dismiss();
        Snackbar.make(this$0.binding.coordinator, stringDecrypt(""), Snackbar.LENGTH_SHORT).show();
    }

    public static String stringDecrypt(String s) {
        return AbbreviationActivity.stringDecrypt(s, 0);
    }
}
