/*
 * Reports a finished media scan back to the screen that saved the file, passing the path it asked
 * to scan along with the path and Uri the scanner returns.
 */
package com.lorvavo.app;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.briberel.duck.activity.AvatarMakeActivity;
import com.briberel.duck.base.BaseActivity;

/** Forwards media scan results to the activity selected by {@link #action}. */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final BaseActivity activity;
    public final int action;
    public final String path;

    public MediaScanListener(BaseActivity activity, String path, int i) {
        this.action = i;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Code 0 expects an IconMakerActivity, and any other code casts to AvatarMakeActivity,
        // which throws if the stored activity is of another type.
        switch (this.action) {
            case 0:
                IconMakerActivity.onMediaScanned((IconMakerActivity) this.activity, this.path, str, uri);
                return;
            default:
                AvatarMakeActivity.onMediaScanned((AvatarMakeActivity) this.activity, this.path, str, uri);
                return;
        }
    }
}
