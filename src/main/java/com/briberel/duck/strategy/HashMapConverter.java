/*
 * Handles a successful response by dismissing Utils.dialog and parsing the body as a JSON object
 * with Gson. It then reads a nested object under one decoded key and shows one decoded field of
 * that object in a confirm dialog under a decoded title. A failed request only dismisses the
 * dialog. The local decode uses its own key pair, so its hex literals differ from those given to
 * Actions.decode.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class HashMapConverter extends BodyConverter {
    private final Context context;

    public HashMapConverter(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        // The body must arrive as a String; any other type throws ClassCastException before the
        // dialog is dismissed.
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        // Only JsonSyntaxException is caught. A malformed body is logged and no result dialog
        // appears; a missing or null nested object likewise shows no result dialog.
        try {
            HashMap<String, Object> rootMap1 = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            if (rootMap1 == null) {
                return;
            }
            // toJson followed by fromJson turns Gson's generic nested map into a HashMap. A nested
            // string or number is not an object, so the second parse throws and the catch below
            // handles it.
            String str1 = new Gson().toJson(rootMap1.get(decode("2c3d2d2d")));
            HashMap<String, Object> mapsingle = new Gson().fromJson(str1, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            if (mapsingle == null) {
                return;
            }
            String title = decode("af49017054315c463f41423b424638");
            // Gson stores JSON numbers as Double, so a value of 3 shows as "3.0"; a missing field
            // shows the text "null".
            String message = String.valueOf(mapsingle.get(decode("3c292534")));
            Utils.showConfirmDialog(context, title, message);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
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
            byte key = 0x48;
            byte prevKey = 0x38;
            // Example: "0938" gives raw {0x09, 0x38}; 0x09 ^ 0x48 = 0x41, then 0x41 ^ 0x38 ^ 0x38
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
