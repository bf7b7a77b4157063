package com.briberel.duck.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvavo.utils.Utils;

import tasks.Notifier;

/**
 * When a scan completes, broadcasts the scanned URI, dismisses the progress
 * dialog and posts a follow-up task for the stored path on the UI thread.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final String path;

    public MediaScanListener(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * The stored path, not the path argument, is passed to the follow-up task.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent mediaScanIntent = new Intent(Actions.decode("3947425e554e45020f4f5259435212074a5f554e49082b404945405644584a4748435f4544584a475951474d41"));
        mediaScanIntent.setData(uri);
        Context finalcontext = context;
        finalcontext.sendBroadcast(mediaScanIntent);
        // The follow-up is posted with runOnUiThread, so the context must be an Activity or the
        // cast throws.
        Utils.dialog.dismiss();
        ((Activity) finalcontext).runOnUiThread(new Notifier(10, finalcontext, this.path));
    }
}
