/*
 * Receives the end of a MediaScannerConnection scan and forwards it to the activity. The path
 * given at construction is passed along with the path and content Uri the scanner reports. Mode 0
 * goes to BuyerWelfareActivity.invokeOnImageSaved, and any other mode to
 * DrawActivity.onMediaScanned.
 */
package com.briberel.duck.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.briberel.duck.base.BaseActivity;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    /**
     * The path the caller saved, kept so the handlers get it beside the one the scanner reports.
     */
    public final String path;

    public final BaseActivity activity;


    public MediaScanCompletedListener(BaseActivity baseActivity, String str, int i) {
        this.mode = i;
        this.activity = baseActivity;
        this.path = str;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (mode) {
            case 0: {
                BuyerWelfareActivity.invokeOnImageSaved((BuyerWelfareActivity) activity, path, str, uri);
                return;
            }
            default: {
                DrawActivity.onMediaScanned((DrawActivity) activity, path, str, uri);
                return;
            }
        }
    }
}
