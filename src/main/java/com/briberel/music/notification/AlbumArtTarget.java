/*
 * Glide target that hands a loaded Bitmap to MediaService.updateAlbumArt, passing the this$0 field
 * of the session callback that created it. A cleared load does nothing.
 */
package com.briberel.music.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AlbumArtTarget extends CustomTarget<Bitmap> {
    public final MediaServiceSessionCallback source;

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        // The art goes to updateAlbumArt with the callback's this$0 field, not the callback
        // itself.
        MediaService.updateAlbumArt(source.this$0, bitmap);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public AlbumArtTarget(MediaServiceSessionCallback owner) {
        super();
        this.source = owner;
    }
}
