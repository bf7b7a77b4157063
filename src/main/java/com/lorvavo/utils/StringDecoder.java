/*
 * Turns a lowercase hex string back into UTF-8 text with a chained XOR.
 */
package com.lorvavo.utils;

public final class StringDecoder {

    // Hex string with a rolling XOR over its bytes.
    public static String decode(String encoded) {
        try {
            int f = encoded.length();
            int i = f / 2;
            char[] ch = encoded.toCharArray();
            byte[] data = new byte[i];

            for (int n = 0; n < i; ++n) {
                data[n] = (byte) ((byte) "0123456789abcdef".indexOf(ch[n * 2]) << 4 | (byte) "0123456789abcdef".indexOf(ch[n * 2 + 1]));
            }

            // The first byte is keyed with 0x39 and each later byte with the previous output byte
            // and 86.
            byte v = (byte) (data[0] ^ 0x39);
            data[0] = v;

            for (int n = 1; n < i; ++n) {
                data[n] = v = (byte) (v ^ data[n] ^ 86);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Failures, including an empty input, print the stack trace and return the empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
