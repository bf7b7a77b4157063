/*
 * Task that carries a loaded bitmap, its target and a refresher, and on execute passes all three
 * to the owner's outer fillBmp.
 */
package com.briberel.duck.widget.xrichtext;

import android.graphics.Bitmap;

public final class FillBitmapTask implements XRichText.Task {

    public final XRichText.Owner owner;

    public final XRichText.Refresher refresher;

    public final XRichText.ImageTarget target;

    public final Bitmap bitmap;

    public FillBitmapTask(XRichText.Owner owner, XRichText.Refresher refresher, XRichText.ImageTarget target, Bitmap bitmap) {
        this.owner = owner;
        this.refresher = refresher;
        this.target = target;
        this.bitmap = bitmap;
    }

    /**
     * When this task is sent as a Message obj to RichTextExecutors.mainHandler, it runs on the
     * main looper thread.
     */
    @Override
    public final void execute() {
        owner.outer.fillBmp(refresher, target, bitmap);
    }
}
