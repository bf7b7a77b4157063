/*
 * When the dialog is confirmed, reads the checked row of its list and builds a request URL. The
 * URL uses the list entry at that row and one value from the map. A loading dialog is shown, and
 * the request is sent asynchronously. MusicDownloadCallback receives the response together with
 * the items and the chosen position.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.CryptoUtils;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrackSelectClickListener implements DialogInterface.OnClickListener {

    public final MusicSearchTrackSourceCallback activity;
    public final ArrayList list;
    public final HashMap map;
    public final String[] items;

    public TrackSelectClickListener(MusicSearchTrackSourceCallback activity, ArrayList list, HashMap map, String[] items) {
        this.activity = activity;
        this.list = list;
        this.map = map;
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MusicSearchTrackSourceCallback owner = this.activity;
        // Throws a NullPointerException here if no owner was supplied, before anything is shown or
        // sent.
        owner.getClass();
        ListView list = ((AlertDialog) dialog).getListView();
        int checkedItemPosition = list.getCheckedItemPosition();
        // A position of -1 means no row is checked; the click then does nothing and no loading
        // dialog appears.
        if (checkedItemPosition != -1) {
            Utils.showLoadingDialog(owner.activity.context);
            HttpRequest request = new HttpRequest();
            // The URL is a decoded prefix followed by the encrypted concatenation of decoded
            // fragments, the selected list entry and a map value. The list must line up with the
            // dialog's rows, because the checked position indexes it directly.
            String str = MusicSearchTrackSourceCallback.decodeString("") + CryptoUtils.encrypt(MusicSearchTrackSourceCallback.decodeString("") + ((String) this.list.get(checkedItemPosition)) + MusicSearchTrackSourceCallback.decodeString("") + this.map.get(MusicSearchTrackSourceCallback.decodeString("4435")) + MusicSearchTrackSourceCallback.decodeString(""));
            request.url = str;
            HttpRequest.Call request2 = request.execute();
            String[] items = this.items;
            HashMap map = this.map;
            // The same position is passed on, so the callback can match the response with the
            // matching entry in items.
            request2.enqueue(new MusicDownloadCallback(owner, map, items, checkedItemPosition));
        }
    }
}
