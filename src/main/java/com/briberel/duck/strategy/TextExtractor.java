/*
 * Shows the response body, unchanged, as a confirm dialog message under a title decoded inline
 * from a fixed hex literal. Utils.dialog is dismissed on both success and failure, and a failed
 * request shows nothing more.
 */
package com.briberel.duck.strategy;

import android.content.Context;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class TextExtractor extends BodyConverter {
    private final Context context;

    public TextExtractor(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        // Title is hex-decoded inline: first byte ^ 0x5f, then chained with 0x4b
        String title;
        try {
            char[] hexChars = "b6385e22316d160076320c7934387a".toCharArray();
            // The count 15 is fixed and must equal half of the literal's 30 characters. A shorter
            // literal throws inside the try and leaves the title empty; extra characters would be
            // ignored.
            byte[] raw = new byte[15];
            String lookup = "0123456789abcdef";
            for (int i = 0; i < 15; i++) {
                int high = lookup.indexOf(hexChars[i * 2]);
                int low = lookup.indexOf(hexChars[i * 2 + 1]);
                raw[i] = (byte) ((high << 4) | low);
            }
            byte keyState = (byte) (raw[0] ^ 0x5f);
            raw[0] = keyState;
            for (int i = 1; i < 15; i++) {
                keyState = (byte) (keyState ^ raw[i] ^ 0x4b);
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
