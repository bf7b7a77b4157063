/*
 * Renders an HTML response body as plain text in a confirm dialog. The body is converted with
 * HtmlCompat, one decoded substring is swapped for another, and a long decoded block is removed.
 * The result is shown under a decoded title. Unlike the JSON converters, a request failure also
 * opens a dialog, with an empty title and the exception text.
 */
package com.briberel.duck.strategy;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class RichContent extends BodyConverter {
    private final Context context;

    public RichContent(Context ctx) {
        super(2);
        this.context = ctx;
    }

    @Override
    public void onSuccess(Object json) {
        String jsonStr = (String) json;
        Utils.dialog.dismiss();
        String title = decode("84631a5a5f245a6008");

        Spanned html = HtmlCompat.fromHtml(jsonStr, HtmlCompat.FROM_HTML_MODE_COMPACT);
        // String.valueOf on the Spanned keeps only its text, so markup and styling are dropped.
        String cleanedMessage = String.valueOf(html);

        String oldString = decode("5f7f316d");
        String newString = decode("6921");


        String pattern1 = decode("4b6f323a2c363c27206720737a773632736322292c30743c3c652a2d3739292a3b7b6c303625343001082829292a3b7d2b7031303a3825772a333a6322292c307a7c2030623c3c232c2167663961613978393c38657878316b3d2c782f2a2128222a3a383a77363273622c35217b3c3c652a2d3739292a3b7b68233010082829292a3b26101a0c1427080e2d296c2b7031303a3825772a534a4c473a622c3521757f3032362a3b1b002a206a66263c373627170622283c366c6b22292c30782d622c352172331321087c752020333a");

        cleanedMessage = cleanedMessage.replace(oldString, newString);
        // String.replace matches the decoded text literally, not as a regular expression. It runs
        // after the first swap, so the block must match the text as it reads after that swap.
        cleanedMessage = cleanedMessage.replace(pattern1, "");

        String message = cleanedMessage;
        Utils.showConfirmDialog(context, title, message);
    }

    @Override
    public void onError(Exception Error) {
        Utils.dialog.dismiss();
        String title = "";
        // toString gives the exception's class name and, when a message is present, that message.
        String Err = Error.toString();
        String message = Err;
        Utils.showConfirmDialog(context, title, message);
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
            byte key = 0x63;
            byte prevKey = 0x21;
            // Example: "2221" gives raw {0x22, 0x21}; 0x22 ^ 0x63 = 0x41, then 0x41 ^ 0x21 ^ 0x21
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
