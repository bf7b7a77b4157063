package androidx.lifecycle;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Worker-thread job of the home drawer's job entry (kind 9): clears the image disk cache.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Context context;

    public ufeddu628u640u642_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Glide.get(this.context).clearDiskCache();
    }
}
