package androidx.lifecycle;

import com.briberel.duck.activity.FolderCleanActivity;

/**
 * Runnable dispatcher (kind 2): adds one line to the clean-up log on the UI thread.
 */
public final class CleanLogAppendRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public CleanLogAppendRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        FolderCleanActivity.onLog((FolderCleanActivity) this.target, (String) this.arg);
    }
}
