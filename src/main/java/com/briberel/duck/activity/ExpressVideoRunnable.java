/*
 * Runnable that acts only when the first entry of urls contains a decoded marker. It reaches
 * ExpressActivity through callback.owner.this$0 and returns early if that activity is destroyed.
 * Otherwise it animates the linear panel into view, shows a Toast, sets the video URL and starts
 * playback. It then wires button1 and button2 to listeners that carry the raw url.
 */
package com.briberel.duck.activity;

import android.widget.Toast;

import com.lorvavo.app.DispatchClickListener;
import com.briberel.duck.databinding.ActivityExpressBinding;
import com.lorvavo.utils.UrlEncoder;

public final class ExpressVideoRunnable implements Runnable {
    public final ExpressCallback host;
    /**
     * Only element 0 is read; an empty array throws ArrayIndexOutOfBoundsException in run.
     */
    public final String[] urls;
    public final String url;

    public ExpressVideoRunnable(ExpressCallback expressCallback, String[] urls, String url) {
        this.host = expressCallback;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void run() {
        ExpressCallback callback = this.host;
        if (this.urls[0].contains(ExpressCallback.decryptString("3d12000c07"))) {
            ExpressActivity activity = callback.owner.this$0;
            // The runnable can run after the screen has closed, so views are not touched once the
            // activity is destroyed.
            if (activity.isDestroyed()) return;
            // The transition starts before the visibility change so that revealing the panel is
            // animated.
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(((ActivityExpressBinding) activity.binding).getRoot());
            ((ActivityExpressBinding) activity.binding).linear.setVisibility(0);
            Toast.makeText(activity.context, ExpressCallback.decryptString("a342094875037b6315786218"), Toast.LENGTH_SHORT).show();
            ((ActivityExpressBinding) activity.binding).videoview.setUrl(UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + this.url.replace(ExpressCallback.decryptString("17"), "")));
            ((ActivityExpressBinding) activity.binding).videoview.start();
            ((ActivityExpressBinding) activity.binding).button1.setOnClickListener(new ActionClickListener(1, callback, this.url));
            ((ActivityExpressBinding) activity.binding).button2.setOnClickListener(new DispatchClickListener(2, callback, this.url));
        }
    }
}
