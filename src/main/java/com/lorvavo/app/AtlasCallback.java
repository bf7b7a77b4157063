/*
 * Receives an image list for a key from a BodyConverter request and moves the result onto the UI
 * thread of the owner's activity. onSuccess casts the result to a String array and posts an
 * ActionRunner that carries this callback, the key and the array. onError drops failures, so
 * nothing is posted. The class also carries a hex-and-XOR string decoder and a decode helper that
 * delegates to AtlasActivity.
 */
package com.lorvavo.app;

import app.dispatch.ActionRunner;

import com.lorvavo.utils.BodyConverter;

public final class AtlasCallback extends BodyConverter {
    public final AtlasActivityGetImageListHost owner;
    public final String key;

    public AtlasCallback(AtlasActivityGetImageListHost owner1, String key) {
        // Passes 1 to BodyConverter; key is stored only so it can be forwarded unchanged to
        // ActionRunner.
        super(1);
        this.owner = owner1;
        this.key = key;
    }

    /**
     * Failures are dropped here: there is no UI update, logging or retry.
     */
    @Override
    public final void onError(Exception e) {

    }

    @Override
    public final void onSuccess(Object object) {
        // The result must be a String array; any other type throws ClassCastException here, before
        // anything is posted to the UI thread.
        String[] images = (String[]) object;
        //执行线程操作进行处理
        owner.this$0.runOnUiThread(new ActionRunner(this,key, images, 2));
    }

    /**
     * Turns pairs of lowercase hex digits into bytes, then undoes a chained XOR, so each output
     * byte depends on every byte before it. Uppercase digits give indexOf -1 and corrupt that
     * byte, and an odd trailing digit is ignored.
     */
    public static String hexXorDecode(String hexStr) {
        try {
            String hexCharsStr = "0123456789abcdef";
            int numParam = 120;

            int length = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[length];

            // 转换为字节数组
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = hexCharsStr.indexOf(hexChars[pos]) << 4;
                int low = hexCharsStr.indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            // The first byte uses its own XOR constant and seeds the chain that the loop continues
            // with numParam as the mask.
            byte prevByte = (byte) (bytes[0] ^ 29);
            bytes[0] = prevByte;
            // 异或解密
            for (int i = 1; i < bytes.length; i++) {
                byte mask = (byte) numParam;
                prevByte = (byte) (prevByte ^ bytes[i] ^ mask);
                bytes[i] = prevByte;
            }

            // Decoding as UTF-8 replaces malformed sequences with replacement characters instead
            // of throwing.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Hidden strings of this callback resolve through the screen's own string method. */
    public static String decode(String s) {
        return AtlasActivity.stringDecrypt(s, 0);
    }
}
