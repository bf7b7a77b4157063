package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lorvavo.utils.Utils;

/**
 * Worker-thread job of the cache dialog's first choice (kind 4): clears the image cache, then on
 * the UI thread clears the in-memory images and closes the loading dialog.
 */
public final class ImageCacheClearAndDismissRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ImageCacheClearAndDismissRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Glide.get(this.context).clearDiskCache();
        new Handler(Looper.getMainLooper()).post(() -> {
            Glide.get(this.context).clearMemory();
            if (Utils.dialog != null) {
                Utils.dialog.dismiss();
            }
        });
    }
}
