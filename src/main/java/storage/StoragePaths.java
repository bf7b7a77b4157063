package storage;

import android.content.Context;

import java.io.File;

/**
 * The remote storage settings from the launch config (host and credentials) and the app's local
 * storage folders. The config may leave both unset.
 */
public final class StoragePaths {
    public static String host;
    public static String auth;
    /** True once prepare() found a complete remote setting. */
    public static boolean remoteReady;
    /** The app's own files folder, set by init(). */
    public static File root;

    private StoragePaths() {
    }

    public static void setHost(String value) {
        host = value;
    }

    /** Keeps the credentials for this run and in the app's private settings. */
    public static void setAuth(Context context, String value) {
        auth = value;
        context.getSharedPreferences(StoragePaths.class.getName(), Context.MODE_PRIVATE).edit().putString("auth", value).apply();
    }

    /** Checks whether host and credentials are both present. */
    public static void prepare() {
        remoteReady = host != null && !host.isEmpty() && auth != null && !auth.isEmpty();
    }

    /** Makes sure the app's files folder exists. */
    public static void init(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        root = dir;
    }
}
