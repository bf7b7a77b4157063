/*
 * Hosts an AgentWeb page inside the activity's scroll container and shows each received page title
 * in the toolbar. The URL comes from one of two intent extras. When the page starts a download, a
 * dialog offers three actions: queue the file with Aria and open DownActivity, send the URL to
 * another app through an intent, or copy it to the clipboard. A small switch panel, built from a
 * list of maps, opens from the icon card and closes when the panel or an item is tapped. Extra
 * keys and dialog, clipboard and toast texts come from stringDecrypt.
 */
package com.lorvavo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowMetrics;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.SwitchListAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityBrowserBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    /**
     * Assigned once in initActivity; its WebView is later reached through
     * getWebCreator().getWebView() to change settings and attach the download listener.
     */
    public AgentWeb mAgentWeb;

    private WebViewClient mWebViewClient =  new BrowserWebViewClient();
    /**
     * Copies every title the page reports into binding.title; the super call keeps AgentWeb's own
     * title handling running.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String text) {
            super.onReceivedTitle(view, text);
            binding.title.setText(text);
        }
    };



    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The same bar colour value is resolved for the app bar and drawer and passed to the
        // status bar, so all three match.
        Integer integer = BaseActivity.getBarColor(context);
        binding.appBarLayout.setBackgroundColor(getResources().getColor(integer, context.getTheme()));
        binding.drawer.setBackgroundColor(getResources().getColor(integer, context.getTheme()));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(integer);
        immersionBar.navigationBarColor(2131034186);
        immersionBar.statusBarDarkFont(false);
        // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so the icons are dark except
        // in normal night mode; the whole uiMode field is compared, so any other type bits also
        // give dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(v -> goBack(v));

        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);

        // stringExtra is loaded when present, with uid as the fallback URL; a non-null uid also
        // turns on the overview and zoom settings below.
        String stringExtra = getIntent().getStringExtra(stringDecrypt("", 0));
        String uid = getIntent().getStringExtra(stringDecrypt("", 0));

        // The WebView fills binding.scroll with match_parent (-1, -1) parameters, and both clients
        // are registered before go() starts loading.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll,new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(2131034190))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)//设置WebViewClient
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用页面
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(stringExtra == null ? uid : stringExtra);
        // Turns off the overscroll effect at the edges of the page.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);



        // With uid present, the page is laid out wide and loaded in overview mode, pinch zoom
        // works without on-screen zoom buttons, and an initial scale of 1 percent starts it as far
        // zoomed out as the WebView allows.
        if (uid != null) {
            WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
        }

        // Each download the page triggers opens this dialog instead of downloading at once; the
        // button lambdas capture url, contentDisposition and mimetype.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            final AlertDialog alertDialog = new AlertDialog.Builder(BrowserActivity.this).create();
            View layout = LayoutInflater.from(BrowserActivity.this).inflate(2131427545, null);
            alertDialog.setView(layout);
            ((TextView) layout.findViewById(com.yalantis.ucrop.R.id.alertTitle)).setText(stringDecrypt("", 0));
            ((TextView) layout.findViewById(2131230804)).setText(stringDecrypt("", 0));

            Button download = (Button) layout.findViewById(R.id.download);
            Button open = (Button) layout.findViewById(R.id.open);
            Button copy = (Button) layout.findViewById(R.id.copy);

            // The dialog is dismissed first, then the file is queued with Aria under a path built
            // from the external storage path, a string resource and downloadFileName, with an
            // intent extra stored as the extend field; DownActivity is opened afterwards to show
            // the queue.
            download.setOnClickListener(v -> {
                alertDialog.dismiss();
                Aria.download(context)
                        .load(url)
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(getIntent().getStringExtra(stringDecrypt("", 0)))
                        .setFilePath(FileUtils.getExternalStoragePath() +stringDecrypt("", 0)+getString(2131820599)+stringDecrypt("", 0)+ downloadFileName(url, contentDisposition, mimetype))
                        .create();

                startActivity(new Intent(context, DownActivity.class));
            });
            open.setOnClickListener(v -> openInBrowser(alertDialog,url,v));
            copy.setOnClickListener(v -> copyLink(alertDialog,url,v));
            alertDialog.show();

            // On API 30 and above the dialog takes 80 percent of the window width; for example, a
            // 1080 px wide window gives 1080 * 8 / 10 = 864 px, with height wrapping its content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
                int dialogWidth =  metrics.getBounds().width() * 8 / 10;
                alertDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(2131165527);
            }
        });

        // Each of the three panel entries becomes a map that holds its label and an empty second
        // value under two keys; the click handler matches an item by its label.
        String[] arraygui = new String[]{stringDecrypt("", 0), stringDecrypt("", 0),stringDecrypt("", 0)};
        String[] arraynya = new String[]{"","",""};
        ArrayList<HashMap<String, Object>> mDatas = new ArrayList<>();
        HashMap<String, Object> mMap;
        for (int lum = 0; lum < arraygui.length; lum++) {
            mMap = new HashMap<>();
            mMap.put(stringDecrypt("", 0), arraygui[lum]);
            mMap.put(stringDecrypt("", 0), arraynya[lum]);
            mDatas.add(mMap);
        }

        BaseAdapter mAdapter = new SwitchListAdapter(mDatas);
        mAdapter.setOnItemClickListener((view, position, data) -> handleSwitchItemClick(arraygui, view, (HashMap) data, position));
        binding.switchRv.setAdapter(mAdapter);
        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));
        binding.iconCard.setOnClickListener(v -> showSwitchLayout(v));
        initData();
    }
    private void initData() {

    }

    /**
     * Reveals the panel, then animates from the icon card to the switch card; the hide path passes
     * the two cards in reverse order.
     */
    private void showSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        Utils.animateViewTransition(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * Any item click first closes the panel the same way hideSwitchLayout does, then compares the
     * clicked map's label with the first two labels.
     */
    private void handleSwitchItemClick(String[] arraygui, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (arraygui[0].equals(map.get(stringDecrypt("", 0)))) {

        }
        if (arraygui[1].equals(map.get(stringDecrypt("", 0)))) {

        }
    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /**
     * Builds a single-segment file name from the browser's guess. For example, if the guess were
     * "..%2Fnotes.txt", decoding gives "../notes.txt" and only "notes.txt" is kept. If the result
     * is empty, "." or "..", the undecoded guess is returned instead.
     */
    private static String downloadFileName(String url, String contentDisposition, String mimetype) {
        String guessed = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String name = URLDecoder.decode(guessed);
        // lastIndexOf returns -1 when neither separator is present, so +1 gives 0 and the whole
        // name is kept.
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return guessed;
        }
        return name;
    }

    private void goBack(View v) {
        onBackPressed();
    }


    /**
     * Dismisses the dialog, places the URL on the clipboard as a plain-text clip and confirms it
     * with a short toast.
     */
    private void copyLink(AlertDialog alertDialog, String url, View v) {
        alertDialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 0));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 0),url ));
        Toast.makeText(context,stringDecrypt("", 0), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the URL as the data of an intent whose action comes from stringDecrypt; any exception,
     * such as no app handling the intent, is printed and ignored, and the dialog stays dismissed.
     */
    private void openInBrowser(AlertDialog alertDialog, String url, View v) {
        alertDialog.dismiss();
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 0));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads msg as pairs of characters, looks each one up in a fixed string to get the high and
     * low nibble of a byte, XORs the first byte with a constant, then XORs each later byte with
     * the byte before it (already decoded) and with key ^ 34, which is 34 when key is 0, so the
     * bytes chain together. Any failure prints the stack trace and returns an empty string.
     */
    public static String stringDecrypt(String msg, int key) {
        try {
            int l = msg.length()/2;
            char c[] = msg.toCharArray();
            byte b[] = new byte[l];
            for (int i=0; i<l; i++) {
                b[i] = (byte) (("".indexOf(c[i*2]) << 4) | "".indexOf(c[i*2+1]));
            }
            byte xor = (byte) (key ^ 34);
            b[0] =(byte)(b[0]^46);
            for (int i=1; i<l; i++) {
                b[i] = (byte)(b[i]^b[i-1]^xor);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders let outside callers reach the private handlers on a given activity
     * instance.
     */
    public static void onActionClick(BrowserActivity activity, View v) {
        activity.goBack(v);
    }

    public static void showSwitchLayout(BrowserActivity activity, View v) {
        activity.showSwitchLayout(v);
    }

    public static void openInBrowser(BrowserActivity activity, AlertDialog alertDialog, String url, View v) {
        activity.openInBrowser(alertDialog, url, v);
    }

    /**
     * Despite its name, this forwards to copyLink.
     */
    public static void onDialogButtonClick(BrowserActivity activity, AlertDialog alertDialog, String url, View v) {
        activity.copyLink(alertDialog, url, v);
    }
}
