/*
 * When the media browser connects, the music activity's static item list becomes the queue of the
 * shared playback-queue holder.
 */
package com.briberel.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import com.briberel.music.notification.PlaybackQueueHolder;

public final class MusicActivityQueueConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

    @Override
    public final void onConnected() {
        PlaybackQueueHolder.getInstance().items = MusicActivity.mediaItemList;
    }
}
