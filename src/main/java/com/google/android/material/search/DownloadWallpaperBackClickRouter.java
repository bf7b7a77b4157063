/*
 * Sends each click to the handler picked by kind, casting target to the handler's type, so a
 * mismatched target throws ClassCastException. Kinds without a case open DownActivity from the
 * view's context and ignore target.
 */
package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.CameraWallActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.ExtractAudioActivity;
import com.briberel.duck.activity.RubbishActivity;
import com.lorvavo.app.AtlasActivity;
import com.lorvavo.app.AtlasActivityFormImageListHost;
import com.lorvavo.app.AtlasCallback2;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class DownloadWallpaperBackClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DownloadWallpaperBackClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // AtlasActivity's floating button downloads every listed image.
                AtlasActivity.downloadAll(((AtlasActivityFormImageListHost) this.target).this$0, AtlasCallback2.stringDecrypt(""), new DownloadWallpaperBackClickRouter(6, this.target));
                return;
            }
            case 8:
                CameraWallActivity.callSetWallpaper((CameraWallActivity) this.target, view);
                return;
            case 10:
                ExtractAudioActivity.onBackClick((ExtractAudioActivity) this.target, view);
                return;
            case 20:
                RubbishActivity.dispatchBackClick((RubbishActivity) this.target, view);
                return;
            default:
                // 6 and 24: the Snackbar action after a download was queued opens the download
                // list.
                Context context = view.getContext();
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
