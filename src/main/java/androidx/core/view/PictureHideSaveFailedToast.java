/*
 * Shows a short toast on the activity behind the save callback held in target; target must be a
 * PictureHideSaveCallback, or the cast in run throws.
 */
package androidx.core.view;

import android.widget.Toast;

import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.PictureHideSaveCallback;

/**
 * UI-thread step (kind 5): tells the user the picture could not be saved.
 */
public final class PictureHideSaveFailedToast implements Runnable {
    public final int kind;
    public final Object target;

    public PictureHideSaveFailedToast(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The toast's context is the callback's outer activity, not the callback itself.
        PictureHideActivity activity = ((PictureHideSaveCallback) this.target).outer;
        Toast.makeText(activity, PictureHideSaveCallback.stringDecrypt(""), Toast.LENGTH_SHORT).show();
    }
}
