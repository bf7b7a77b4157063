/*
 * Receives a string array from a request and runs a type-0 TaskRunnable, holding the label from
 * construction, this callback and the array, on the host's UI thread. Errors are ignored. The
 * class also provides a decoder for hex strings whose bytes are XOR-chained.
 */
package com.lorvavo.app;

import com.lorvavo.utils.BodyConverter;

public final class ShortVideoCallback2 extends BodyConverter {
    public final ShortVideoUrlCallback activity;
    public final String label;

    public ShortVideoCallback2(ShortVideoUrlCallback callback, String str) {
        super(1);
        this.activity = callback;
        this.label = str;
    }

    @Override // com.lorvavo.utils.BodyConverter
    public final void onSuccess(Object o) {
        String[] strArr = (String[]) o;
        // The task runs on the UI thread whatever thread onSuccess is called on.
        this.activity.host.runOnUiThread(new TaskRunnable(0, label, this, strArr));
    }

    /**
     * Failures are dropped: nothing is shown and the runnable never runs.
     */
    @Override
    public final void onError(Exception exc) {
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String decodeString(String hex) {
        try {
            // An odd-length input drops its last digit. For an empty input n is zero, bytes[0]
            // throws and the catch returns an empty string.
            int n = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[n];
            for (int i = 0; i < n; i++) {
                // Only lowercase hex digits map correctly; any other character gives -1 from
                // indexOf, which sets extra bits in the byte instead of throwing.
                int highB = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowB  = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((highB << 4) | lowB);
            }
            byte active1 = (byte) (bytes[0] ^ 0x3e);
            bytes[0] = active1;
            for (int i = 1; i < n; i++) {
                // Byte i is the previous decoded byte XOR the raw byte XOR 101, so one wrong input
                // byte changes every decoded byte after it.
                active1 = (byte) (active1 ^ bytes[i] ^ (byte) 101);
                bytes[i] = active1;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
