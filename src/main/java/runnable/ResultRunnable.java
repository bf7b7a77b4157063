/*
 * Starts a Glide bitmap load on the welfare screen. The picture address is read from the result
 * HashMap under a key from BuyerWelfareActivity.stringDecrypt. The bitmap goes to a
 * BuyerWelfareImageTarget built around the screen's image view. IndexedRunnable, given such a
 * target, is the step that sets a bitmap on that view.
 */
package runnable;

import com.briberel.duck.activity.BuyerWelfareActivity;
import com.briberel.duck.activity.BuyerWelfareImageLoadHost;
import com.briberel.duck.activity.BuyerWelfareImageTarget;
import com.briberel.duck.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * UI-thread step (kind 3): loads the picture named in the welfare result into the screen.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object result;

    public ResultRunnable(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        BuyerWelfareActivity activity = (BuyerWelfareActivity) this.target;
        HashMap map = (HashMap) this.result;
        ActivityBuyerWeifareBinding binding = (ActivityBuyerWeifareBinding) activity.binding;
        // Glide.with(activity) ties the request to the activity's lifecycle. A missing key becomes
        // the text "null", which is then passed to Glide as the address.
        Glide.with(activity).asBitmap().load(String.valueOf(map.get(BuyerWelfareActivity.stringDecrypt("", 94))))
                .into(new BuyerWelfareImageTarget(new BuyerWelfareImageLoadHost(activity), binding.img));
    }
}
