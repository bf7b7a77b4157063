/*
 * Downloads an image over HTTP and decodes it into a Bitmap for ImageLoader callers. load encodes
 * the URL and opens a connection with a 5 s connect timeout and a 20 s read timeout. If the
 * connection fails, load drains and closes the error stream and then rethrows the original
 * exception. A 200 response is decoded through a 32 KB buffered stream, and any other code throws
 * an IOException that carries the code. decrypt turns hex text into a string for the encode
 * allowlist and the error prefix.
 */
package com.briberel.duck.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpImageLoader implements ImageLoader {

    public final int connectTimeout;
    public final int readTimeout;

    static {
        decrypt("");
    }

    public HttpImageLoader(Context context) {
        context.getApplicationContext();
        this.connectTimeout = 5000;
        this.readTimeout = 20000;
    }

    @Override
    public final Bitmap load(String url) throws IOException {
        // Percent-encodes every character outside the allowed set that decrypt returns, so that
        // URL can parse the result.
        url = Uri.encode(url, decrypt(""));
        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        InputStream ins;

        try {
            ins = connection.getInputStream();
        } catch (IOException exception) {
            // drain the error stream before rethrowing
            InputStream errorStream = connection.getErrorStream();
            // The error stream is read to its end before it is closed. Read and close errors are
            // swallowed, so the exception that gets rethrown is always the original one.
            byte[] buf = new byte[32768];

            try {
                while (true) {
                    if (errorStream == null || errorStream.read(buf, 0, buf.length) == -1) {
                        break;
                    }
                }
            } catch (IOException e) {
            } finally {
                try {
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (Exception e) {
                }

            }

            throw exception;
        }

        // Only status 200 is decoded. BitmapFactory returns null if the bytes cannot be decoded as
        // an image.
        if (connection.getResponseCode() == 200) {
            return BitmapFactory.decodeStream(new BufferedInputStream(ins, 32768));
        }

        try {
            if (ins != null) {
                ins.close();
            }
        } catch (Exception e) {
        }
        // The message ends with the response code, for example a 404 reply gives a message that
        // ends in 404.
        throw new IOException(decrypt("") + connection.getResponseCode());
    }

    /**
     * Each pair of hex characters becomes one byte. The first byte is XORed with 0x79, and each
     * later byte is XORed with the byte before it (already decoded) and with 31. On any exception
     * it prints the stack trace and returns an empty string.
     */
    public static String decrypt(String cipherText) {
        try {
            int length = cipherText.length() / 2;
            char[] chars = cipherText.toCharArray();
            byte[] result = new byte[length];
            byte k = (byte) 31;

            for (int i = 0; i < length; i++) {
                byte high = (byte) ((("").indexOf(chars[i * 2])) << 4);
                result[i] = (byte) (high | (("").indexOf(chars[i * 2 + 1])));
            }

            result[0] = (byte) (result[0] ^ 0x79);

            for (int j = 1; j < length; j++) {
                result[j] = (byte) (result[j] ^ result[j - 1] ^ k);
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
