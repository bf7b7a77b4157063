/*
 * A stateless click listener that keeps only a type code. Types 0 to 3 call static handlers on
 * four activities with the clicked view, and any other value skips the music player to the next
 * track.
 */
package com.briberel.duck.activity;

import android.view.View;

import com.briberel.music.notification.MediaControllerHolder;

public final class MediaControlClickListener implements View.OnClickListener {
    public final int type;

    public MediaControlClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AvatarMakeActivity.onBackClick(view);
                return;
            case 1:
                DebugActivity.onActionClick(view);
                return;
            case 2:
                ExtractAudioActivity.ignoreClick(view);
                return;
            case 3:
                PictureClarityActivity.onMenuClick(view);
                return;
            // Relies on MediaControllerHolder already holding a controller; if its controller
            // field is still null, this click throws.
            default:
                // Skips to the next track of the music player
                MediaControllerHolder.getInstance().controller.getTransportControls().skipToNext();
                return;
        }
    }
}
