package com.briberel.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityMusicBinding;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class MusicActivity$2$1_ extends BitmapImageViewTarget {

    public final MusicActivity$2 parent;

    public MusicActivity$2$1_(MusicActivity$2 parent, AppCompatImageView imageBack) {
        super(imageBack);
        this.parent = parent;
    }

    /**
     * Runs when the bitmap load finishes and shows the result in the activity's imageBack view,
     * replacing whatever it showed before.
     */
    @Override
    public final void setResource(Bitmap bitmap) {
        ((ActivityMusicBinding) parent.activity.binding).imageBack.setImageBitmap(bitmap);
    }
}
