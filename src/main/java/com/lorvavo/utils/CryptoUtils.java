/*
 * Turns text into lowercase hex ciphertext using AES in ECB mode, with a key rebuilt once from an
 * encoded constant when the class loads. Any failure in either step gives "" instead of an
 * exception.
 */
package com.lorvavo.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts request parameters with the app's key. */
public final class CryptoUtils {

    /**
     * The UTF-8 bytes of this string are used directly as the AES key. AES takes only 16, 24 or 32
     * bytes, and any other length fails in init, so encrypt returns "".
     */
    public static final String key = decode("");

    /** AES/ECB encrypts the text and returns it as lowercase hex; "" when it can't (no key). */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // Masking with 0xf undoes sign extension. Byte 0xA3 (-93) gives (b>>4)&0xf = 10
                // and b&0xf = 3, which is written as "a3".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    private static String decode(String str) {
        try {
            final int len = str.length() / 0x2;
            final char[] arr = str.toCharArray();
            final byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                tmp[i] = (byte) (("".indexOf(arr[i * 0x2]) << 0x4) | "".indexOf(arr[i * 0x2 + 0x1]));
            }
            // The first byte is XORed with 0x2b alone. Each later byte is XORed with 0x51 and with
            // the byte before it, which is already decoded, so the bytes must be processed in
            // order.
            tmp[0] = (byte) (tmp[0] ^ 0x2b);
            for (int i = 0x1; i < len; i++) {
                tmp[i] = (byte) (tmp[i - 0x1] ^ tmp[i] ^ 0x51);
            }
            return new String(tmp, "");
        } catch (Exception e) {
            return "";
        }
    }
}
