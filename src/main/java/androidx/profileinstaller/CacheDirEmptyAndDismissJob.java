package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvavo.utils.Utils;

import java.io.File;

/**
 * Worker-thread job of the cache dialog's second choice (kind 1): empties the app's cache
 * directory, then closes the loading dialog on the UI thread.
 */
public final class CacheDirEmptyAndDismissJob implements Runnable {
    public final Context context;
    public final int kind;

    public CacheDirEmptyAndDismissJob(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File[] files = this.context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Utils.dialog != null) {
                Utils.dialog.dismiss();
            }
        });
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
