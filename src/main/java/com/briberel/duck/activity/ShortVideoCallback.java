/*
 * Receives a String array result and posts DetailResultUiRunnable mode 2, with that result and the
 * stored url, to the owner activity's UI thread; errors are dropped. It also provides
 * decryptString, which ActionClickListener uses for its download path and snackbar text, and
 * stringDecrypt, which passes straight to ShortVideoActivity.stringDecrypt with mode 0.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorvavo.utils.BodyConverter;

public final class ShortVideoCallback extends BodyConverter {
    public final ShortVideoPlaybackListener owner;

    public final String url;


    @Override
    public final void onError(Exception exc) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object result) {
        // The owner's context must be an Activity, because it is cast to post to the UI thread.
        String[] strArr = (String[]) result;
        ((Activity) owner.activity.context).runOnUiThread(new androidx.fragment.app.DetailResultUiRunnable(this, strArr, url, 2));
    }

    /**
     * Same hex and chained-XOR scheme as ExpressCallback's helper, with 71 for the first byte and
     * 11 for each later one. Changing either constant changes every string ActionClickListener
     * builds with it. Input under two characters returns an empty string through the catch.
     */
    public static String decryptString(String s) {
        try {
            byte[] data = new byte[s.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(s.charAt(i * 2)) << 4) | "0123456789abcdef".indexOf(s.charAt((i * 2) + 1))) & 255);
            }
            // each byte is chained with the previously decoded one
            byte xor = (byte) (71 ^ data[0]);
            data[0] = xor;
            for (int i2 = 1; i2 < data.length; i2++) {
                xor = (byte) (xor ^ data[i2] ^ 11);
                data[i2] = xor;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The owner gives access to the activity whose context onSuccess uses.
     */
    public ShortVideoCallback(ShortVideoPlaybackListener shortVideoActivity$4, String str) {
        super(1);
        this.owner = shortVideoActivity$4;
        this.url = str;
    }

    /** Hidden strings read by the screen's own string method (the owner activity's scheme). */
    public static String stringDecrypt(String s) {
        return ShortVideoActivity.stringDecrypt(s, 0);
    }
}
