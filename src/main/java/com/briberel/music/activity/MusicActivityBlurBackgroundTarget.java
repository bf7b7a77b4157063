/*
 * Glide target for the music screen's background: once the bitmap has loaded, it is shown on the
 * imageBack view of the activity binding, which is reached through the controller callback.
 */
package com.briberel.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityMusicBinding;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class MusicActivityBlurBackgroundTarget extends BitmapImageViewTarget {

    public final MusicControllerCallback parent;

    public MusicActivityBlurBackgroundTarget(MusicControllerCallback parent, AppCompatImageView imageBack) {
        super(imageBack);
        this.parent = parent;
    }

    /**
     * Glide calls this with the loaded bitmap; imageBack is looked up from the activity's binding
     * at that moment.
     */
    @Override
    public final void setResource(Bitmap bitmap) {
        ((ActivityMusicBinding) parent.activity.binding).imageBack.setImageBitmap(bitmap);
    }
}
