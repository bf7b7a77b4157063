package com.lorvavo.app;

import android.webkit.DownloadListener;

import com.briberel.duck.fragment.WebFragment;

/**
 * Actions 0 and 1 go to two different classes, both named AppDetailsActivity: one in this package
 * and one in the activity package. Any other value goes to WebFragment. All download arguments are
 * passed through unchanged.
 */
public final class DownloadStartListener implements DownloadListener {
    public final int action;
    public final Object target;

    public DownloadStartListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        switch (this.action) {
            case 0: {
                AppDetailsActivity anonymousObject = (AppDetailsActivity) this.target;
                AppDetailsActivity.startDownload(anonymousObject, url, userAgent, contentDisposition, mimeType, contentLength);
                break;
            }
            case 1: {
                // The fully qualified name is needed because the plain name refers to the class in
                // this package.
                AppDetailsActivity anonymousObject = (AppDetailsActivity) this.target;
                AppDetailsActivity.startDownload(anonymousObject, url, userAgent, contentDisposition, mimeType, contentLength);
                break;
            }
            default: {
                WebFragment anonymousObject = (WebFragment) this.target;
                WebFragment.showDownloadDialog(anonymousObject, url, userAgent, contentDisposition, mimeType, contentLength);
            }
        }
    }
}
