package com.briberel.duck.hide.chiguawang;

import android.content.Intent;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class DetailOpenCallback extends BodyConverter {

    public final CgwOneListItemClickHost outer;

    public DetailOpenCallback(CgwOneListItemClickHost outer) {
        super(2);
        this.outer = outer;
    }

    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object body) {
        final String json = (String) body;
        Utils.dialog.dismiss();
        byte[] keyBytes = android.util.Base64.decode(stringDecrypt(
                ""),
                android.util.Base64.DEFAULT);
        byte[] ivBytes =
                android.util.Base64.decode(stringDecrypt(
                        ""),
                        android.util.Base64.DEFAULT);
        String encryptedData = Utils.substringBetween(
                json, stringDecrypt(
                        ""),
                stringDecrypt(""));
        outer.fragment.data = CgwActivity.decrypt(
                encryptedData, keyBytes, ivBytes);
        Intent intent = new Intent(outer.fragment.context, CgwDetailActivity.class);
        intent.putExtra(stringDecrypt(
                        ""),
                outer.fragment.data);
        outer.fragment.startActivity(intent);
    }

    public static String stringDecrypt(String duckString) {
        try {
            int len = duckString.length() / 2;
            char[] strChar = duckString.toCharArray();
            byte[] decrypt = new byte[len];
            for (int i = 0; i < len; i++) {
                decrypt[i] = (byte) ((byte) "".indexOf(strChar[2
                        * i]) << 4 | (byte) "".indexOf(strChar[2 * i + 1]));
            }
            byte key = (byte) (32);
            decrypt[0] = (byte) ((decrypt[0]) ^ 70);
            for (int i = 1; i < len; i++) {
                decrypt[i] = (byte) (decrypt[i] ^ (decrypt[i - 1]) ^ key);
            }
            return new String(decrypt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
