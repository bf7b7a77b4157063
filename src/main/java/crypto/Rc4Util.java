package crypto;

import java.nio.charset.StandardCharsets;

/**
 * RC4 stream cipher for the RC4 tool: the same keystream both encrypts and decrypts.
 */
public final class Rc4Util {
    private Rc4Util() {
    }

    /** RC4 of data under key (the key's UTF-8 bytes). */
    public static byte[] encrypt(String key, byte[] data) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /**
     * Decrypts hex text (two digits per byte, as the tool's encrypt output) under key and reads the
     * bytes in charset (the platform default when charset is empty).
     */
    public static String decrypt(String hex, String key, String charset) throws Exception {
        String digits = hex.trim();
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] data = new byte[digits.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        byte[] plain = encrypt(key, data);
        return charset == null || charset.isEmpty() ? new String(plain) : new String(plain, charset);
    }
}
