/*
 * Glide BitmapImageViewTarget for the cover screen. It puts a loaded bitmap into the activity's
 * img view and dismisses the shared Utils.dialog on success or on failure.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityWechatCoverBinding;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lorvavo.utils.Utils;

public final class WechatCoverTarget extends BitmapImageViewTarget {
    public final WechatCoverImageTargetOwner owner;

    public WechatCoverTarget(WechatCoverImageTargetOwner wechatCoverActivity$2, AppCompatImageView appCompatImageView) {
        super(appCompatImageView);
        this.owner = wechatCoverActivity$2;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        if (bitmap != null) {
            Utils.dialog.dismiss();
            ((ActivityWechatCoverBinding) this.owner.this$0.binding).img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // super lets Glide show the error drawable; dismissing afterwards keeps Utils.dialog from
        // staying open when a load fails.
        super.onLoadFailed(errorDrawable);
        Utils.dialog.dismiss();
    }
}
