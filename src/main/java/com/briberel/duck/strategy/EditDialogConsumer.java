/*
 * Inflates DialogEditBinding as the view of a Material dialog in the given Context. When the
 * positive button is pressed, it reads the typed text and offers it through a SENDTO chooser whose
 * URI comes from BaseActivity.stringDecrypt. The negative button only dismisses.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.DialogEditBinding;

import java.util.function.Consumer;

/** Asks for a text in an edit dialog and sends it as feedback by mail. */
public final class EditDialogConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        Context context = (Context) o;
        DialogEditBinding edit = DialogEditBinding.inflate(LayoutInflater.from(context));
        new MaterialAlertDialogBuilder(context)
                .setTitle(BaseActivity.stringDecrypt("", 50))
                .setView(edit.getRoot())
                .setNegativeButton(BaseActivity.stringDecrypt("", 50), null)
                .setPositiveButton(BaseActivity.stringDecrypt("", 50), (dialog, which) -> {
                    // The field is read inside the click lambda, so it is the text present at the
                    // moment of the click; trim makes input of only spaces count as empty.
                    String text = String.valueOf(edit.textInputEditText.getText()).trim();
                    // Empty input closes the dialog without opening any app.
                    if (!TextUtils.isEmpty(text)) {
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(BaseActivity.stringDecrypt("", 50)))
                                .putExtra(Intent.EXTRA_TEXT, text);
                        // A chooser with a null title makes the system ask for the target app each
                        // time.
                        context.startActivity(Intent.createChooser(mail, null));
                    }
                })
                .show();
    }
}
