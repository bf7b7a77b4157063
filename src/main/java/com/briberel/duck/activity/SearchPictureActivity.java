package com.briberel.duck.activity;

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
import http.ApiRequestSimple;
import theme.ColorResolver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {
    private AgentWeb mAgentWeb;
    private final WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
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
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(stringDecrypt("", 3));
        binding.toolbar.setSubtitle(stringDecrypt("", 3));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        Utils.applyViewOutline(binding.linear, 0);
        ViewUtils.doOnApplyWindowInsets(binding.fab, ((v, windowInsetsCompat, initPadding) -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
            layoutParams.setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), windowInsetsCompat.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            return windowInsetsCompat;
        }));
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ColorResolver.resolve(context, R.attr.colorPrimary, 2131035124)).setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl()
                .createAgentWeb().ready().go(null);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(this::onDownloadRequested);
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(this::onFileLongClick);
        // Lets the user pick a file to upload for the search.
        ActivityResultLauncher<String> pickMedia = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            onImagePicked(uri);
        });
        binding.fab.setOnClickListener(view -> {
            pickMedia.launch(stringDecrypt("", 3));
        });
    }

    @Override
    public void onBackPressed() {
        if (!mAgentWeb.back()){
            supportFinishAfterTransition();
        }
    }

    private boolean onFileLongClick(View v) {
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        String picName;
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE||result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
            picName = result.getExtra();
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setNegativeButton(stringDecrypt("", 3), null)
                    .setPositiveButton(stringDecrypt("", 3), null).create();
            alertDialog.setTitle(stringDecrypt("", 3));
            alertDialog.setMessage(picName);
            alertDialog.setOnShowListener(dialog -> {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(SearchPictureActivity::ignoreClick);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> this.copyTextFromLongPress(alertDialog, picName, view));
            });
            alertDialog.show();
            return true;
        }
        return false;
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            Utils.showLoadingDialog(context);
            ApiRequestSimple request = new ApiRequestSimple();
            request.url = stringDecrypt("", 3);
            request.files.add(new ApiRequestSimple.FilePart(stringDecrypt("", 3), new File(FileUtils.getPath(context, uri)).getName(), new File(FileUtils.getPath(context, uri))));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public void onSuccess(Object o) {
                    String body = (String) o;
                    Utils.dialog.dismiss();
                    mAgentWeb.getWebCreator().getWebView().loadUrl(stringDecrypt("", 52) + body);
                }

                @Override
                public void onError(Exception e) {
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
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> this.downloadPicture(alertDialog, url, view));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> this.copyTextFromLongPress(alertDialog, url, view));
        });
        alertDialog.show();
    }

    private void downloadPicture(AlertDialog dialog, String text, View view) {
        dialog.dismiss();
        Aria.download(context).load(text).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(text).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 3) + getString(2131820599) + stringDecrypt("", 3) + new SimpleDateFormat(stringDecrypt("", 3)).format(new Date()) + stringDecrypt("", 3)).create();
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 3), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.fab);
        snackbar.setAction(stringDecrypt("", 3), view1 -> openDownloadList(view1));
        snackbar.show();
    }

    private static void ignoreClick(View v) {
        return;
    }

    private void copyTextFromLongPress(AlertDialog dialog, String text, View view) {
        dialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 3));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 3), text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 3), Toast.LENGTH_SHORT).show();
    }

    private void openDownloadList(View v) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    // Decodes a hex-like encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String content, int key) {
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
}
