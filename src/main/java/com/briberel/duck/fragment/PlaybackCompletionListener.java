/*
 * Closes the given bottom sheet dialog as soon as the media player reports that playback has
 * reached the end.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.dialog.dismiss();
    }

    public PlaybackCompletionListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
