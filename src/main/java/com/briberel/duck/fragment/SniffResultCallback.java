/*
 * Carries one sniffed url and moves its result to the UI thread. The constructor passes 1 to
 * BodyConverter and stores client and url. onSuccess casts the body to String[] and posts a
 * SniffResultRunnable on the activity of client.fragment, while onError ignores failures.
 * decryptString uses the same character-pair and chained-XOR scheme as
 * SniffAudioFragment.stringDecrypt, with its own constants.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;

import com.lorvavo.utils.BodyConverter;

public final class SniffResultCallback extends BodyConverter {
    public final SniffWebViewClient client;
    public final String url;

    public SniffResultCallback(SniffWebViewClient client, String url) {
        super(1);
        this.client = client;
        this.url = url;
    }

    @SuppressLint({"", "NotifyDataSetChanged"})
    @Override
    public final void onSuccess(Object body) {
        // The body must be a String[]; any other type throws ClassCastException here.
        String[] stringArray = (String[]) body;
        // 在UI线程更新UI
        client.fragment.context.runOnUiThread(new SniffResultRunnable(this, stringArray, url));
    }

    @Override
    public final void onError(Exception e) {

    }

    public static String decryptString(String enc) {
        try {
            String alf = "";
            int bytes = enc.length() / 2;

            char[] cArray = enc.toCharArray();

            byte[] msg = new byte[bytes];
            for (int j = 0; j < bytes; j++) {
                int r = alf.indexOf(cArray[2 * j]) << 4;
                msg[j] = (byte) (alf.indexOf(cArray[2 * j + 1]) | r);
            }
            byte key = (byte) 92;
            byte prev = (byte) (msg[0] ^ 0x2b);
            msg[0] = prev;
            for (int j = 1; j < bytes; j++) {
                prev = (byte) (prev ^ msg[j] ^ key);
                msg[j] = prev;
            }
            return new String(msg, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
