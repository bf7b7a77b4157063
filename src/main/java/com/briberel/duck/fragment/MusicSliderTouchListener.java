/*
 * Slider touch listener for the music sheet. It turns off MusicOneFragment's seek flag while the
 * thumb is being dragged. On release it seeks the player to the slider's value and then turns the
 * flag back on.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class MusicSliderTouchListener implements Slider.OnSliderTouchListener {
    public final MusicOnePlaySheetState owner;
    public final MediaPlayer player;

    @Override
    public final void onStartTrackingTouch(@NonNull Slider obj) {
        Slider slider = (Slider) obj;
        MusicOneFragment.setSeekEnabled(this.owner.outerFragment, false);
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider obj) {
        Slider slider = (Slider) obj;
        // MediaPlayer.seekTo takes milliseconds, so the slider's range must be in milliseconds;
        // any fraction is cut off by the int cast.
        this.player.seekTo((int) slider.getValue());
        MusicOneFragment.setSeekEnabled(this.owner.outerFragment, true);
    }

    public MusicSliderTouchListener(MusicOnePlaySheetState ref, MediaPlayer mediaPlayer) {
        this.owner = ref;
        this.player = mediaPlayer;
    }
}
