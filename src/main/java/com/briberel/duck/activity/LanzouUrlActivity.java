/*
 * Takes a link typed into a text field and fetches that page with the WebView's default user agent
 * when the search key is pressed. It cuts an address out of the response and loads it in a
 * WebView. When the WebView starts a download, its URL is shown in a text view, and the copy
 * button puts that text on the clipboard. The loading dialog in Utils.dialog is shown by the
 * request helper and dismissed on request error or when a download arrives. UrlWebViewClient keeps
 * every navigation inside the WebView, so a redirect that ends in a file download still reaches
 * the download listener.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLanzouUrlBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import com.lorvavo.utils.HttpRequest;

/**
 * All UI text and keys come from stringDecrypt with 112 and from decryptMarker.
 */
public class LanzouUrlActivity extends BaseActivity<ActivityLanzouUrlBinding> {

    @Override
    public void initActivity(Bundle icicle) {

        // A uiMode of 33 means a normal-type device in night mode. Every other value gets dark bar
        // icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        // 使用自定义的 Toolbar
        setSupportActionBar(binding.toolbar);

        // 设置标题
        binding.ctl.setTitle(stringDecrypt("", 112));
        binding.ctl.setSubtitle(stringDecrypt("", 112));

        // Toolbar 上的返回按钮的点击事件监听器
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // 应用自定义视角形状
        Utils.applyViewOutline(binding.linear,10);

        // Only onTextChanged acts. It hides the error set by an empty submit as soon as the user
        // types.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当文本框内容有变化的时候，关闭错误提示
                binding.textInputLayout.setErrorEnabled(false);
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置 EditText 的编辑器动作监听器
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {

            // Only the IME search action is consumed (true). Other actions return false so default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String url = String.valueOf(binding.textInputEditText.getText());
                if (!TextUtils.isEmpty(url)) {

                    if (!Utils.hasWifiOrEthernet()) {

                        // The helper both shows the loading dialog and returns the request object,
                        // so the dialog is already up when onSuccess or onError runs.
                        HttpRequest post = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
                        // The URL is read from the field again and has one substring swapped for
                        // another before the request is sent.
                        post.url =String.valueOf(binding.textInputEditText.getText()).replace(stringDecrypt("", 112), stringDecrypt("", 112));
                        // Sends the same user agent the WebView will use, so the fetched page
                        // matches what the WebView later loads.
                        post.addHeader(stringDecrypt("", 112), WebSettings.getDefaultUserAgent(context));
                        post.execute().enqueue(new BodyConverter(2) {
                            @SuppressLint("")
                            @Override
                            public final void onSuccess(Object o) {
                                String response = (String) o;
                                // The address loaded is two substrings of the response, each cut
                                // between a pair of markers, joined together. If parsing throws,
                                // nothing is loaded and the dialog stays open.
                                try {
                                    // 加载从响应中截取的地址
                                    binding.webview.loadUrl(Utils.substringBetween(response, decryptMarker(""), decryptMarker("")) + Utils.substringBetween(response, decryptMarker(""), decryptMarker("")));


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public final void onError(Exception e) {
                                // On failure the dialog is closed here. On success it stays open
                                // until handleResult runs.
                                Utils.dialog.dismiss();
                            }
                        });

                    }
                } else {
                    // An empty field shows an inline error, which the TextWatcher clears on the
                    // next edit.
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 112));
                }

                return true;
            }
            return false;
        });


        // 设置 WebView 的下载监听
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> handleResult(url, userAgent, contentDisposition, mimetype, contentLength));

        // Without this client, navigations could leave the WebView and the download listener would
        // not see the file.
        binding.webview.setWebViewClient(new UrlWebViewClient());

        // 复制链接
        binding.copy.setOnClickListener(this::copyResult);

    }

    /**
     * The download listener calls this. Only the URL is used: it replaces the text shown for
     * copying.
     */
    private void handleResult(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // 关闭加载对话框
        try {
            // Guarded because the dialog may be absent or already dismissed, for example after
            // onError.
            Utils.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Animates the result text appearing.
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.textview.setText(url);
    }

    // 响应内容截取标记的解密
    public static String decryptMarker(String str) {
        // Uses the same hex-pair decoding as stringDecrypt, but with a fixed chain key and
        // first-byte mask instead of one derived from a parameter.
        try {
            byte[] bt = new byte[str.length() / 2];
            char[] cc = str.toCharArray();
            for (int s = 0; s < bt.length; s++) {
                bt[s] = (byte) ((("".indexOf(cc[2 * s]) << 4) | "".indexOf(cc[2 * s + 1])));
            }
            // The chain value is fixed at 22, so every marker is decoded with the same key.
            byte c = (byte) 22;
            bt[0] ^= 0x60;
            for (int s = 1; s < bt.length; s++) {
                bt[s] ^= bt[s - 1] ^ c;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 字符串解密
    public static String stringDecrypt(String str, int i) {
        // With the value 112 used here, c = 0x70 ^ 0x37 = 0x47 (71). The first byte is XORed with
        // 0x2a.
        try {
            byte[] bt = new byte[str.length() / 2];
            char[] cc = str.toCharArray();
            for (int s = 0; s < bt.length; s++) {
                bt[s] = (byte) ((("".indexOf(cc[2 * s]) << 4) | "".indexOf(cc[2 * s + 1])));
            }
            byte c = (byte) (i ^ 0x37);
            bt[0] ^= 0x2a;
            for (int s = 1; s < bt.length; s++) {
                // Chained on the already-decoded previous byte, so decoding must run in order.
                bt[s] ^= bt[s - 1] ^ c;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies whatever the result text view holds at the time of the click. Before any download
     * this is the view's initial text.
     */
    private void copyResult(View v) {
            // 获取系统剪贴板管理器
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 112));
            // 设置要复制的内容
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 112), String.valueOf(binding.textview.getText()));
            // This replaces the current primary clip, and the toast confirms it.
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 112), Toast.LENGTH_SHORT).show();

        }

    /**
     * Static wrapper that gives outside callers access to the private copyResult.
     */
    public static void onLanzouClick(LanzouUrlActivity activity, View v) {
        activity.copyResult(v);
    }

    /**
     * Static wrapper that triggers the same back navigation as the toolbar button.
     */
    public static void handleClick(LanzouUrlActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Static wrapper that passes download events to the private handleResult.
     */
    public static void startDownload(LanzouUrlActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.handleResult(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
