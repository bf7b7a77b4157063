/*
 * Walks owner.owner.this$0 to reach the MusicSearchActivity, then puts back the play image, zeroes
 * the progress bar, drops pending progress updates and closes any open dialog.
 */
package com.briberel.duck.activity;

import android.media.MediaPlayer;

import com.briberel.duck.databinding.ActivityMusicSearchBinding;

/**
 * Resets the music search screen's playback controls when playback ends.
 */
public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlaybackCallback owner;

    public MusicCompletionListener(final MusicPlaybackCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MusicSearchSongDetailCallback callback = owner.owner;
        ((ActivityMusicSearchBinding) callback.this$0.binding).play.setImageResource(2131165594);
        MusicSearchActivity activity = callback.this$0;
        ((ActivityMusicSearchBinding) activity.binding).progressBar.setProgress(0);
        // Removing the update runnable stops later progress ticks from moving the bar away from
        // zero.
        MusicSearchActivity.getHandler(activity).removeCallbacks(MusicSearchActivity.getUpdateRunnable(activity));
        // findDialog is checked first so that dismissal is skipped when no dialog exists.
        if (MusicSearchActivity.findDialog(activity) != null) {
            MusicSearchActivity.getDialog(activity).dismiss();
        }
    }
}
