/*
 * Completion listener whose action code decides how the bottom sheet dialog is closed when
 * playback ends.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final int action;
    public final BottomSheetDialog dialog;

    public PlaybackCompletionListener2(BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                // Action 0 only dismisses the dialog.
                this.dialog.dismiss();
                return;
            default:
                // Every other code passes the dialog and the finished player to
                // SniffAudioFragment.dismissOnCompletion.
                SniffAudioFragment.dismissOnCompletion(this.dialog, mediaPlayer);
                return;
        }
    }
}
