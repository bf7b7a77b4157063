/*
 * Takes the string array produced by the converter and posts it, with the text given at
 * construction, to a thumbnail task run on the UI thread of the owner's activity; failures are
 * ignored.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lorvavo.utils.BodyConverter;

public final class ShortVideoTestArrayCallback extends BodyConverter {
    /**
     * Uses the same hex-pair decoding and chained XOR as the other callbacks, with key 5 and
     * first-byte mask 0x18: bytes 0x10, 0x20 give 0x08, then 0x08^0x20^0x05 = 0x2D.
     */
    public static String stringDecrypt(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // Decode hex digit pairs into bytes
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = ("".indexOf(chars[charIndex])) << 4;
                bytes[index] = (byte) (high | ("".indexOf(chars[charIndex + 1])));
            }

            // Perform the XOR decryption process
            byte key = (byte) 5;
            byte current = (byte) (bytes[0] ^ 0x18);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) ((current ^ bytes[index]) ^ key);
                bytes[index] = current;
            }

            // Convert the decrypted byte array back to a string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final ShortVideoTestDetailListener owner;
    public final String text;

    public ShortVideoTestArrayCallback(ShortVideoTestDetailListener owner, String text) {
        super(1);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onError(Exception e) {}

    @SuppressLint("")
    @Override
    public final void onSuccess(Object o) {
        // The converter must deliver a String[] and the owner's context must be an Activity;
        // otherwise either cast throws ClassCastException before anything reaches the UI thread.
        String[] strings = (String[]) o;
        // 确保在主线程中更新UI
        ((Activity) owner.this$0.context).runOnUiThread(new DialogHelper.ThumbnailTask(ShortVideoTestArrayCallback.this, strings, text, 4));
    }
}
