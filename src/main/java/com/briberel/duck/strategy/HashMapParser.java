/*
 * Shows one top-level field of a JSON response in a confirm dialog. The body is parsed into a map,
 * and the value under a decoded key is turned into text. Utils.dialog is dismissed first, on both
 * success and error. decode reverses this class's own XOR chain, keyed 0x21 then 0x02.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class HashMapParser extends BodyConverter {
    private final Context context;

    public HashMapParser(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        // A body that is not a JSON object throws JsonSyntaxException, and an empty body gives a
        // null map; in both cases no dialog is shown.
        HashMap<String, Object> rootMap;
        try {
            rootMap = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return;
        }
        if (rootMap == null) {
            return;
        }
        String title = decode("c76c1b767b364e5c02517c21536014757127557f1c607330424a3f");
        // Gson returns numbers as Double, so 42 appears as "42.0"; an absent key or a JSON null
        // gives the text "null".
        String message = String.valueOf(rootMap.get(decode("45071717")));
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
            byte key = 0x21;
            byte prevKey = 0x2;
            // Example: "6002" gives raw {0x60, 0x02}; 0x60 ^ 0x21 = 0x41, then 0x41 ^ 0x02 ^ 0x02
            // = 0x41, so the result is "AA". An empty input throws at raw[0] and yields "".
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
