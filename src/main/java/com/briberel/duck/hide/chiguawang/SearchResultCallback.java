package com.briberel.duck.hide.chiguawang;

import android.content.Intent;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class SearchResultCallback extends BodyConverter {

    public final CgwSearchActivityCallback outer;

    public SearchResultCallback(CgwSearchActivityCallback outer) {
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
        Intent intent = new Intent(outer.activity.context, CgwDetailActivity.class);
        intent.putExtra(stringDecrypt("",
                113), json);
        outer.activity.startActivity(intent);
    }

    public static String stringDecrypt(String duckString,
                                       int hideKey) {
        try {
            int len = duckString.length() / 2;
            char[] strChar = duckString.toCharArray();
            byte[] decrypt = new byte[len];
            for (int i = 0; i < len; i++) {
                decrypt[i] = (byte) ((byte) "".indexOf(strChar[2
                        * i]) << 4 | (byte) "".indexOf(strChar[2 * i + 1]));
            }
            byte key = (byte) (hideKey);
            decrypt[0] = (byte) ((decrypt[0]) ^ 5);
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
