/*
 * Puts a loaded bitmap into the welfare screen's image view. It touches views, so it must run on
 * the UI thread; target must be a BuyerWelfareImageTarget and arg a Bitmap.
 */
package dispatch;

import android.graphics.Bitmap;

import com.briberel.duck.activity.BuyerWelfareImageTarget;
import com.briberel.duck.databinding.ActivityBuyerWeifareBinding;

/**
 * UI-thread step (kind 2): shows the loaded welfare picture.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The binding is reached through the image target's listener and then its activity field,
        // and is cast to the welfare screen's binding type.
        BuyerWelfareImageTarget imageTarget = (BuyerWelfareImageTarget) this.target;
        ((ActivityBuyerWeifareBinding) imageTarget.listener.activity.binding).img.setImageBitmap((Bitmap) this.arg);
    }
}
