package sniffer;

import android.app.Activity;

import kotlinx.coroutines.flow.WebPageVideoCollector;
import videoparser.VideoParseResult;

/**
 * Sniffs the video a web page plays and reports it to the callback.
 */
public final class VideoSniffer {
    /** The shared instance, created by its first user. */
    public static VideoSniffer instance;
    public static String userAgent;

    public final Activity activity;
    public String url;
    /** Longest time (ms) the whole search may take. */
    public long segmentTimeout;
    /** Longest time (ms) the page may take to start loading. */
    public long sniffTimeout;
    public ParseCallback callback;
    public WebPageVideoCollector handler;

    public interface ParseCallback {
        void onSuccess(VideoParseResult result);

        void onFailure();
    }

    public VideoSniffer(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        ParseCallback target = callback;
        handler.collect(activity, url, userAgent, sniffTimeout, segmentTimeout,
                (found, title) -> target.onSuccess(new VideoParseResult(found, title)), target::onFailure);
    }
}
