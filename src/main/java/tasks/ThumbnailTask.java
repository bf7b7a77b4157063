/*
 * A UI-thread step whose work depends on kind, and any other kind does nothing. Kind 6 loads the
 * lyrics text in first into the LrcView in target. Kind 3 checks the first element of the string
 * array in first for a marker. If the marker is present, it reveals the express screen's result
 * area, plays the address in second and attaches both buttons to that address.
 */
package tasks;

import android.widget.Toast;

import com.briberel.duck.activity.ActionSwitchClickListener;
import com.briberel.duck.activity.ExpressActivity;
import com.briberel.duck.activity.ExpressCallback;
import com.briberel.duck.activity.ExpressMusicClickListener;
import com.briberel.duck.activity.StringArrayCallback;
import com.briberel.duck.databinding.ActivityExpressBinding;
import com.lorvavo.utils.UrlEncoder;

import me.wcy.lrcview.LrcView;

/**
 * UI-thread step with up to three captured values: kind 3 shows the express screen's video result,
 * kind 6 shows the track's lyrics.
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
            case 3: {
                // As ExpressVideoRunnable: a video link shows the result area, plays it and wires
                // its copy and download buttons.
                StringArrayCallback callback = (StringArrayCallback) this.target;
                String url = (String) this.second;
                // Only element 0 is checked, so an empty array throws
                // ArrayIndexOutOfBoundsException.
                if (((String[]) this.first)[0].contains(ExpressCallback.decryptString("3d12000c07"))) {
                    ExpressActivity activity = callback.outer.this$0;
                    ActivityExpressBinding binding = (ActivityExpressBinding) activity.binding;
                    // This check comes before any view work, so a result that arrives after the
                    // screen closed does not touch destroyed views.
                    if (activity.isDestroyed()) return;
                    // The transition begins before the visibility change so that the result area's
                    // appearance is animated.
                    androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
                    // 0 is View.VISIBLE.
                    binding.linear.setVisibility(0);
                    Toast.makeText(activity.context, StringArrayCallback.decryptString(""), Toast.LENGTH_SHORT).show();
                    // Every occurrence of one decoded string is removed from the address and
                    // another is put in front. The whole is passed through UrlEncoder before the
                    // player receives it.
                    binding.videoview.setUrl(UrlEncoder.encode(StringArrayCallback.decryptString("3c534f4b") + url.replace(StringArrayCallback.decryptString("08"), "")));
                    binding.videoview.start();
                    // Both button listeners get the original url, not the rewritten address that
                    // the player uses.
                    binding.button1.setOnClickListener(new ActionSwitchClickListener(0, callback, url));
                    binding.button2.setOnClickListener(new ExpressMusicClickListener(0, callback, url));
                }
                return;
            }
            default:
                return;
        }
    }
}
