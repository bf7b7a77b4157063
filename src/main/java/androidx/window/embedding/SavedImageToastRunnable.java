package androidx.window.embedding;

import com.briberel.duck.activity.BuyerWelfareActivity;

/**
 * Runnable dispatcher (kind 6): tells the user where the image was saved, on the UI thread.
 */
public final class SavedImageToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SavedImageToastRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        BuyerWelfareActivity.callShowToast((BuyerWelfareActivity) this.target, (String) this.arg);
    }
}
