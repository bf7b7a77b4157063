/*
 * Carries out transport controls on the shared player. Starting, skipping or resuming from any
 * non-paused state goes through prepareCurrent: it publishes the item's metadata, resets the
 * player, sets the source and calls prepareAsync. The service's prepared listener then calls
 * onPrepared, which adds the duration and starts playback. The prepared flag keeps pause, stop and
 * seek from touching a player that has no prepared item.
 */
package com.briberel.music.notification;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * The media session callback of {@link MediaService}: transport controls act on the shared
 * MediaPlayer and the queue of {@link PlaybackQueueHolder}.
 */
public final class MediaServiceSessionCallback extends MediaSessionCompat.Callback {
    public final MediaService this$0;
    /**
     * True only between onPrepared and the next reset or stop.
     */
    private boolean prepared;

    public MediaServiceSessionCallback(MediaService service) {
        this.this$0 = service;
    }

    @Override
    public void onPlay() {
        // Resumes only a prepared, paused item; from STOPPED, ERROR, NONE or BUFFERING it reloads
        // the current item from the start.
        if (prepared && this$0.state == PlaybackStateCompat.STATE_PAUSED) {
            MediaService.getMediaPlayer().start();
            this$0.setState(PlaybackStateCompat.STATE_PLAYING);
        } else {
            prepareCurrent();
        }
    }

    @Override
    public void onPause() {
        MediaPlayer player = MediaService.getMediaPlayer();
        if (prepared && player.isPlaying()) {
            player.pause();
            this$0.setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void onStop() {
        if (prepared) {
            MediaService.getMediaPlayer().stop();
        }
        // A stopped MediaPlayer has to be prepared again, so clearing the flag makes the next
        // onPlay reload.
        prepared = false;
        this$0.setState(PlaybackStateCompat.STATE_STOPPED);
        // true also removes the notification.
        this$0.stopForeground(true);
        NotificationHelper.foregroundStarted = false;
    }

    @Override
    public void onSkipToNext() {
        move(1);
    }

    @Override
    public void onSkipToPrevious() {
        move(-1);
    }

    @Override
    public void onSeekTo(long pos) {
        if (prepared) {
            MediaService.getMediaPlayer().seekTo((int) pos);
            // Republishing the same state updates the published position after the seek.
            this$0.setState(this$0.state);
        }
    }

    private void move(int step) {
        PlaybackQueueHolder queue = PlaybackQueueHolder.getInstance();
        int size = queue.items == null ? 0 : queue.items.size();
        if (size == 0) {
            return;
        }
        // Java's % keeps the sign of the dividend, so size is added before the second modulo:
        // index 0, step -1, size 3 gives (-1 % 3 + 3) % 3 = 2, the last item.
        queue.index = ((queue.index + step) % size + size) % size;
        prepareCurrent();
    }

    /** Loads the current queue item into the player, publishes its metadata and fetches its cover. */
    private void prepareCurrent() {
        MediaBrowserCompat.MediaItem item = this$0.currentItem();
        if (item == null) {
            return;
        }
        MediaDescriptionCompat description = item.getDescription();
        // The duration is unknown until the item is prepared; onPrepared adds it to this metadata.
        this$0.session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, toString(description.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, toString(description.getSubtitle()))
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, description.getIconBitmap())
                .build());
        Uri source = description.getMediaUri();
        if (source == null && !TextUtils.isEmpty(description.getMediaId())) {
            // Without a media URI, the media id is parsed as the source.
            source = Uri.parse(description.getMediaId());
        }
        MediaPlayer player = MediaService.getMediaPlayer();
        prepared = false;
        // reset returns the player to the idle state that setDataSource requires, and the flag
        // drops first so no control acts on the old item.
        player.reset();
        if (source == null || TextUtils.isEmpty(source.toString())) {
            this$0.setState(PlaybackStateCompat.STATE_ERROR);
            return;
        }
        try {
            player.setDataSource(this$0, source);
            // The result arrives later, through the service's prepared listener, as onPrepared;
            // errors after this point come through the error listener.
            player.prepareAsync();
            this$0.setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            this$0.setState(PlaybackStateCompat.STATE_ERROR);
        }
        // The cover is requested even when preparing failed, and the load is handed to
        // AlbumArtTarget with this callback.
        if (description.getIconUri() != null) {
            Glide.with(this$0).asBitmap().load(description.getIconUri()).into(new AlbumArtTarget(this));
        }
    }

    /** Called by the service when the player has prepared the current item: start it. */
    public void onPrepared() {
        prepared = true;
        MediaPlayer player = MediaService.getMediaPlayer();
        MediaMetadataCompat metadata = this$0.session.getController().getMetadata();
        // The duration is added only when metadata exists, which prepareCurrent has already set
        // for this item.
        if (metadata != null) {
            this$0.session.setMetadata(new MediaMetadataCompat.Builder(metadata)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration()).build());
        }
        player.start();
        this$0.setState(PlaybackStateCompat.STATE_PLAYING);
    }

    private static String toString(CharSequence text) {
        // Keeps a null title or subtitle as null instead of throwing.
        return text == null ? null : text.toString();
    }
}
