package com.lorvavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote storage endpoint the config names (host and authorisation), kept across starts,
 * and the local storage root the downloads go to.
 */
public final class StoragePaths {

    public static String host;
    public static String auth;

    public static void setHost(String value) {
        host = value;
    }

    public static void setAuth(Context context, String value) {
        auth = value;
        prefs(context).edit().putString("host", host).putString("auth", value).apply();
    }

    /** Makes sure the storage root exists. */
    public static void prepare() {
        FileUtils.ensureDirectory(FileUtils.getExternalStoragePath());
    }

    /** Takes the saved endpoint when this start's config gave none. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (host == null) {
            host = prefs.getString("host", null);
        }
        if (auth == null) {
            auth = prefs.getString("auth", null);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(StoragePaths.class.getName(), Context.MODE_PRIVATE);
    }
}
