package androidx.appcompat.widget;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * API 29+ outline of the music service's foreground start (same id as NotificationHelper).
 */
public final class MediaPlaybackForegroundStarter {
    private MediaPlaybackForegroundStarter() {
    }

    public static void startMediaPlaybackForeground(Service service, Notification notification) {
        service.startForeground(1602965165, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
