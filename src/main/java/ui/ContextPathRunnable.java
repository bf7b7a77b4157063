package ui;

import android.content.Context;
import android.widget.Toast;

/**
 * UI-thread step after a saved file was scanned (kind 7): shows where it was saved.
 */
public final class ContextPathRunnable implements Runnable {
    public final Context context;
    public final String path;
    public final int kind;

    public ContextPathRunnable(Context context, String path, int kind) {
        this.context = context;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, this.path, Toast.LENGTH_SHORT).show();
    }
}
