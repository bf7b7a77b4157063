package crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Turns a stored config address back into a URL. Only the URL-decoding step is known from the
 * caller; the key's part in the original step is not in the tree, so the key is not used.
 */
public final class UrlCipher {
    private UrlCipher() {
    }

    public static String decode(String text, String key, String charset) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, charset);
    }
}
