/*
 * Receives a String array result and posts ExpressVideoRunnable, carrying that result and the
 * stored url, to the owner activity's UI thread; errors are dropped. It also supplies the string
 * helper that ActionClickListener uses in its clipboard branch.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorvavo.utils.BodyConverter;

public final class ExpressCallback extends BodyConverter {
    public final ExpressVideoRequestHost owner;

    public final String url;


    @Override
    public final void onError(Exception exc) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object data) {
        // The owner's context is cast to Activity, so it must be one for the post to the UI thread
        // to work.
        String[] result = (String[]) data;
        ((Activity) this.owner.activity.context).runOnUiThread(new ExpressVideoRunnable(this, result, url));
    }

    /**
     * Reads the input as lowercase hex, two characters per byte, then reverses a chained XOR: the
     * first byte is XORed with 75, each later byte with the previous result and 13, and the bytes
     * are decoded as UTF-8. A change to one encoded byte alters every character after it. Input
     * shorter than two characters leaves the array empty, so data[0] throws and the catch returns
     * an empty string.
     */
    public static String decryptString(String s) {
        try {
            byte[] data = new byte[s.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(s.charAt(i * 2)) << 4) | "0123456789abcdef".indexOf(s.charAt((i * 2) + 1))) & 255);
            }
            // each byte is chained with the previously decoded one
            byte xor = (byte) (75 ^ data[0]);
            data[0] = xor;
            for (int i2 = 1; i2 < data.length; i2++) {
                xor = (byte) (xor ^ data[i2] ^ 13);
                data[i2] = xor;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public ExpressCallback(ExpressVideoRequestHost expressActivity$4, String str) {
        super(1);
        this.owner = expressActivity$4;
        this.url = str;
    }
}
