/*
 * Handles the response to a single music item request. The body is parsed as JSON in three nested
 * steps, each step reading a key produced by decode. The innermost map is handed to
 * MusicOneFragment.playItem. Both parse failures and request errors dismiss the shared
 * Utils.dialog.
 */
package com.briberel.duck.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class MusicOneResponseCallback extends com.lorvavo.utils.BodyConverter {
    public final MusicOneRequest owner;

    // Decodes a hex string whose bytes are XOR-chained with fixed keys.
    public static String decode(String key) {
        try {
            char[] keyChars = key.toCharArray();
            // Two hex characters per byte. An input shorter than two characters leaves the array
            // empty, so result[0] throws and the catch returns an empty string.
            byte[] result = new byte[keyChars.length / 2];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) ((hexDigits.indexOf(keyChars[i * 2]) << 4) | hexDigits.indexOf(keyChars[(i * 2) + 1]));
            }
            // The first byte is XORed with 0x2a alone, and each later byte with the previous
            // decoded byte and 0x6b, so decoding runs strictly front to back.
            int previousByte = (byte) (result[0] ^ 0x2a);
            result[0] = (byte) previousByte;
            int previousByte2 = previousByte;
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (( result[i] ^ previousByte2) ^ 0x6b);
                previousByte2 = result[i];
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public MusicOneResponseCallback(MusicOneRequest owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        try {
            HashMap map = (HashMap) new Gson().fromJson(str, new MusicOneRootType().getType());
            // Each level is turned back into JSON and parsed again, so the value is read as the
            // type given by MusicOneDataType.
            HashMap innerMap = (HashMap) new Gson().fromJson(new Gson().toJson(map.get(decode("4e6e7e7e"))), new MusicOneDataType().getType());
            // A missing key at either level yields null, and calling get on that null map throws a
            // NullPointerException, which is caught below.
            HashMap nestedMap = (HashMap) new Gson().fromJson(new Gson().toJson(innerMap.get(decode("59776a62656c6362"))), new MusicOneItemType().getType());
            MusicOneFragment.playItem(this.owner.fragment, nestedMap);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // The dialog is closed on a parse failure, so playItem never receives partial data.
            Utils.dialog.dismiss();
        }
    }

    @Override
    public final void onError(Exception exc) {
        Utils.dialog.dismiss();
    }
}
