/*
 * Shows a web page full-screen inside an AgentWeb view, loading the URL passed in the intent
 * extra. A loading dialog is shown before loading, and ProgressWebChromeClient dismisses it when
 * progress reaches 100. Back navigation finishes the activity after any shared-element transition.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityGameBrowserBinding;
import com.lorvavo.utils.Utils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

    private AgentWeb mAgentWeb;
    /**
     * Supplies the progress callback that closes the loading dialog opened in initActivity.
     */
    private WebChromeClient mWebChromeClient = new ProgressWebChromeClient();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();

        // The dialog must be shown before the load starts, since ProgressWebChromeClient dismisses
        // it on completion.
        Utils.showLoadingDialog(this);

        // Fills the root with a match-parent web view (-1, -1), uses a transparent progress
        // indicator and the DISALLOW mode for opening other pages, then loads the extra's URL.
        mAgentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(
                    getIntent()
                        .getStringExtra(stringDecrypt("", 38)));
        // Scrolling past the edges and scrollbars are turned off, and the user agent is replaced
        // with the platform default.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setScrollBarSize(0);
        mAgentWeb
            .getWebCreator()
            .getWebView()
            .getSettings()
            .setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Same decoding as in the other activities; with flag 38 the key is 38 ^ 102 = 64 and the
     * first byte is XORed with 70.
     */
    public static String stringDecrypt(String str, int flag) {
        try {
            byte[] data = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] =
                    (byte)(("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte key = (byte)(flag ^ 102);
            byte prev = data[0];
            prev = (byte)(prev ^ 70);
            data[0] = prev;
            for (int i = 1; i < data.length; i++) {
                prev = (byte)(data[i] ^ prev ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs the default back handling, then finishes after the transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }
}
