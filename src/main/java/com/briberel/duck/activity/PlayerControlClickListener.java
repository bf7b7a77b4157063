/*
 * Handles two kinds of click: selector 0 calls a no-op handler on the app manager screen, and any
 * other value toggles playback through the shared media controller.
 */
package com.briberel.duck.activity;

import android.view.View;

import com.briberel.music.notification.MediaControllerHolder;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int selector;

    public PlayerControlClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AppManagerActivity.onNoOpClick(view);
                return;
            default:
                // Playback state 0 (none) or 2 (paused) starts playback, 3 (playing) pauses it,
                // and any other state, such as stopped or buffering, leaves playback unchanged.
                if (MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 0 || MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 2) {
                    MediaControllerHolder.getInstance().controller.getTransportControls().play();
                } else if (MediaControllerHolder.getInstance().controller.getPlaybackState().getState() == 3) {
                    MediaControllerHolder.getInstance().controller.getTransportControls().pause();
                }
        }
    }
}
