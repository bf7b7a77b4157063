/*
 * Runs once the MediaPlayer has prepared a track on the music search screen. It dismisses the
 * shared Utils.dialog, shows the download card, changes the play button image, starts playback and
 * sizes the progress bar to the track. It then slides the bottom bar into view and posts the
 * activity's update runnable to its handler. Last, it sets playCard to a dispatcher that holds
 * this player.
 */
package com.briberel.duck.activity;

import android.media.MediaPlayer;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.ui.MusicPlayerClickDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlaybackCallback owner;

    public MusicPreparedListener(MusicPlaybackCallback musicPlaybackCallback) {
        this.owner = musicPlaybackCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicPlaybackCallback callback = this.owner;
        Utils.dialog.dismiss();
        MusicSearchSongDetailCallback converter = callback.owner;
        // The transition starts before downCard becomes visible so that its appearance is
        // animated.
        TransitionManager.beginDelayedTransition(((ActivityMusicSearchBinding) converter.this$0.binding).bottom, new AutoTransition());
        MusicSearchActivity activity = converter.this$0;
        ((ActivityMusicSearchBinding) activity.binding).downCard.setVisibility(0);
        ((ActivityMusicSearchBinding) activity.binding).play.setImageResource(2131165592);
        mediaPlayer.start();
        ((ActivityMusicSearchBinding) activity.binding).progressBar.setMax(mediaPlayer.getDuration());
        ((ActivityMusicSearchBinding) activity.binding).progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicSearchBinding) activity.binding).bottom.getLayoutParams()).getBehavior()).slideUp(((ActivityMusicSearchBinding) activity.binding).bottom, true);
        MusicSearchActivity.getHandler(activity).post(MusicSearchActivity.createUpdateRunnable(activity));
        ((ActivityMusicSearchBinding) activity.binding).playCard.setOnClickListener(new MusicPlayerClickDispatcher(4, callback, mediaPlayer));
    }
}
