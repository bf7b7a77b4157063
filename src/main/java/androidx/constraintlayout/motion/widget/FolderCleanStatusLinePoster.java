package androidx.constraintlayout.motion.widget;

import com.briberel.duck.activity.FolderCleanActivity;

/**
 * Runnable dispatcher (kind 2): shows the clean-up's current status line on the UI thread.
 */
public final class FolderCleanStatusLinePoster implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public FolderCleanStatusLinePoster(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        FolderCleanActivity.onLogNow((FolderCleanActivity) this.target, (String) this.arg);
    }
}
