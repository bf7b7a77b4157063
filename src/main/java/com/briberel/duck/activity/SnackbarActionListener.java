/*
 * Shared click listener. Kinds 0 and 1 forward the view to the DrawActivity and GameSearchActivity
 * handlers, and any other kind toggles playback through the MediaControllerHolder singleton's
 * controller.
 */
package com.briberel.duck.activity;

import android.view.View;

import com.briberel.music.notification.MediaControllerHolder;

public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;

    public SnackbarActionListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DrawActivity.onDrawClick(view);
                return;
            case 1:
                GameSearchActivity.onGameClick(view);
                return;
            default:
                // By the PlaybackState constants, 0 (none) or 2 (paused) starts playback and 3
                // (playing) pauses. Other states, such as stopped or buffering, do nothing. The
                // state is read again for each check, so it can be fetched up to three times per
                // click.
                if (MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 0 || MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 2) {
                    MediaControllerHolder.getInstance().controller.getTransportControls().play();
                    return;
                } else if (MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 3) {
                    MediaControllerHolder.getInstance().controller.getTransportControls().pause();
                    return;
                } else {
                    return;
                }
        }
    }
}
