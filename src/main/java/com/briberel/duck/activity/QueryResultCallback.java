/*
 * Handles the reply to the first choice in SgameChoiceListener. Both outcomes first dismiss the
 * shared loading dialog in Utils. On success, the JSON body is parsed into a map, and one nested
 * object is turned back into JSON and parsed again as a map. Chosen fields of that nested map,
 * joined with fixed labels, fill a confirm dialog whose title is another of its fields.
 * decryptString recovers the keys and labels.
 */
package com.briberel.duck.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class QueryResultCallback extends BodyConverter {
    public final SgameQueryResultCallback owner;


    @Override
    public final void onError(Exception exc) {
        // Dismissed on failure too, so the loading dialog does not stay up after a failed request.
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object result) {
        String str = (String) result;
        Utils.dialog.dismiss();
        try {
            // The TypeToken makes Gson return a HashMap of String to Object, but nested objects
            // inside it come back as Gson's own map type, not HashMap.
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested value goes through toJson and fromJson again to get a real HashMap. If
            // the key is missing, get gives null, toJson writes the text null, and fromJson
            // returns null, so the next get throws NullPointerException, which is caught below.
            HashMap hashMap2 = (HashMap) new Gson().fromJson(new Gson().toJson(hashMap.get(decryptString("52504040"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // A missing field joins as the text null instead of failing, and numbers Gson parsed
            // into Object show as doubles, for example 5 shows as 5.0.
            Utils.showConfirmDialog(owner.activity.context, String.valueOf(hashMap2.get(decryptString("5758505d47"))), decryptString("d0287a0725730324740a2b760e0673") + hashMap2.get(decryptString("4350415040444448515d")) + decryptString("3c55ba3c630913723d0673") + hashMap2.get(decryptString("57464251")) + decryptString("165d") + hashMap2.get(decryptString("57464251646a4d4742")) + decryptString("1f7655ba086f3113723d0673") + hashMap2.get(decryptString("555f4858")) + decryptString("165d") + hashMap2.get(decryptString("555f48587c6a4d4742")) + decryptString("1f7655b82e483213723d0673") + hashMap2.get(decryptString("4657484c4a525853")) + decryptString("165d") + hashMap2.get(decryptString("4657484c4a525853606a4d4742")) + decryptString("1f"));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Bad JSON or a missing nested object ends here after the loading dialog is gone, so
            // the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Same hex and chained-XOR scheme as the other helpers, with 54 for the first byte and 85 for
     * each later one; the keys it yields must match the field names in the response JSON.
     */
    public static String decryptString(String s) {
        try {
            byte[] data = new byte[s.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(s.charAt(i * 2)) << 4) | "0123456789abcdef".indexOf(s.charAt((i * 2) + 1))) & 255);
            }
            // each byte is chained with the previously decoded one
            byte xor = (byte) (54 ^ data[0]);
            data[0] = xor;
            for (int i2 = 1; i2 < data.length; i2++) {
                xor = (byte) (xor ^ data[i2] ^ 85);
                data[i2] = xor;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public QueryResultCallback(SgameQueryResultCallback owner) {
        super(2);
        this.owner = owner;
    }
}
