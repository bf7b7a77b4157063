package tasks;

import com.briberel.duck.activity.ExtractAudioActivity;

/**
 * UI-thread step after the extracted audio file was scanned (kind 4): tells where it was saved.
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final String file;
    public final int kind;

    public ActivityRunnable(Object activity, String file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ExtractAudioActivity.onExtractDone((ExtractAudioActivity) this.activity, this.file);
    }
}
