package videoparser;

import android.app.Activity;

import kotlinx.coroutines.flow.WebPageVideoCollector;

/**
 * Finds the video behind a parse-API address (API prefix plus page URL) and reports it to the
 * callback.
 */
public final class VideoParser {
    /** The shared instance, created by its first user. */
    public static VideoParser instance;
    public static String userAgent;

    public final Activity activity;
    public String requestUrl;
    /** Longest time (ms) the whole search may take. */
    public long timeout;
    /** Longest time (ms) the page may take to start loading. */
    public long readTimeout;
    public ParseCallback callback;
    public WebPageVideoCollector collector;

    public interface ParseCallback {
        void onSuccess(VideoParseResult result);

        void onFailure();
    }

    public VideoParser(Activity activity) {
        this.activity = activity;
    }

    public void parse() {
        ParseCallback target = callback;
        collector.collect(activity, requestUrl, userAgent, readTimeout, timeout,
                (url, title) -> target.onSuccess(new VideoParseResult(url, title)), target::onFailure);
    }
}
