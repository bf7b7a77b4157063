/*
 * Shows the response body, unchanged, as the message of a confirm dialog whose title is decoded
 * inline from a fixed hex literal. Utils.dialog is dismissed on both success and failure, and a
 * failed request shows nothing else.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class ImageConverter extends BodyConverter {
    private final Context context;

    public ImageConverter(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        // Title is hex-decoded inline: first byte ^ 0x48, then chained with 0x58
        String title;
        try {
            char[] hexChars = "a038442b344429296a151e46".toCharArray();
            // The count 12 is fixed and must stay half of the literal's 24 characters. A shorter
            // literal throws inside the try and leaves the title empty; extra characters would be
            // ignored.
            byte[] raw = new byte[12];
            String lookup = "0123456789abcdef";
            for (int i = 0; i < 12; i++) {
                int high = lookup.indexOf(hexChars[i * 2]);
                int low = lookup.indexOf(hexChars[i * 2 + 1]);
                raw[i] = (byte) ((high << 4) | low);
            }
            byte keyState = (byte) (raw[0] ^ 0x48);
            raw[0] = keyState;
            for (int i = 1; i < 12; i++) {
                keyState = (byte) (keyState ^ raw[i] ^ 0x58);
                raw[i] = keyState;
            }
            title = new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }
        String message = jsonStr;
        Utils.showConfirmDialog(context, title, message);
    }

    @Override
    public void onError(Exception Error) {
        Utils.dialog.dismiss();
    }
}
