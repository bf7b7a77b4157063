package androidx.core.app;

import com.briberel.duck.activity.FolderCleanActivity;
import com.briberel.duck.databinding.ActivityFirstBinding;
import com.lorvavo.app.FirstActivity;

/**
 * Runnable dispatcher: kind picks the task, target is the screen it runs for.
 */
public final class LaunchCountdownFolderCleanRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LaunchCountdownFolderCleanRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                // One second of the launch countdown, run on the UI thread: the button shows the
                // seconds left, and at zero the main screen opens.
                FirstActivity activity = (FirstActivity) this.target;
                int left = FirstActivity.getDuration(activity) - 1;
                FirstActivity.setDuration(activity, left);
                ActivityFirstBinding binding = (ActivityFirstBinding) activity.binding;
                binding.materialbutton1.setText(String.valueOf(Math.max(left, 0)));
                if (left <= 0) {
                    FirstActivity.openMainActivity_(activity, binding.materialbutton1);
                }
                return;
            }
            default:
                // 9: the folder clean-up, run on a worker thread.
                FolderCleanActivity.startClean((FolderCleanActivity) this.target);
                return;
        }
    }
}
