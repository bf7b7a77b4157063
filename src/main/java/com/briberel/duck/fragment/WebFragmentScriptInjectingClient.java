/*
 * Web view client that, once a page finishes loading, loads two URLs produced by its own static
 * decoder into the same view. The decoder turns pairs of characters into bytes and then reverses a
 * chained XOR over them.
 */
package com.briberel.duck.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class WebFragmentScriptInjectingClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(decodeText(""));
        view.loadUrl(decodeText(""));

    }

    // Decodes an obfuscated string constant.
    public static String decodeText(String encoded) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            byte[] byteArray = new byte[encoded.length() / 2];
            char[] charArray = encoded.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                int high = "".indexOf(charArray[i * 2]);
                int low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte)((high << 4) | low);
            }

            byte keyByte = (byte) 66;

            // The first byte is XORed with 0x48, and each later byte with the previous decoded
            // byte and 66; for example, raw 0x10 then 0x20 gives 0x58, then 0x20^0x58^0x42 = 0x3A.
            byte state = (byte) (byteArray[0] ^ 0x48);
            byteArray[0] = state;
            for (int i = 1; i < byteArray.length; i++) {
                state = (byte) (byteArray[i] ^ state ^ keyByte);
                byteArray[i] = state;
            }

            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
