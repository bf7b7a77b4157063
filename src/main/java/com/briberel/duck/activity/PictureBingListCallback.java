/*
 * Handles the response of the picture list request. The body is parsed into a map and stored on
 * the activity. One entry of that map is converted to a list of maps, and the list feeds a new
 * adapter on the activity's RecyclerView. Every outcome of onSuccess that is caught, and onError
 * too, ends the pull-to-refresh on srl, passing true only when the list was shown. The three
 * static string helpers share one decoding routine.
 */
package com.briberel.duck.activity;

import androidx.activity.result.ListTabRefreshCallbackHub;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.PictureBingAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityPictureBingBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PictureBingListCallback extends BodyConverter {
    public final PictureBingActivity activity;
    /**
     * Holds the same activity as activity; the constructor sets both.
     */
    public final PictureBingActivity this$0;

    @Override
    public final void onError(Exception exc) {
        ((ActivityPictureBingBinding) this.activity.binding).srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object object) {
        // The cast runs before the try, so a body that is not a String throws ClassCastException
        // uncaught.
        String _response = (String) object;
        PictureBingActivity activity = this.activity;
        try {
            PictureBingActivity.setMap(activity, (HashMap) new Gson().fromJson(_response, new PictureBingResponseType().getType()));
            // After the first parse the nested value is an untyped object, so it is written back
            // to JSON and read again with the list token.
            PictureBingActivity.setListmap(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(PictureBingActivity.getMap(activity).get(stringDecrypt(""))), new PictureBingImageListType().getType()));
            // Animates the RecyclerView change made by the adapter swap that follows.
            TransitionManager.beginDelayedTransition(((ActivityPictureBingBinding) activity.binding).rv, new AutoTransition());
            BaseAdapter adapter = new PictureBingAdapter(PictureBingActivity.getListmap(activity));
            // Item clicks go to ListTabRefreshCallbackHub, built with the code 13 and this
            // callback.
            adapter.setOnItemClickListener(new ListTabRefreshCallbackHub(13, this));
            ((ActivityPictureBingBinding) activity.binding).rv.setLayoutManager(new LinearLayoutManager(activity.context));
            ((ActivityPictureBingBinding) activity.binding).rv.setAdapter(adapter);
            ((ActivityPictureBingBinding) activity.binding).srl.finishRefresh(true);
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught here; the refresh is still ended and marked as
            // failed.
            e.printStackTrace();
            ((ActivityPictureBingBinding) activity.binding).srl.finishRefresh(false);
        }
    }

    /**
     * Turns a hex string into bytes, undoes a byte chain and builds a String from the result; any
     * exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String str) {
        try {
            int receiver = str.length();
            char[] packageinfolengthc = str.toCharArray();
            byte[] bytes = new byte[receiver / 2];
            // Two hex characters make one byte: the first gives the high four bits and the second
            // the low four. An odd trailing character is dropped by the halving above.
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(packageinfolengthc[i * 2]) << 4) | "".indexOf(packageinfolengthc[(i * 2) + 1]));
            }
            byte triggerNotificationType2 = (byte) 100;
            // The first byte is XORed with 0x5a alone and seeds the chain.
            byte triggerNotificationType3 = (byte) (bytes[0] ^ 0x5a);
            bytes[0] = triggerNotificationType3;
            for (int i = 1; i < bytes.length; i++) {
                // Each later byte is XORed with the previously decoded byte and with 100, so
                // decoding must run front to back. For example, a decoded previous byte 0x41 and
                // an input byte 0x00 give 0x41 ^ 0x64 = 0x25.
                triggerNotificationType3 = (byte) (triggerNotificationType3 ^ bytes[i] ^ triggerNotificationType2);
                bytes[i] = triggerNotificationType3;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public PictureBingListCallback(PictureBingActivity activity) {
        super(2);
        this.activity = activity;
        this.this$0 = this.activity;
    }

    /**
     * decode and decryptString are plain aliases of stringDecrypt.
     */
    public static String decode(String s) {
        return stringDecrypt(s);
    }

    public static String decryptString(String s) {
        return stringDecrypt(s);
    }
}
