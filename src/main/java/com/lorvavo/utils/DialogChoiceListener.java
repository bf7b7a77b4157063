/*
 * Runs when the dialog's confirm button is pressed. It reads the checked row and uses that
 * position to pick a value from the choices list. It builds a request URL from fixed pieces, the
 * picked value and one config entry, and sends the request asynchronously to a DownloadCallback.
 * All six inputs are captured at construction and kept in final fields, so the listener always
 * works on the lists and maps it was given.
 */
package com.lorvavo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final UpdateDialogCallback owner;

    public final Context context;

    public final ArrayList choices;

    public final HashMap config;

    public final HashMap extraConfig;

    public final View view;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException before any other step when owner is null.
        owner.getClass();
        // The row comes from the dialog's list view, not from which, because which identifies the
        // button pressed. The position is -1 when no row is checked, and then nothing is sent.
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (position != -1) {
            Context requestContext = context;
            // The helper returns the builder whose url is assigned below; the same context is
            // later given to the callback.
            HttpRequest builder = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(requestContext);
            String prefix = UpdateDialogCallback.decode("240915115f00155717181e52500b170d545818545717181e5248594c4e430b170d5c4259");
            Object key = CryptoUtils.key;
            // The chosen value and the config entry are spliced into the query before
            // CryptoUtils.encrypt runs on the whole query, so only the prefix stays plain. The
            // position indexes choices directly, so choices must match the dialog's rows one to
            // one. A missing config entry is appended as the text null.
            builder.url = prefix + CryptoUtils.encrypt(UpdateDialogCallback.decode("391303025a1803521a1f030813182e23184c18034317081e4c43091209180d09020f192e2b06387e0f08080b0b030b5019081758430b170d5c450a0c1306025a1c0f08080b0b030b40090f1204134d43091209180d09020f192e2b06387e0f08080b0b03723e081d1a19161b251e70650b3b0d0e1209525a040e584357575819025d140e130617134d180347181c004d4b19140d0602133e3f120b4b0151055a") + (String) choices.get(position) + UpdateDialogCallback.decode("6a551c080a19005c4e1f18170a0408565a08151750410e184c") + config.get(UpdateDialogCallback.decode("2518")) + UpdateDialogCallback.decode("6a43170e13080e0818514a1e0813060004565f161d1b122e29184c18035d1e04160d080c437f0b1a1a7a5f161d1b12282f184c18035e171e144d4c1e0d0c"));
            HttpRequest.Call call = builder.execute();
            HashMap extra = extraConfig;
            View anchor = view;
            // The response goes to DownloadCallback together with both maps, the context and the
            // view.
            call.enqueue(new DownloadCallback(config, requestContext, extra, anchor));
        }
    }

    public DialogChoiceListener(UpdateDialogCallback owner, Context context, ArrayList choices, HashMap config, HashMap extraConfig, View view) {
        this.owner = owner;
        this.context = context;
        this.choices = choices;
        this.config = config;
        this.extraConfig = extraConfig;
        this.view = view;
    }
}
