/*
 * Receives a query response and shows it in a confirm dialog. Both callbacks first dismiss the
 * shared Utils.dialog. On success, Gson parses the body twice, and the fields are joined into one
 * message, with every key and label passed through autoDecrypt.
 */
package com.briberel.duck.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class SgameQueryCallback extends BodyConverter {
    public final SgameQueryResultCallback owner;

    public SgameQueryCallback(SgameQueryResultCallback owner) {
        super(2);
        this.owner = owner;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String autoDecrypt(String str) {
        // Empty input throws at bArray[0] and is caught, giving an empty string; an odd trailing
        // character is dropped because length rounds down.
        try {
            int length = str.length() / 2;
            char[] cArray = str.toCharArray();
            byte[] bArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                int high = "0123456789abcdef".indexOf(cArray[i2]) << 4;
                bArray[i] = (byte) ("0123456789abcdef".indexOf(cArray[i2 + 1]) | high);
            }
            // Each later byte is the previous output XOR the current input XOR 72, so each byte
            // depends on all bytes before it.
            byte mask = (byte) 72;
            byte current = (byte) (bArray[0] ^ 0x1b);
            bArray[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bArray[i] ^ mask);
                bArray[i] = current;
            }
            return new String(bArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object data) {
        String data2 = (String) data;
        Utils.dialog.dismiss();
        try {
            HashMap hashMap2 = (HashMap) new Gson().fromJson(data2, new SgameQueryDetailResponseType().getType());
            // The nested value is turned back into JSON and parsed again to get a typed HashMap.
            // If that entry is missing, fromJson("null") returns null, and the next get throws a
            // NullPointerException, which the catch absorbs.
            HashMap hashMap = (HashMap) new Gson().fromJson(new Gson().toJson(hashMap2.get(autoDecrypt("7f4d5d5d"))), new SgameQueryDetailDataType().getType());
            // Missing fields print as "null", because string concatenation and String.valueOf both
            // render a null value that way.
            Utils.showConfirmDialog(owner.outer.context, String.valueOf(hashMap.get(autoDecrypt("7a454d405a"))), autoDecrypt("fd35671a386e1e396917366b131b6e") + hashMap.get(autoDecrypt("6e4d5c4d5d5959554c40")) + autoDecrypt("1148a7217e140e6f201b6e") + hashMap.get(autoDecrypt("7a5b5f4c")) + autoDecrypt("3b40") + hashMap.get(autoDecrypt("7a5b5f4c7977505a5f")) + autoDecrypt("326b48a715722c0e6f201b6e") + hashMap.get(autoDecrypt("78425545")) + autoDecrypt("3b40") + hashMap.get(autoDecrypt("784255456177505a5f")) + autoDecrypt("326b48a533552f0e6f201b6e") + hashMap.get(autoDecrypt("6b4a5551574f454e")) + autoDecrypt("3b40") + hashMap.get(autoDecrypt("6b4a5551574f454e7d77505a5f")) + autoDecrypt("32"));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
