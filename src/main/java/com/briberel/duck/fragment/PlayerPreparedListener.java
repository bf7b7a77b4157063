/*
 * Prepared listener shared by two screens: the type code selects how the untyped target is cast
 * and what runs once the MediaPlayer is ready.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int type;
    public final Object target;

    public PlayerPreparedListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Type 0 targets a MusicOneSheet, any other type a SniffAudioFragment.
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0: {
                // A target that is not a MusicOneSheet throws ClassCastException here, so each
                // type must be paired with the matching target.
                MusicOneSheet sheet = (MusicOneSheet) target;
                mediaPlayer.start();
                MusicOneFragment fragment = sheet.fragment;
                // The slider range is set from the duration in milliseconds, then the value is
                // reset to 0. The update runnable is posted last, after the seek listener is
                // attached.
                MusicOneFragment.getSlider(fragment).setValueTo(mediaPlayer.getDuration());
                MusicOneFragment.getSlider(fragment).setValue(0.0F);
                MusicOneFragment.getSlider(fragment)
                        .setLabelFormatter(new androidx.navigation.ui.PhotoSetAppSearchTabCallbacks(19, sheet));
                MusicOneFragment.getSlider(fragment).addOnSliderTouchListener(new MusicOneSeekListener(sheet, mediaPlayer));
                MusicOneFragment.getHandler(fragment).post(MusicOneFragment.getUpdateRunnable(fragment));
                break;
            }
            default:
                // All non-zero codes delegate to SniffAudioFragment.onMediaPrepared, which holds
                // that screen's handling.
                SniffAudioFragment.onMediaPrepared((SniffAudioFragment) target, mediaPlayer);
                break;
        }
    }
}
