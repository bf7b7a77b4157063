/*
 * Adapts WebView download requests to a static startDownload handler on one of two activities,
 * picked by the type code, passing all five request arguments through unchanged.
 */
package com.briberel.duck.activity;

import android.webkit.DownloadListener;

import com.briberel.duck.base.BaseActivity;

public final class DownloadStartListener implements DownloadListener {
    public final int type;
    /**
     * Must be an AvatarMakeActivity when type is 0 and a LanzouUrlActivity for any other value, or
     * the cast in onDownloadStart throws.
     */
    public final BaseActivity activity;

    public DownloadStartListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                AvatarMakeActivity.startDownload((AvatarMakeActivity) baseActivity, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
            default:
                LanzouUrlActivity.startDownload((LanzouUrlActivity) baseActivity, url, userAgent, contentDisposition, mimetype, contentLength);
                return;
        }
    }
}
