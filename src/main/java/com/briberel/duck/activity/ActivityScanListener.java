/*
 * Routes a media-scanner completion to one of three activity callbacks, picked by the integer
 * given at construction. The saved path stored here is forwarded together with the scanned path
 * and content Uri that the scanner reports.
 */
package com.briberel.duck.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.briberel.duck.base.BaseActivity;

public final class ActivityScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final BaseActivity activity;
    public final String path;

    public ActivityScanListener(BaseActivity baseActivity, String str, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.path = str;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Kinds 0 and 1 pick fixed targets. Any other value, including a negative one, takes the
        // default branch, so the stored activity must be the type that branch casts to or a
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                ExtractAudioActivity.onExtractDone((ExtractAudioActivity) this.activity, this.path, str, uri);
                return;
            case 1:
                PictureColorMakeActivity.onImageSaved((PictureColorMakeActivity) this.activity, this.path, str, uri);
                return;
            default:
                WechatCoverActivity.onScanCompleted((WechatCoverActivity) this.activity, this.path, str, uri);
                return;
        }
    }
}
