package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SeekSliderListener implements SliderListeners.TrackingCallback {
    public final BottomSheetFragment owner;
    public final MediaPlayer player;

    public SeekSliderListener(BottomSheetFragment owner, MediaPlayer mediaPlayer) {
        this.owner = owner;
        this.player = mediaPlayer;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Object obj) {
        MusicTwoFragment.setSeekEnabled(this.owner.parent.fragment, false);
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Object obj) {
        this.player.seekTo((int) ((Slider) obj).getValue());
        MusicTwoFragment.setSeekEnabled(this.owner.parent.fragment, true);
    }
}
