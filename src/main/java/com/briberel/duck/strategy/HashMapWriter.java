/*
 * Turns a JSON response into a confirm dialog. After Utils.dialog is dismissed, the body is parsed
 * into a map, and the object under one decoded key is parsed again into a second map. One decoded
 * field of that inner map becomes the message. A failed request only dismisses the dialog. decode
 * uses this class's keys, 0x39 and 0x5c.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class HashMapWriter extends BodyConverter {
    private final Context context;

    public HashMapWriter(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        // A malformed body throws JsonSyntaxException here, and it is ignored.
        HashMap<String, Object> rootMap1;
        try {
            rootMap1 = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (rootMap1 == null) {
            return;
        }
        // The nested value is serialised and parsed again to get it as a map. If the key is
        // absent, mapsingle is null and nothing is shown.
        String str1 = new Gson().toJson(rootMap1.get(decode("5d594949")));
        // This parse is outside the try above, so a nested string, number or array makes Gson
        // throw JsonSyntaxException out of onSuccess.
        HashMap<String, Object> mapsingle = new Gson().fromJson(str1, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (mapsingle == null) {
            return;
        }

        String title = decode("d02f4935267a011761251b6e232f6c");
        // Gson reads numbers as Double, and String.valueOf turns a missing field into "null", so 7
        // shows as "7.0".
        String message = String.valueOf(mapsingle.get(decode("4d4d4150")));
        Utils.showConfirmDialog(context, title, message);
    }

    @Override
    public void onError(Exception Error) {
        Utils.dialog.dismiss();
    }

    public static String decode(String hex) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] raw = new byte[len];
            String lookup = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                int high = lookup.indexOf(hexChars[i * 2]);
                int low = lookup.indexOf(hexChars[i * 2 + 1]);
                raw[i] = (byte) ((high << 4) | low);
            }

            // First byte uses key, the rest are chained with prevKey
            byte key = 0x39;
            byte prevKey = 0x5c;
            // Example: "785c" gives raw {0x78, 0x5c}; 0x78 ^ 0x39 = 0x41, then 0x41 ^ 0x5c ^ 0x5c
            // = 0x41, so the result is "AA".
            byte keyState = (byte) (raw[0] ^ key);
            raw[0] = keyState;
            for (int i = 1; i < len; i++) {
                keyState = (byte) (keyState ^ raw[i] ^ prevKey);
                raw[i] = keyState;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
