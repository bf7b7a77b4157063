/*
 * Adapts WebView download events to handler methods picked by a fixed action code, passing all
 * five download arguments through.
 */
package com.lorvavo.app;

import android.webkit.DownloadListener;

import com.briberel.duck.fragment.WebFragment;

/**
 * Actions 0 and 1 both go to this package's AppDetailsActivity; any other value goes to
 * WebFragment. All download arguments are passed through unchanged.
 */
public final class DownloadStartListener implements DownloadListener {
    public final int action;
    /**
     * Must be an AppDetailsActivity for actions 0 and 1 and a WebFragment otherwise, or the cast
     * throws ClassCastException when a download starts.
     */
    public final Object target;

    public DownloadStartListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Actions 0 and 1 run identical code, so either value gives the same result.
        switch (this.action) {
            case 0: {
                AppDetailsActivity.startDownload((AppDetailsActivity) this.target, url, userAgent, contentDisposition, mimeType, contentLength);
                break;
            }
            case 1: {
                AppDetailsActivity.startDownload((AppDetailsActivity) this.target, url, userAgent, contentDisposition, mimeType, contentLength);
                break;
            }
            default: {
                WebFragment.showDownloadDialog((WebFragment) this.target, url, userAgent, contentDisposition, mimeType, contentLength);
            }
        }
    }
}
