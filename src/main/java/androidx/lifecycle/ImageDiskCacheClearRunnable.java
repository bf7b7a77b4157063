package androidx.lifecycle;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Worker-thread job of the home drawer's job entry (kind 9): clears the image disk cache.
 */
public final class ImageDiskCacheClearRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ImageDiskCacheClearRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Glide.get(this.context).clearDiskCache();
    }
}
