/*
 * Singleton holding one MediaControllerCompat for the whole process. It is created on the first
 * getInstance call, and its controller stays null until some caller sets it.
 */
package com.briberel.music.notification;

import android.support.v4.media.session.MediaControllerCompat;

public final class MediaControllerHolder {
    public static MediaControllerHolder instance;
    public MediaControllerCompat controller;

    public static MediaControllerHolder getInstance() {
        synchronized (MediaControllerHolder.class) {
            if (instance == null)
                instance = new MediaControllerHolder();
        }
        return instance;
    }
}
