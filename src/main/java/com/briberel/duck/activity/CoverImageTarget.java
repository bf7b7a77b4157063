/*
 * Glide bitmap target that puts a loaded cover image into the owning activity's bound img view and
 * closes the shared Utils.dialog when the load finishes, on success or on failure.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityBilibiliCoverBinding;
import com.lorvavo.utils.Utils;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CoverImageTarget extends BitmapImageViewTarget {
    public final BilibiliCoverImageLoadHost owner;

    public CoverImageTarget(BilibiliCoverImageLoadHost owner, AppCompatImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        // The bitmap is set on the binding's img view directly and super is not called, so a null
        // bitmap changes nothing.
        if (bitmap != null) {
            Utils.dialog.dismiss();
            ((ActivityBilibiliCoverBinding) owner.this$0.binding).img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Utils.dialog.dismiss();
    }
}
