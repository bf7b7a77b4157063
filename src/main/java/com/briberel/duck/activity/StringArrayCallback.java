/*
 * Receives a string array from an asynchronous callback and passes it, with the stored key, to a
 * ThumbnailTask run on the host's UI thread. Errors are ignored. It also holds a static routine
 * that turns a string of character pairs into text.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.lorvavo.utils.BodyConverter;

import tasks.ThumbnailTask;

public final class StringArrayCallback extends BodyConverter {

    public final ExpressThumbnailRequestHost outer;
    public final String key;

    public StringArrayCallback(ExpressThumbnailRequestHost objOuter, String str0) {
        super(1);
        this.outer = objOuter;
        this.key = str0;
    }

    @Override
    public final void onError(Exception err) {
        // empty method
    }

    @SuppressLint("")
    @Override
    public final void onSuccess(Object response) {
        String[] items = (String[])response;
        // The response must be a String[] and the host context must be an Activity, or the casts
        // throw ClassCastException.
        Context context = outer.host.context;
        ((Activity)context).runOnUiThread(new ThumbnailTask(this, items, key, 3));
    }

    /**
     * Each pair of input characters becomes one byte: the first character's index in a fixed
     * alphabet gives the high four bits and the second gives the low four bits. A trailing odd
     * character is ignored.
     */
    public static String decryptText(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((""
                        .indexOf(chars[i * 2]) << 4) | ""
                        .indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 79;
            // The first byte is XORed with a constant. Each later byte is XORed with the
            // already-decoded byte before it and the key, so a wrong byte corrupts every byte
            // after it.
            bytes[0] = (byte) (bytes[0] ^ 84);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only delegates to decryptText.
     */
    public static String decryptString(String input) {
        return decryptText(input);
    }
}
