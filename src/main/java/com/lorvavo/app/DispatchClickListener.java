/*
 * Opens the stored URL, with a prefix and encoded, in whatever app handles an ACTION_VIEW intent,
 * starting it from the clicked view's context.
 */
package com.lorvavo.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briberel.duck.activity.ExpressCallback;
import com.lorvavo.utils.UrlEncoder;

/** Second button under the express video (kind 2 and any other): opens the video in another app. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String url;

    public DispatchClickListener(int kind, Object target, String url) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // Any failure, such as no app able to open the link, is only printed, and the click then
        // does nothing.
        try {
            Uri uri = Uri.parse(UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + this.url));
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
