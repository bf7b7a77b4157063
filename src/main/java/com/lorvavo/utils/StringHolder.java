package com.lorvavo.utils;

public final class StringHolder {
    private StringHolder() {
    }

    /** The protocol of the SSL context that the app's HTTP client uses. */
    public static String sslProtocol() {
        return "TLS";
    }
}
