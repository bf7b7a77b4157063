/*
 * Lets the user seek in MusicTwoFragment's player by dragging its slider. The fragment's seek flag
 * is off while the thumb is held, and comes back on after the player jumps to the released value.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SeekSliderListener implements Slider.OnSliderTouchListener {
    public final BottomSheetFragment owner;
    public final MediaPlayer player;

    public SeekSliderListener(BottomSheetFragment owner, MediaPlayer mediaPlayer) {
        this.owner = owner;
        this.player = mediaPlayer;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider obj) {
        MusicTwoFragment.setSeekEnabled(this.owner.outer.this$0, false);
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider obj) {
        // The slider holds milliseconds, so the value is cut to an int position for seekTo.
        this.player.seekTo((int) ((Slider) obj).getValue());
        MusicTwoFragment.setSeekEnabled(this.owner.outer.this$0, true);
    }
}
