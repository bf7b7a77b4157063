/*
 * Reacts to confirming a single-choice dialog. It reads which row is checked, shows the loading
 * dialog, and enqueues a request. The request URL is a fixed prefix, one value from the params map
 * and a suffix that depends on the row. Row 0 sends the reply to QueryResultCallback and row 1 to
 * SgameQueryCallback. With no row checked, or any other row, nothing happens.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.Utils;

import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public final class SgameChoiceListener implements DialogInterface.OnClickListener {
    public final SgameQueryResultCallback owner;

    public final HashMap params;


    public SgameChoiceListener(SgameQueryResultCallback owner, HashMap hashMap) {
        this.owner = owner;
        this.params = hashMap;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SgameQueryResultCallback callback = owner;
        HashMap hashMap = params;
        // The checked row comes from the list view, not the button index i, so the dialog must be
        // an AlertDialog with a single-choice list.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // -1 means no row is checked; then neither a request nor a loading dialog is made.
        if (checkedItemPosition != -1) {
            if (checkedItemPosition == 0) {
                // QueryResultCallback dismisses this dialog on both success and error.
                Utils.showLoadingDialog(callback.activity.context);
                HttpRequest httpRequest = new HttpRequest();
                // A missing params entry joins as the text null, so a request is still sent.
                httpRequest.url = SgameQueryResultCallback.decryptString("656d717572386471297171282c636068362d766a30367c666c312d67787877662b2f69693e267c666c23") + hashMap.get(SgameQueryResultCallback.decryptString("6e7c7e7d79")) + SgameQueryResultCallback.decryptString("2b237c7864293d71");
                httpRequest.execute().enqueue(new QueryResultCallback(callback));
            }
            if (checkedItemPosition == 1) {
                Utils.showLoadingDialog(callback.activity.context);
                HttpRequest httpRequest2 = new HttpRequest();
                // Same prefix and params value as row 0; only the last fixed segment differs.
                httpRequest2.url = SgameQueryResultCallback.decryptString("656d717572386471297171282c636068362d766a30367c666c312d67787877662b2f69693e267c666c23") + hashMap.get(SgameQueryResultCallback.decryptString("6e7c7e7d79")) + SgameQueryResultCallback.decryptString("2b237c7864293b7e");
                httpRequest2.execute().enqueue(new SgameQueryCallback(callback));
            }
        }
    }
}
