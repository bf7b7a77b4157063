package com.briberel.music.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Image load target that passes the finished bitmap to MediaService as album art.
 */
public final class AlbumArtTarget extends ImageTargets.Closer {
    public final MediaService$1 source;

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable ImageTransitions.ImageTransition transition) {
        // The load must deliver a Bitmap, or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        MediaService.updateAlbumArt(source.this$0, bitmap);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public AlbumArtTarget(MediaService$1 owner) {
        super();
        this.source = owner;
    }
}
