package tasks;

import android.content.Context;
import android.widget.Toast;

/**
 * UI-thread step after a saved file was scanned (kind 10): shows where it was saved.
 */
public final class Notifier implements Runnable {
    public final int kind;
    public final Context context;
    public final String path;

    public Notifier(int kind, Context context, String path) {
        this.kind = kind;
        this.context = context;
        this.path = path;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, this.path, Toast.LENGTH_SHORT).show();
    }
}
