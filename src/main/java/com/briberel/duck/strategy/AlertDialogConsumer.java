/*
 * Builds a Material alert dialog in the Context handed to accept, with every title, message and
 * button text taken from BaseActivity.stringDecrypt. Mode 1 adds a positive button that starts
 * DownActivity and a negative button that only dismisses. Any other mode, not just 0, gets a
 * single dismissing button.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.briberel.duck.base.BaseActivity;
import com.lorvavo.app.DownActivity;

import java.util.function.Consumer;

/**
 * Shows a message dialog about downloads; in mode 1 its positive button opens the download list,
 * in mode 0 it only closes.
 */
public final class AlertDialogConsumer implements Consumer {
    public final int mode;

    public AlertDialogConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object o) {
        // The class implements raw Consumer, so accept takes an Object and casts it here; an
        // argument that is not a Context fails with ClassCastException.
        Context context = (Context) o;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(BaseActivity.stringDecrypt("", 47))
                .setMessage(BaseActivity.stringDecrypt("", 47));
        if (mode == 1) {
            builder.setPositiveButton(BaseActivity.stringDecrypt("", 47),
                    (dialog, which) -> context.startActivity(new Intent(context, DownActivity.class)))
                    .setNegativeButton(BaseActivity.stringDecrypt("", 47), null);
        } else {
            builder.setPositiveButton(BaseActivity.stringDecrypt("", 47), null);
        }
        builder.show();
    }
}
