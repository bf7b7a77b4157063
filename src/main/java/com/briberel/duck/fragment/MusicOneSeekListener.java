/*
 * Pairs a play sheet's fragment with its MediaPlayer so the seek slider can pause progress updates
 * and seek on release.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/** Seek slider of the play sheet: progress updates pause while dragging, release seeks. */
public final class MusicOneSeekListener implements Slider.OnSliderTouchListener {
    public final MusicOneSheet sheet;
    public final MediaPlayer player;

    public MusicOneSeekListener(MusicOneSheet sheet, MediaPlayer mediaPlayer) {
        this.sheet = sheet;
        this.player = mediaPlayer;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
        MusicOneFragment.setSeekEnabled(this.sheet.fragment, false);
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        // The slider value is truncated to an int, the millisecond position seekTo takes; the seek
        // is issued before updates are turned back on.
        this.player.seekTo((int) slider.getValue());
        MusicOneFragment.setSeekEnabled(this.sheet.fragment, true);
    }
}
