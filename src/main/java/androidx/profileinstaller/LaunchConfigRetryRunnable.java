package androidx.profileinstaller;

import com.lorvavo.app.FirstActivity;

/**
 * Delayed retry of the launch screen's config request with the next line's index.
 */
public final class LaunchConfigRetryRunnable implements Runnable {
    public final FirstActivity activity;
    public final String[] urls;
    public final int index;

    public LaunchConfigRetryRunnable(FirstActivity activity, String[] urls, int index) {
        this.activity = activity;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public final void run() {
        FirstActivity.requestUrlAt(this.activity, this.urls, this.index);
    }
}
