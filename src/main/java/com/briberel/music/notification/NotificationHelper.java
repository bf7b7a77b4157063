/*
 * Builds and posts the media-playback notification for a Service. showNotification fills a
 * NotificationCompat builder from the item's description and adds previous, play-or-pause and next
 * actions whose pending intents come from MediaButtonReceiver. It then marks the result as a
 * non-clearable foreground notification. The static foregroundStarted flag chooses between
 * promoting the service to the foreground on the first call and re-posting under the same id
 * afterwards. Strings are hex-encoded and decoded with this class's own key.
 */
package com.briberel.music.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.MediaPlaybackForegroundStarter;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.briberel.duck.application.Application;

public final class NotificationHelper {
    public static boolean foregroundStarted;
    public static NotificationHelper instance;

    static {
        // The two decoded results are discarded; the block then sets foregroundStarted to false.
        decodeString("002a3428382e2333292f3d3d3830272f343323243f");
        decodeString("a4441e656f1b44460d794018");
        foregroundStarted = false;
    }

    public static void showNotification(Service service, MediaBrowserCompat.MediaItem item, int playState) {
        MediaDescriptionCompat description = item.getDescription();
        // The builder uses the application context rather than the service. Its channel id is the
        // same string the static block decodes.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Application.instance, decodeString("002a3428382e2333292f3d3d3830272f343323243f"))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setCategory(decodeString("3e2425362d3834"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(new NotificationCompat.Action.Builder(2131165610,
                        decodeString("a96e005c6e0a5b7d02"),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)).build());

        // Only STATE_PLAYING shows pause, and every other state, including paused, stopped or
        // buffering, shows play.
        if (playState == PlaybackStateCompat.STATE_PLAYING) {
            notificationBuilder.addAction(new NotificationCompat.Action.Builder(2131165592,
                    decodeString("ab4e2a55562f"),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PAUSE)).build());
        } else {
            notificationBuilder.addAction(new NotificationCompat.Action.Builder(2131165594,
                    decodeString("ab460d794018"),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_PLAY)).build());
        }

        // Next is added last, so the actions sit at index 0 previous, 1 play or pause and 2 next.
        // These are the three indexes passed to setShowActionsInCompactView.
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(2131165609,
                decodeString("a96e015d6e0a5b7d02"),
                MediaButtonReceiver.buildMediaButtonPendingIntent(Application.instance, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build());
        notificationBuilder.setStyle(new MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setShowCancelButton(true));

        // When album art is present the small icon is the bitmap itself; otherwise a fixed
        // drawable resource is used.
        Bitmap albumArt = description.getIconBitmap();
        if (albumArt != null)
            notificationBuilder.setSmallIcon(IconCompat.createWithBitmap(albumArt));
        else
            notificationBuilder.setSmallIcon(2131165595);

        Notification notification = notificationBuilder.build();
        // This adds to the flags build() set. The result marks the notification as a
        // non-clearable foreground-service one.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR;

        // After the first call the notification is re-posted under the same id given to
        // startForeground, so the existing notification is replaced instead of a second one
        // appearing.
        if (foregroundStarted) {
            NotificationManager notificationManager =
                    (NotificationManager) service.getSystemService(decodeString("2333292f3d3d3830272f3433"));
            notificationManager.notify(1602965165, notification);
        } else {
            // From Android 10, the start goes through MediaPlaybackForegroundStarter instead of calling
            // startForeground directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaPlaybackForegroundStarter.startMediaPlaybackForeground(service, notification);
            else
                service.startForeground(1602965165, notification);
            // The flag is set after either start path, and this class never clears it again, so
            // later calls take the notify branch.
            foregroundStarted = true;
        }
    }

    // Decodes a hex string that was encoded with a chained XOR.
    public static String decodeString(String s) {
        try {
            // Same hex-to-byte step and chained XOR as the receiver's decoder, but with first-byte
            // mask 0x4d and key 50. Each class's strings must be decoded with its own method.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 50;
            byte current = (byte) (bytes[0] ^ 0x4d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // On any exception the trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    public static NotificationHelper getInstance() {
        // Creates the instance lazily. It locks on the MediaControllerHolder class object, sharing
        // that lock with MediaControllerHolder and PlaybackQueueHolder.
        synchronized (MediaControllerHolder.class) {
            if (instance == null)
                instance = new NotificationHelper();
        }
        return instance;
    }
}
