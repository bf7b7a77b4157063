/*
 * Takes the image list loaded for the atlas screen and posts it to that screen's UI thread along
 * with the requested path; load errors are ignored. Also provides a hex-plus-XOR string decoder.
 */
package com.lorvavo.app;

import com.lorvavo.utils.BodyConverter;

/** Hands the loaded image list back to the atlas screen on the UI thread. */
public final class AtlasCallback2 extends BodyConverter {
    public final AtlasActivityFormImageListHost owner;
    public final String path;

    public AtlasCallback2(AtlasActivityFormImageListHost atlasCallback, String str) {
        super(1);
        this.owner = atlasCallback;
        this.path = str;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String[]; any other type throws ClassCastException here before
        // anything is posted.
        String[] strArr = (String[]) result;
        this.owner.this$0.runOnUiThread(new androidx.fragment.app.DetailResultUiRunnable(this, this.path, strArr, 1));
    }

    /** Decodes a hex string whose bytes are XOR-chained into UTF-8 text; returns "" on failure. */
    public static String stringDecrypt(String s) {
        try {
            // Each pair of hex digits yields one byte, and an odd trailing digit is dropped, so a
            // three-character input gives one byte.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Only lowercase hex digits are found; any other character makes indexOf return
                // -1, whose sign bits spill into the byte instead of throwing.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // An empty input gives a zero-length array, so the bytes[0] access below throws, is
            // caught, and "" is returned.
            byte key = (byte) 5;
            // Each byte is XORed with the previous output byte and the key 5, and the first byte,
            // which has no predecessor, gets only the key. Example: 0x10, 0x20 becomes 0x15, then
            // 0x15^0x20^0x05 = 0x30.
            byte previous = (byte) (5 ^ bytes[0]);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Failures are dropped, so the atlas screen gets no callback and no message.
     */
    @Override
    public final void onError(Exception error) {
    }
}
