/*
 * Runs a web page inside the activity for picture searches. The floating button opens a content
 * picker, the chosen file is uploaded as a multipart form, and the text the server returns is
 * added to a fixed prefix and loaded in the web view. Long-pressing an image offers to copy its
 * address. A download started by the page offers to queue it with Aria or copy its URL. The
 * toolbar shows the page title and current URL, and the static helpers send dialog, picker and
 * inset callbacks back to the activity instance.
 */
package com.briberel.duck.activity;

import com.lorvavo.app.DownActivity;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.arialyy.aria.core.Aria;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySearchPictureBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.yalantis.ucrop.R;
import com.lorvavo.utils.HttpRequest;
import com.google.android.material.color.MaterialColors;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {
    private AgentWeb mAgentWeb;
    /**
     * Reads mAgentWeb when a title arrives, so it relies on initActivity having created the
     * AgentWeb before the page reports a title.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            // The subtitle comes from the WebView's current URL, so after a redirect it shows the
            // final address rather than the one requested.
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    };
    // Page events are deliberately ignored.
    private final WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
        }
    };

    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The test compares the whole uiMode integer, not a masked flag, so any mode value other
        // than the one compared gets dark status and navigation icons.
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(stringDecrypt("", 3));
        binding.toolbar.setSubtitle(stringDecrypt("", 3));
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar on the line above installs the toolbar, so requireNonNull only
        // throws if that install failed; the next line relies on the same bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        Utils.applyViewOutline(binding.linear, 0);
        // Insets are applied to the floating button only, through applyInsets, so its bottom
        // margin follows the system bars.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsetsCompat, initPadding) -> applyInsets(this, v, windowInsetsCompat, initPadding));
        // The web view fills binding.linear. Links that would open other apps are refused, and
        // unknown URL schemes are intercepted. go gets no start address, so the first page this
        // code loads is the one requested after an upload.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(MaterialColors.getColor(context, R.attr.colorPrimary, 2131035124)).setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl()
                .createAgentWeb().ready().go(null);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page downloads and long presses are taken from the underlying WebView, not from AgentWeb
        // callbacks.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(this::onDownloadRequested);
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(this::onFileLongClick);
        // Lets the user pick a file to upload for the search.
        ActivityResultLauncher<String> pickMedia = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            onImagePicked(uri);
        });
        binding.fab.setOnClickListener(view -> launchPicker(pickMedia, view));
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the web view has no earlier page, and only then does the
        // activity close.
        if (!mAgentWeb.back()){
            supportFinishAfterTransition();
        }
    }

    private boolean onFileLongClick(View v) {
        // The cast holds because this listener is set only on the WebView.
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        String picName;
        // For these two hit types getExtra holds the image source URL. Returning false for any
        // other type leaves the long press to the WebView.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE||result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
            picName = result.getExtra();
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setNegativeButton(stringDecrypt("", 3), null)
                    .setPositiveButton(stringDecrypt("", 3), null).create();
            alertDialog.setTitle(stringDecrypt("", 3));
            alertDialog.setMessage(picName);
            // Buttons are wired in the show listener because getButton returns null before the
            // dialog is shown. Replacing their click listeners also stops the automatic dismiss.
            alertDialog.setOnShowListener(dialog -> setupCopyDialogButtons(this, alertDialog, picName, dialog));
            alertDialog.show();
            return true;
        }
        return false;
    }

    private void onImagePicked(Uri uri) {
        // The picker returns a null uri when the user cancels, and then nothing is uploaded.
        if (uri != null) {
            Utils.showLoadingDialog(context);
            HttpRequest.Form request = new HttpRequest.Form();
            request.url = stringDecrypt("", 3);
            // The path is looked up twice, once for the part's file name and once for the file
            // itself.
            request.files.add(new HttpRequest.FilePart(stringDecrypt("", 3), new File(FileUtils.getPath(context, uri)).getName(), new File(FileUtils.getPath(context, uri))));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public void onSuccess(Object o) {
                    String body = (String) o;
                    // Utils.dialog is the loading dialog opened by showLoadingDialog; both
                    // outcomes close it so the screen is not left blocked.
                    Utils.dialog.dismiss();
                    // The response body is appended as-is to the prefix, so the server's reply
                    // decides which page opens.
                    mAgentWeb.getWebCreator().getWebView().loadUrl(stringDecrypt("", 52) + body);
                }

                @Override
                public void onError(Exception e) {
                    // On failure the loader is closed silently and the page is left unchanged.
                    Utils.dialog.dismiss();
                }
            });
        }
    }

    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 3), null)
                .setNegativeButton(stringDecrypt("", 3), null).create();
        alertDialog.setTitle(stringDecrypt("", 3));
        alertDialog.setMessage(url);
        // Positive queues the download and negative copies the URL; both close the dialog
        // themselves.
        alertDialog.setOnShowListener(dialog -> setupDownloadDialogButtons(this, alertDialog, url, dialog));
        alertDialog.show();
    }

    private void downloadPicture(AlertDialog dialog, String text, View view) {
        dialog.dismiss();
        // The target path joins the external storage root, an app string resource and the current
        // time in a date pattern, so names differ only by timestamp. ignoreFilePathOccupy lets a
        // second download in the same formatted time still be created. The URL is also stored as
        // the extend field.
        Aria.download(context).load(text).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(text).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 3) + getString(2131820599) + stringDecrypt("", 3) + new SimpleDateFormat(stringDecrypt("", 3)).format(new Date()) + stringDecrypt("", 3)).create();
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 3), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.fab);
        // Anchoring keeps the snackbar above the floating button, and its action opens the
        // download list screen.
        snackbar.setAction(stringDecrypt("", 3), view1 -> openDownloadList(view1));
        snackbar.show();
    }

    /**
     * Used as the copy dialog's positive handler. Because it replaces the default handler, that
     * click neither acts nor dismisses.
     */
    public static void ignoreClick(View v) {
        return;
    }

    private void copyTextFromLongPress(AlertDialog dialog, String text, View view) {
        dialog.dismiss();
        // The service is looked up by name and cast; a name that does not resolve to a clipboard
        // service would fail here.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 3));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 3), text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 3), Toast.LENGTH_SHORT).show();
    }

    private void openDownloadList(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    // Decodes a hex-like encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String content, int key) {
        // Each pair of characters becomes one byte: the first character's position in the alphabet
        // is shifted four bits left and OR-ed with the second's. A trailing odd character is
        // ignored. Any exception, including empty input reaching data[0], is printed and an empty
        // string is returned.
        try {
            String alphabet = "";
            int len = content.length()/2;
            char[] chars = content.toCharArray();
            byte[] data = new byte[len];
            byte k;
            for (int i = 0; i < data.length; i++) {
                int firstIndex = alphabet.indexOf(chars[i*2]) << 4;
                int secondIndex = alphabet.indexOf(chars[i*2+1]);
                data[i] = (byte) (firstIndex | secondIndex);
            }
            // With key 3 the mask becomes 0x5A. Each output byte is the previous output XOR the
            // input byte XOR the mask; for input 0x10, 0x20 this gives 0x6C, then 0x6C^0x20^0x5A =
            // 0x16. So bytes must be processed in order.
            key ^= 0x59;
            data[0] ^= 0x7C;
            k = data[0];
            for (int i = 1; i < data.length; i++) {
                k ^= data[i] ^ key;
                data[i] = k;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static WindowInsetsCompat applyInsets(SearchPictureActivity activity, View v, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initPadding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams();
        // All four margins are 20dp. The bottom margin also adds the system window bottom inset to
        // lift the button above the navigation bar. The insets are returned unconsumed.
        layoutParams.setMargins((int) ViewUtils.dpToPx(activity.context, 20), (int) ViewUtils.dpToPx(activity.context, 20), (int) ViewUtils.dpToPx(activity.context, 20), windowInsetsCompat.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(activity.context, 20));
        return windowInsetsCompat;
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        // The string passed is the content type filter handed to GetContent.
        launcher.launch(stringDecrypt("", 3));
    }

    public static void setupCopyDialogButtons(SearchPictureActivity activity, AlertDialog alertDialog, String picName, DialogInterface dialog) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(SearchPictureActivity::ignoreClick);
        // Only the negative button copies the image address.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> activity.copyTextFromLongPress(alertDialog, picName, view));
    }

    public static void setupDownloadDialogButtons(SearchPictureActivity activity, AlertDialog alertDialog, String url, DialogInterface dialog) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> activity.downloadPicture(alertDialog, url, view));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> activity.copyTextFromLongPress(alertDialog, url, view));
    }

    /**
     * Static forwarders such as this one only delegate to the instance method with the same
     * arguments.
     */
    public static void downloadPicture(SearchPictureActivity activity, AlertDialog dialog, String text, View view) {
        activity.downloadPicture(dialog, text, view);
    }

    public static void copyTextFromLongPress(SearchPictureActivity activity, AlertDialog dialog, String text, View view) {
        activity.copyTextFromLongPress(dialog, text, view);
    }

    /**
     * Performs the same copy as copyTextFromLongPress.
     */
    public static void onDialogButtonClick(SearchPictureActivity activity, AlertDialog dialog, String text, View view) {
        activity.copyTextFromLongPress(dialog, text, view);
    }

    public static void openDownloadList(SearchPictureActivity activity, View v) {
        activity.openDownloadList(v);
    }

    /**
     * Closes the activity directly, like the toolbar navigation listener, without checking web
     * history as onBackPressed does.
     */
    public static void onNavigationClick(SearchPictureActivity activity, View v) {
        activity.finish();
    }
}
