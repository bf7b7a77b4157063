/*
 * Hosts an in-app web browser and lets the user send the page they are viewing to a chosen parse
 * service, which sniffs for a video and shows the result in a dialog. initActivity styles the bars
 * and toolbar, then loads the web view with a URL from the launching intent. The second toolbar
 * action picks an entry from the shared movies_api list; getVideoUrl joins that entry's prefix to
 * the current page URL and hands it to the shared VideoSniffer. The sniffer reports back through a
 * callback that closes the loading dialog and shows a result dialog or a toast.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorvavo.app.DialogShowListener2;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityVideoParseBrowserBinding;
import com.lorvavo.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import videoparser.VideoParseResult;
import sniffer.VideoSniffer;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    private AgentWeb mAgentWeb;
    /**
     * Holds the same list object as FirstActivity.movies_api1, read when this activity is created,
     * so changes made through either name are seen by both. Each entry is a map: one key gives the
     * label shown in the picker and another gives the URL prefix passed to getVideoUrl.
     */
    private final ArrayList<HashMap<String, Object>> movies_api = FirstActivity.movies_api1;
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text is used unless uiMode equals exactly night plus normal type, so any
        // other flag combination counts as light mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        
        // This fixed title only shows until the first page title arrives in
        // mWebChromeClient.onReceivedTitle.
        binding.toolbar.setTitle(2131820599);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        
        Utils.applyViewOutline(binding.web, 0);
        // The web view fills binding.web, which uses MATCH_PARENT (-1) in both directions. Links
        // that would open other apps are refused and unknown URL schemes are intercepted. The
        // first page comes from an intent extra, so the activity must be started with that extra.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(context, R.color.linearProgressIndicator_track_background_color))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 14)));
        // Turns off the overscroll glow so it does not show past the rounded outline set on
        // binding.web.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        binding.tipHide.setOnClickListener(v -> hideTipLayout(v));
    }
    
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // back() steps back through the web view history when it can; only when it reports nothing
        // to go back to does the activity close with its exit transition.
        if (!mAgentWeb.back()) {
            supportFinishAfterTransition();
        }
    }
    
    private void onBackClick(View v) {
        finish();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the values onOptionsItemSelected checks: 0 reloads the page and 1
        // opens the parse service picker.
        menu.add(0, 0, 0, stringDecrypt("", 14)).setIcon(R.drawable.baseline_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 14)).setIcon(R.drawable.baseline_edit_note_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (itemId == 1) {
            //目录数组
            String[] mMovies = new String[movies_api.size()];
            // Labels are filled in list order, so a checked position in the dialog is also an
            // index into movies_api.
            for (int i = 0; i < movies_api.size(); i++) {
                mMovies[i] = String.valueOf(movies_api.get(i).get(stringDecrypt("", 14)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 14), (dialog1, which) -> {
                        // The first row starts checked, but the position is still checked against
                        // -1 (nothing checked) before it is used as an index.
                        int position = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                        if (position != -1)
                            getVideoUrl(String.valueOf(movies_api.get(position).get(stringDecrypt("", 14))));
                    })
                    .setNegativeButton(stringDecrypt("", 14), null)
                    .setSingleChoiceItems(mMovies, 0, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 14));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Shows the loading dialog before starting the sniff; both callback paths close it through
     * Utils.dialog, so that field must refer to the dialog opened here.
     */
    private void getVideoUrl(String url_str) {
        Utils.showLoadingDialog(context);
        Toast.makeText(context, stringDecrypt("", 14), Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        if (VideoSniffer.instance == null) {
            // The sniffer is created once and shared through a static field. Later calls reuse it
            // and overwrite its timeouts, callback, handler and url, so only the most recent
            // request's callback is attached.
            VideoSniffer.instance = new VideoSniffer(activity);
        }
        VideoSniffer sniffer = VideoSniffer.instance;
        // Timeouts are in milliseconds: 50_000L is 50 seconds for a segment and 15_000L is 15
        // seconds for the whole sniff.
        sniffer.segmentTimeout = 50_000L;
        sniffer.sniffTimeout = 15_000L;
        //自定义 User-Agent
        VideoSniffer.userAgent = WebSettings.getDefaultUserAgent(context);
        
        sniffer.callback = new VideoSniffer.ParseCallback() {
            @Override
            public void onSuccess(VideoParseResult videoParse) {
                Utils.dialog.dismiss();
                // All three buttons are given null listeners here. The show listener set below
                // receives the dialog and the parse result, so any button behaviour must come from
                // it.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(callbackStringDecrypt(""), null)
                        .setNegativeButton(callbackStringDecrypt(""), null)
                        .setPositiveButton(callbackStringDecrypt(""), null)
                        .create();
                dialog.setTitle(callbackStringDecrypt(""));
                dialog.setMessage(videoParse.getDisplayText());
                dialog.setOnShowListener(new DialogShowListener2(new VideoParseBrowserResultDialogOwner(VideoParseBrowserActivity.this), dialog, videoParse, 3));
                dialog.show();
            }
            
            @Override
            public void onFailure() {
                Utils.dialog.dismiss();
                Toast.makeText(context, callbackStringDecrypt(""), Toast.LENGTH_SHORT).show();
            }
        };
        sniffer.handler = new kotlinx.coroutines.flow.WebPageVideoCollector();
        sniffer.url = url_str + mAgentWeb.getWebCreator().getWebView().getUrl();
        sniffer.start();
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    
    private void hideTipLayout(View v) {
        // Starts an automatic transition on the root view first, so hiding the tip layout animates
        // instead of jumping.
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.tipLayout.setVisibility(View.GONE);
    }
    
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            // The subtitle shows the web view's current URL each time a page reports its title, so
            // it follows redirects and back navigation.
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
        
    };

    /**
     * Reads the input two characters at a time, using each character's position in a fixed
     * alphabet string as the high and low 4 bits of one byte; a trailing odd character is ignored.
     * The first byte is XORed with 0x6d. Each later byte is XORed with the previous output byte
     * and with key, which is i ^ 0x1b (for i = 14, key is 0x15). Any exception is printed and an
     * empty string is returned.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x1b);
            byte last = (byte) (bytes[0] ^ 0x6d);
            bytes[0] = last;
            for (int j = 1; j < length; j++) {
                last = (byte) (last ^ bytes[j] ^ key);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the texts shown by the parse callback
    private static String callbackStringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Uses the same scheme as stringDecrypt, but with a fixed key of 36 and 0x67 for the
            // first byte.
            byte key = (byte) 36;
            byte last = (byte) (bytes[0] ^ 0x67);
            bytes[0] = last;
            for (int j = 1; j < length; j++) {
                last = (byte) (last ^ bytes[j] ^ key);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges let code outside this class reach the private hideTipLayout and onBackClick
     * through a given activity instance.
     */
    public static void onBrowserClick(VideoParseBrowserActivity activity, View v) {
        activity.hideTipLayout(v);
    }

    public static void onNavigationClick(VideoParseBrowserActivity activity, View v) {
        activity.onBackClick(v);
    }
}
