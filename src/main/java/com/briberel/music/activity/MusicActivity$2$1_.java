package com.briberel.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityMusicBinding;

import imageloader.BitmapViewTarget;

public final class MusicActivity$2$1_ extends BitmapViewTarget {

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
    public final void onBitmapReady(Bitmap bitmap) {
        ((ActivityMusicBinding) parent.activity.binding).imageBack.setImageBitmap(bitmap);
    }
}
