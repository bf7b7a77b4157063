/*
 * Media-scan completion listener with two behaviours. Kind 0 forwards to PictureSketchActivity's
 * handler. Any other kind broadcasts an Intent carrying the scanned Uri, closes the shared
 * Utils.dialog and posts a ContextPathRunnable with the saved path to the UI thread.
 */
package com.briberel.duck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.briberel.duck.strategy.Actions;
import com.lorvavo.utils.Utils;

import ui.ContextPathRunnable;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Context context;
    public final String path;

    public ScanCompletedListener(Context context2, String str, int i) {
        this.kind = i;
        this.context = context2;
        this.path = str;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.kind) {
            case 0:
                PictureSketchActivity.onSketchSaved((PictureSketchActivity) this.context, this.path, str, uri);
                return;
            default:
                Intent intent = new Intent(Actions.decode("3947425e554e45020f4f5259435212074a5f554e49082b404945405644584a4748435f4544584a475951474d41"));
                // The Uri is the one the scanner reported, which is null when the scan failed, so
                // the broadcast then carries no data.
                intent.setData(uri);
                this.context.sendBroadcast(intent);
                Utils.dialog.dismiss();
                ((Activity) this.context).runOnUiThread(new ContextPathRunnable(this.context, this.path, 7));
                return;
        }
    }
}
