/*
 * Starts playback once the MediaPlayer is prepared and wires MusicTwoFragment's slider to it. The
 * slider's range is set to the track length and its position reset to zero. A label formatter and
 * a seek touch listener are attached, and the fragment's update runnable is posted to its handler.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

public final class MusicTwoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final BottomSheetFragment owner;

    public MusicTwoPreparedListener(BottomSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // getDuration is in milliseconds, so slider values are playback positions in milliseconds.
        MusicTwoFragment.getSlider(owner.outer.this$0).setValueTo(mediaPlayer.getDuration());
        MusicTwoFragment fragment = owner.outer.this$0;
        MusicTwoFragment.getSlider(fragment).setValue(0.0F);
        MusicTwoFragment.getSlider(fragment)
                .setLabelFormatter(new androidx.core.view.inputmethod.MusicTimeLabelThreeItemCallbacks(13, owner));
        MusicTwoFragment.getSlider(fragment).addOnSliderTouchListener(new SeekSliderListener(owner, mediaPlayer));
        MusicTwoFragment.getHandler(fragment).post(MusicTwoFragment.getUpdateRunnable(fragment));
    }
}
