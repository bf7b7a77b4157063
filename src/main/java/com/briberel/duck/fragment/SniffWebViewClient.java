/*
 * Web client that resets the sniff results when a page starts and hands every loaded resource url
 * to a background task. onPageStarted clears the fragment's three lists, empties the image, video
 * and audio fragments of the host SearchActivity and relabels tabs 1 to 3. onLoadResource wraps
 * each url in a ResourceFetchTask run on a thread pool, where a SniffResultCallback is created for
 * that url. The host activity must be a SearchActivity, or the casts throw ClassCastException.
 */
package com.briberel.duck.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.lorvavo.app.SearchActivity;
import com.just.agentweb.WebViewClient;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class SniffWebViewClient extends WebViewClient {

    public SniffWebViewClient(final SniffWebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 页面加载结束
     */
    @Override
    public void onPageFinished(final WebView view, final String url) {

    }

    /**
     *  页面开始加载
     */
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Tabs 1, 2 and 3 belong to images, videos and audio in that order; requireNonNull fails
        // fast if the tab layout has fewer tabs.
        SniffWebFragment.getImageList(fragment).clear();
        ((SearchActivity) fragment.requireActivity()).sniffImageFragment.removeDataAll();
        TabLayout.Tab imageTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
        Objects.requireNonNull(imageTab);
        imageTab.setText(decryptString(""));
        SniffWebFragment.getVideoList(fragment).clear();
        ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.removeDataAll();
        TabLayout.Tab videoTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
        Objects.requireNonNull(videoTab);
        videoTab.setText(decryptString(""));
        SniffWebFragment.getAudioList(fragment).clear();
        ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.removeDataAll();
        TabLayout.Tab audioTab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
        Objects.requireNonNull(audioTab);
        audioTab.setText(decryptString(""));
    }

    /**
     *Brief 网页的内所有的资源（html、css、js、图片），都会回调此函数，可能回调N多次
     */
    @Override
    public void onLoadResource(final WebView view, final String url) {
        // Called for every resource the page loads, possibly many times per page, so this must
        // stay cheap on the calling thread.
        final ResourceFetchTask resourceFetchTask = new ResourceFetchTask(url);
        // Each call builds a new cached thread pool and runs this one task on it.
        Executors.newCachedThreadPool().execute(resourceFetchTask);
    }

    final class ResourceFetchTask implements Runnable {
        @Override
        public void run() {
            // 创建该资源的嗅探结果回调
            new SniffResultCallback(SniffWebViewClient.this, url);
        }

        private String url;

        ResourceFetchTask(String url) {
            this.url = url;
        }
    }



    /**
     * Uses the same character-pair and chained-XOR decoding as SniffResultCallback.decryptString,
     * with different constants; any exception is logged and returns an empty string.
     */
    public static String decryptString(String enc) {
        try {
            String alf = "";
            int bytes = enc.length() / 2;

            char[] cArray = enc.toCharArray();

            byte[] msg = new byte[bytes];
            for (int j = 0; j < bytes; j++) {
                int r = alf.indexOf(cArray[2 * j]) << 4;
                msg[j] = (byte) (alf.indexOf(cArray[2 * j + 1]) | r);
            }
            byte key = (byte) 33;
            byte prev = (byte) (msg[0] ^ 0x13);
            msg[0] = prev;
            for (int j = 1; j < bytes; j++) {
                prev = (byte) (prev ^ msg[j] ^ key);
                msg[j] = prev;
            }
            return new String(msg, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static final int defaultIndex = 0;
    /**
     * Set once by the constructor; SniffResultCallback reaches the activity context through this
     * field.
     */
    public final SniffWebFragment fragment;
}
