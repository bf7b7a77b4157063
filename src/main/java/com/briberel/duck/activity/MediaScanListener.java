/*
 * Reacts when the media scanner finishes a file. Selector 0 forwards to the cover screen; any
 * other value broadcasts the scanned URI and closes the shared progress dialog.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvavo.utils.Utils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int selector;
    public final Object target;
    /**
     * The path given at construction; onScanCompleted also receives the scanner's own path, and
     * branch 0 passes both.
     */
    public final String path;

    public MediaScanListener(Object target, String path, int selector) {
        this.selector = selector;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (selector) {
            case 0:
                BilibiliCoverActivity.onMediaScanned((BilibiliCoverActivity) target, this.path, path, uri);
                return;
            default:
                PictureHideSaveCallback listener = (PictureHideSaveCallback) target;
                listener.getClass();
                // The broadcast action comes from decryptString, and the scanned URI is set as the
                // intent's data.
                Intent intent = new Intent(PictureHideSaveCallback.decryptString("43606579726962252868757e647535206d7872696e2f0c676e626771637f6d606f647862637f6d607e76606a66"));
                intent.setData(uri);
                PictureHideActivity pictureHideActivity = listener.outer;
                pictureHideActivity.context.sendBroadcast(intent);
                Utils.dialog.dismiss();
                // UI work is posted with runOnUiThread because the scan callback is not guaranteed
                // to run on the main thread.
                pictureHideActivity.runOnUiThread(new UiTasks.UiRunnable(4, listener, this.path));
        }
    }
}
