/*
 * Runs a keyword search inside a WebView. The search button or the keyboard's action key builds
 * the search URL from the trimmed, URL-encoded text and loads it. PageClient keeps http and https
 * pages in the WebView, hands any other scheme to the system as a view intent, and shows a
 * progress bar while a page loads. The navigation button steps back through the WebView's history
 * before it closes the screen. The bottom bar is padded so it stays above the system bars and the
 * keyboard.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.CallbackDispatcher;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDiskSearchBinding;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Searches shared cloud-drive files: the search page is shown in a WebView, drive links open outside. */
public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(stringDecrypt("", 43));
        // Back steps through the pages visited in the WebView first; the screen closes only when
        // there is no page to return to.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (binding.web.canGoBack()) binding.web.goBack();
            else finish();
        });
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.getSettings().setDomStorageEnabled(true);
        binding.web.setWebViewClient(new PageClient(this));
        binding.search.setOnClickListener(v -> search());
        // The listener returns true for every editor action, so any action key runs search and the
        // default handling is skipped.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        ViewUtils.doOnApplyWindowInsets(binding.bottom, new CallbackDispatcher(6, this));
    }

    private void search() {
        // An empty field sets an error and loads nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 43));
            return;
        }
        binding.textInputLayout.setError(null);
        Utils.hideKeyboard(context, binding.getRoot());
        try {
            // URLEncoder turns spaces into plus signs, so for example "a b" is appended as a+b.
            // UTF-8 is supported on every Java platform, so the catch exists only because the
            // exception is checked.
            binding.web.loadUrl(stringDecrypt("", 43) + URLEncoder.encode(String.valueOf(binding.textInputEditText.getText()).trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static WindowInsetsCompat applyInsets(DiskSearchActivity activity, View view, WindowInsetsCompat insets,
                                                 ViewUtils.RelativePadding padding) {
        // Combining the two types gives the larger inset on each side. For example, a 48 px
        // navigation bar with an 800 px keyboard open gives 800.
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime()).bottom;
        // The inset is added to the padding stored in padding, not to the current padding, so
        // repeated inset passes do not pile up.
        view.setPadding(padding.start, padding.top, padding.end, padding.bottom + bottom);
        return insets;
    }

    /** Keeps web pages inside; any other scheme (drive apps) is handed to the system. */
    static final class PageClient extends WebViewClient {
        private final DiskSearchActivity activity;

        PageClient(DiskSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();
            // Returning false lets the WebView load http and https pages itself.
            if ("http".equals(scheme) || "https".equals(scheme)) return false;
            try {
                // A scheme that no app handles throws, and the error is only printed. True is
                // returned either way, so the WebView never tries to load such a link.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            // The progress bar is visible from the start of each page load until onPageFinished
            // hides it.
            activity.binding.progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.binding.progress.setVisibility(View.GONE);
        }
    }
}
