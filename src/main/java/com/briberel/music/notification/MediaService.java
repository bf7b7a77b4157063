/*
 * Runs music playback as a media browser service. onCreate builds the media session and its
 * callback, publishes the session token and the session through MediaSessionHolder, and wires the
 * shared MediaPlayer's prepared, completion and error events into the callback. Every state change
 * goes through setState, which pushes a PlaybackStateCompat to the session and redraws the
 * notification. The queue itself lives in the PlaybackQueueHolder singleton, read by currentItem,
 * onLoadChildren and updateAlbumArt. setState and updateAlbumArt use session, so they need
 * onCreate to have run first.
 */
package com.briberel.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The music player service: one shared MediaPlayer, a media session whose callback
 * ({@link MediaServiceSessionCallback}) plays the queue in {@link PlaybackQueueHolder}, and the media
 * notification of {@link NotificationHelper}. Clients connect with a MediaBrowserCompat.
 */
public class MediaService extends MediaBrowserServiceCompat {
    /**
     * Static, so every service instance and the callback share one player; it is created and
     * cleared only while holding the MediaService.class lock, and it stays null between onDestroy
     * and the next getMediaPlayer call.
     */
    private static MediaPlayer mediaPlayer;

    public MediaSessionCompat session;
    public MediaServiceSessionCallback callback;
    /**
     * The last value passed to setState; the callback reads it to choose between resuming and
     * reloading, and updateAlbumArt republishes it unchanged.
     */
    public int state = PlaybackStateCompat.STATE_NONE;

    /** The shared player, made on first use. */
    public static MediaPlayer getMediaPlayer() {
        // The class lock keeps two threads from each creating a player; onDestroy takes the same
        // lock before releasing it.
        synchronized (MediaService.class) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            }
        }
        return mediaPlayer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, getClass().getSimpleName());
        callback = new MediaServiceSessionCallback(this);
        session.setCallback(callback);
        session.setActive(true);
        setSessionToken(session.getSessionToken());
        // Clients without a service reference reach the session through the holder; onDestroy
        // clears it again, but only while it still holds this session.
        MediaSessionHolder.getInstance().session = session;
        MediaPlayer player = getMediaPlayer();
        player.setOnPreparedListener(mp -> callback.onPrepared());
        // Completion advances to the next item, and since the skip wraps around, playback loops
        // over the queue.
        player.setOnCompletionListener(mp -> callback.onSkipToNext());
        player.setOnErrorListener((mp, what, extra) -> {
            setState(PlaybackStateCompat.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and skip to the next item.
            return true;
        });
        // The initial NONE state shows no notification, because setState draws one only for
        // playing, paused or buffering.
        setState(PlaybackStateCompat.STATE_NONE);
    }

    /** Media-button intents (from the notification actions) go to the session callback. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unpacks the media-button KeyEvent carried by the intent and dispatches it to the
        // session's callback.
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root, with the package name as its id and no extras.
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // parentId is ignored: any request gets a copy of the whole queue, so later queue edits do
        // not change a list already sent.
        result.sendResult(new ArrayList<>(PlaybackQueueHolder.getInstance().items));
    }

    /** The queue item now playing, or null when the queue is empty. */
    @Nullable
    public MediaBrowserCompat.MediaItem currentItem() {
        PlaybackQueueHolder queue = PlaybackQueueHolder.getInstance();
        if (queue.items == null || queue.items.isEmpty()) {
            return null;
        }
        // An out-of-range index is written back as 0, so this read also repairs the shared queue:
        // index 5 with 3 items becomes 0.
        if (queue.index < 0 || queue.index >= queue.items.size()) {
            queue.index = 0;
        }
        return queue.items.get(queue.index);
    }

    /** Publishes the playback state to the session and refreshes the notification. */
    public void setState(int newState) {
        state = newState;
        long position = 0;
        try {
            // Position is read only in states where the player holds a loaded item;
            // getCurrentPosition can throw IllegalStateException in other player states, and
            // catching it still publishes the state, with position 0.
            if (newState == PlaybackStateCompat.STATE_PLAYING || newState == PlaybackStateCompat.STATE_PAUSED) {
                position = getMediaPlayer().getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The action set is the same in every state; speed 1 only while playing lets controllers
        // advance the position themselves, while 0 freezes it.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(newState, position, newState == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .build());
        MediaBrowserCompat.MediaItem item = currentItem();
        // STOPPED, ERROR and NONE leave the notification as it was; onStop removes it separately.
        if (item != null && (newState == PlaybackStateCompat.STATE_PLAYING || newState == PlaybackStateCompat.STATE_PAUSED
                || newState == PlaybackStateCompat.STATE_BUFFERING)) {
            NotificationHelper.showNotification(this, item, newState);
        }
    }

    /**
     * Puts the loaded cover into the current queue item and the session metadata, then redraws
     * the notification with it.
     */
    public static void updateAlbumArt(MediaService service, Bitmap bitmap) {
        PlaybackQueueHolder queue = PlaybackQueueHolder.getInstance();
        // currentItem runs before queue.index is used below, because it resets an out-of-range
        // index to 0, so the set call writes a valid slot.
        MediaBrowserCompat.MediaItem item = service.currentItem();
        if (item == null || bitmap == null) {
            return;
        }
        MediaDescriptionCompat old = item.getDescription();
        // MediaDescriptionCompat has no setters, so the description is rebuilt with every field
        // copied and only the bitmap added.
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(old.getMediaId())
                .setTitle(old.getTitle())
                .setSubtitle(old.getSubtitle())
                .setDescription(old.getDescription())
                .setIconUri(old.getIconUri())
                .setMediaUri(old.getMediaUri())
                .setExtras(old.getExtras())
                .setIconBitmap(bitmap)
                .build();
        queue.items.set(queue.index, new MediaBrowserCompat.MediaItem(description, item.getFlags()));
        MediaMetadataCompat metadata = service.session.getController().getMetadata();
        // Extends the existing metadata so title, artist and duration survive, and starts empty
        // only when the session has none.
        MediaMetadataCompat.Builder builder = metadata == null ? new MediaMetadataCompat.Builder() : new MediaMetadataCompat.Builder(metadata);
        service.session.setMetadata(builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap).build());
        // Republishing the unchanged state redraws the notification with the new cover.
        service.setState(service.state);
    }

    @Override
    public void onDestroy() {
        session.setActive(false);
        session.release();
        // A later service may already have stored its own session, so the holder is cleared only
        // if it still holds this one.
        if (MediaSessionHolder.getInstance().session == session) {
            MediaSessionHolder.getInstance().session = null;
        }
        synchronized (MediaService.class) {
            if (mediaPlayer != null) {
                // After release, the next getMediaPlayer call builds a new player without
                // listeners until another onCreate sets them.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Cleared here as onStop does, so the next start of the service begins foreground again.
        NotificationHelper.foregroundStarted = false;
        super.onDestroy();
    }
}
