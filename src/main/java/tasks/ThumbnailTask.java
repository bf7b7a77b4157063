package tasks;

import me.wcy.lrcview.LrcView;

/**
 * UI-thread step with up to three captured values: kind 6 shows the track's lyrics.
 */
public final class ThumbnailTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ThumbnailTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((LrcView) this.target).loadLrc((String) this.first);
                return;
            default:
                // 3: the express screen's result step; its body is not in the tree.
                return;
        }
    }
}
