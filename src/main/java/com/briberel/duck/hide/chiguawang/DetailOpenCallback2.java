/*
 * Response callback that, on success, dismisses the shared dialog in Utils and opens
 * CgwDetailActivity with the raw response body as an intent extra. The owning callback's fragment
 * serves as both the context and the launcher. On error it only dismisses the dialog.
 */
package com.briberel.duck.hide.chiguawang;

import android.content.Intent;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class DetailOpenCallback2 extends BodyConverter {
    public final CgwOneList1RefreshCallback owner;

    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        Utils.dialog.dismiss();
        Intent intent = new Intent(this.owner.fragment.context, CgwDetailActivity.class);
        // Decodes the hex-encoded, XOR-chained extra key.
        String key;
        try {
            char[] chars = "".toCharArray();
            // The key is a fixed four bytes: eight input characters, the first byte XORed with
            // 0x6C and each later byte chained through the previous one and the mask 67.
            byte[] bytes = new byte[4];
            for (int j = 0; j < 4; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) 67;
            byte prev = (byte) (bytes[0] ^ 0x6c);
            bytes[0] = prev;
            for (int j = 1; j < 4; j++) {
                prev = (byte) (prev ^ bytes[j] ^ mask);
                bytes[j] = prev;
            }
            key = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            key = "";
        }
        // The response is put in the extra as received, without parsing.
        intent.putExtra(key, json);
        this.owner.fragment.startActivity(intent);
    }

    /**
     * Passes 2 to BodyConverter, as the requests in CgwSearchActivity do.
     */
    public DetailOpenCallback2(CgwOneList1RefreshCallback cgwOneList1Fragment$2) {
        super(2);
        this.owner = cgwOneList1Fragment$2;
    }

    @Override
    public final void onError(Exception iOException) {
        Utils.dialog.dismiss();
    }
}
