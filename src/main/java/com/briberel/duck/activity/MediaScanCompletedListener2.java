/*
 * Receives MediaScannerConnection scan-finished callbacks and passes them, with the path saved at
 * construction, to a static handler on one of three picture activities. Type 0 targets
 * PictureClarityActivity, 1 PictureGreyActivity, and any other value PictureWaterActivity.
 */
package com.briberel.duck.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.briberel.duck.base.BaseActivity;

// Forwards the finished media scan to the activity that saved the image, chosen by type.
public final class MediaScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;
    public final BaseActivity activity;
    /**
     * Path captured when the listener was made. Handlers get it next to the path and URI the
     * scanner reports.
     */
    public final String path;

    public MediaScanCompletedListener2(BaseActivity activity, String path, int type) {
        this.type = type;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        int i = this.type;
        String path = this.path;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                PictureClarityActivity.onImageSaved((PictureClarityActivity) baseActivity, path, scannedPath, uri);
                return;
            case 1:
                PictureGreyActivity.onImageSaved((PictureGreyActivity) baseActivity, path, scannedPath, uri);
                return;
            default:
                PictureWaterActivity.onImageSaved((PictureWaterActivity) baseActivity, path, scannedPath, uri);
                return;
        }
    }
}
