/*
 * Singleton keeping one MediaSessionCompat reachable process-wide. It is created on first access,
 * and its session stays null until assigned.
 */
package com.briberel.music.notification;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaSessionHolder {
    public static MediaSessionHolder instance;
    public MediaSessionCompat session;

    public static MediaSessionHolder getInstance() {
        synchronized (MediaSessionHolder.class) {
            if (instance == null)
                instance = new MediaSessionHolder();
        }
        return instance;
    }
}
