/*
 * Singleton holding the current list of media items and an index into it. The index starts at 0
 * over an empty list, so it names no item until items are added.
 */
package com.briberel.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackQueueHolder {
    public static PlaybackQueueHolder instance;

    public List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
    public int index = 0;

    public static PlaybackQueueHolder getInstance() {
        synchronized (MediaControllerHolder.class) {
            if (instance == null)
                instance = new PlaybackQueueHolder();
        }
        return instance;
    }
}
