package kotlinx.coroutines.flow;
import com.lorvavo.utils.OnBackPressedListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.function.BiConsumer;

/**
 * Collects video addresses from a web page: loads the page in an off-screen WebView and reports
 * the first request that looks like a video stream or file. A page that does not start loading
 * within the first timeout, or yields no video within the total timeout, fails.
 */
public final class WebPageVideoCollector {
    private static final String[] VIDEO_EXTENSIONS = {".m3u8", ".mp4", ".flv", ".m4v", ".mov", ".webm", ".mkv", ".ts", ".mpd"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private boolean finished;

    /** Whether url names a video stream or file. */
    public static boolean isVideoUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts collecting on the main thread. onFound gets the video address and the page title,
     * onFail runs when nothing is found in time or the page cannot be loaded; exactly one of them
     * runs, on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void collect(Activity activity, String pageUrl, String userAgent, long startTimeout, long totalTimeout,
                        BiConsumer<String, String> onFound, Runnable onFail) {
        mainHandler.post(() -> {
            stop();
            finished = false;
            final boolean[] started = {false};
            WebView view = new WebView(activity);
            webView = view;
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            if (userAgent != null && !userAgent.isEmpty()) {
                settings.setUserAgentString(userAgent);
            }
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView v, String url, android.graphics.Bitmap favicon) {
                    started[0] = true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    if (isVideoUrl(url)) {
                        mainHandler.post(() -> {
                            String title = webView == null ? null : webView.getTitle();
                            finish(() -> onFound.accept(url, title));
                        });
                    }
                    return null;
                }

                @Override
                public void onReceivedError(WebView v, WebResourceRequest request, android.webkit.WebResourceError error) {
                    if (request.isForMainFrame()) {
                        finish(onFail);
                    }
                }
            });
            mainHandler.postDelayed(() -> {
                if (!started[0]) {
                    finish(onFail);
                }
            }, startTimeout);
            mainHandler.postDelayed(() -> finish(onFail), totalTimeout);
            Uri uri = Uri.parse(pageUrl == null ? "" : pageUrl);
            if (uri.getScheme() == null || uri.getHost() == null) {
                // Not a web address: there is nothing to load.
                finish(onFail);
                return;
            }
            view.loadUrl(pageUrl);
        });
    }

    private void finish(Runnable result) {
        if (finished) {
            return;
        }
        finished = true;
        stop();
        result.run();
    }

    /** Releases the page, if one is loaded. */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Offers a back press to the visible child fragments of fm that handle it; true when one of
     * them consumed it.
     */
    public static boolean dispatchBackPressToVisibleFragments(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.isVisible() && fragment instanceof OnBackPressedListener
                    && ((OnBackPressedListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
