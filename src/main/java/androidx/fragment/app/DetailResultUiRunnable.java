/*
 * Carries a callback and two values into run, which casts them according to kind: for kind 1 first
 * is the path and second the detail parts, while for every other kind first is the parts and
 * second the link. Each cast of target, first and second sits outside any try, so a field of the
 * wrong type throws from run.
 */
package androidx.fragment.app;

import android.widget.Toast;

import com.briberel.duck.activity.ActionClickListener;
import com.briberel.duck.activity.ActionSwitchClickListener;
import com.briberel.duck.activity.ExpressCallback;
import com.briberel.duck.activity.ShortVideoActivity;
import com.briberel.duck.activity.ShortVideoCallback;
import com.briberel.duck.adapter.ShortVideoAdapter;
import com.briberel.duck.databinding.ActivityAtlasBinding;
import com.briberel.duck.databinding.ActivityShortVideo1Binding;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasCallback2;
import com.lorvavo.utils.UrlEncoder;

import java.util.HashMap;

/**
 * UI-thread step after a list item's details arrived: kind 1 adds the atlas item (path, then the
 * two detail fields) to the atlas list; kind 2 shows and plays the short-video screen's result.
 */
public final class DetailResultUiRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DetailResultUiRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void run() {
        switch (this.kind) {
            case 1: {
                AtlasCallback2 callback = (AtlasCallback2) this.target;
                String path = (String) this.first;
                String[] parts = (String[]) this.second;
                // A parts array with fewer than two entries, a missing adapter or an adapter of
                // another type lands in the catch, which only prints the trace, so the item is
                // dropped.
                try {
                    HashMap item = new HashMap<>();
                    item.put(AtlasCallback2.stringDecrypt(""), path);
                    item.put(AtlasCallback2.stringDecrypt(""), parts[0]);
                    item.put(AtlasCallback2.stringDecrypt(""), parts[1]);
                    AtlasActivity activity = callback.owner.this$0;
                    ((ShortVideoAdapter) ((ActivityAtlasBinding) activity.binding).rv.getAdapter()).addData(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // 2: as ExpressVideoRunnable does for the express screen, a video link shows the
                // result area, plays the video and wires its two download buttons.
                ShortVideoCallback callback = (ShortVideoCallback) this.target;
                String[] parts = (String[]) this.first;
                String url = (String) this.second;
                // Only a first part that contains the decoded marker goes on; anything else leaves
                // the screen unchanged.
                if (parts[0].contains(ExpressCallback.decryptString("3d12000c07"))) {
                    ShortVideoActivity activity = callback.owner.this$0;
                    ActivityShortVideo1Binding binding = (ActivityShortVideo1Binding) activity.binding;
                    // A destroyed activity stops here, before any view or toast is touched.
                    if (activity.isDestroyed()) return;
                    // The transition starts before the visibility change, so the reveal of the
                    // result area is animated.
                    androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
                    binding.linear.setVisibility(0);
                    Toast.makeText(activity.context, ShortVideoCallback.stringDecrypt(""), Toast.LENGTH_SHORT).show();
                    // The link has the decoded substring removed, gets the decoded prefix in front
                    // and is encoded before the player receives it.
                    binding.videoview.setUrl(UrlEncoder.encode(ShortVideoCallback.decryptString("2f170b0f") + url.replace(ShortVideoCallback.decryptString("1b"), "")));
                    binding.videoview.start();
                    // Both buttons get listeners built on the same callback and link, so each acts
                    // on this one result.
                    binding.button1.setOnClickListener(new ActionClickListener(2, callback, url));
                    binding.button2.setOnClickListener(new ActionSwitchClickListener(1, callback, url));
                }
                return;
            }
        }
    }
}
