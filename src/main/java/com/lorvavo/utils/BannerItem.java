package com.lorvavo.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** One banner page (kind, target and two texts), and the decrypter of the remote config. */
public class BannerItem {
    public String kind;
    public String target;
    public String first;
    public String second;

    /** AES/CBC decrypts Base64 text with the given key and IV; a bad key or text throws. */
    public static String decrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
