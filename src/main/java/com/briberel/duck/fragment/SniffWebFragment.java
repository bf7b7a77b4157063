/*
 * Hosts the page being sniffed, in an AgentWeb view placed inside the fragment's root layout. The
 * url comes from the constructor and is also stored in the arguments; onCreate reads it back, so a
 * fragment recreated through the empty constructor still loads the same page. onInitView builds
 * the AgentWeb with SniffWebViewClient and SniffWebChromeClient and loads the url. The three lists
 * are exposed through static getters so that the web client can clear them when a new page starts.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    private String url;
    public AgentWeb mAgentWeb;
    private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
    /**
     * The client keeps a reference to this fragment so that its callbacks can reach these lists
     * and the host activity.
     */
    private final WebViewClient mWebViewClient = new SniffWebViewClient(this);
    private final WebChromeClient mWebChromeClient = new SniffWebChromeClient();

    public SniffWebFragment() {
    }

    public SniffWebFragment(String url) {
        this.url = url;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were ever set, for example
        // when the empty constructor is used directly.
        url = requireArguments().getString("url");
    }


    @Override
    public void lazyLoad() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(final Bundle savedInstanceState, final FragmentSniffWebBinding viewbinding, final FragmentActivity requireActivity) {
        // The parent layout params of -1, -1 mean match parent in both directions, and the
        // progress indicator takes its colour from the theme attribute, with the second value as
        // fallback. Links that would open other apps are not followed.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(viewbinding.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(MaterialColors.getColor(context, (int) R.attr.colorPrimary, (int) com.lorvavo.app.R.color.yellow))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        // Turns off the overscroll glow of the underlying WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    /**
     * The getters return the live lists, not copies, so clearing the result clears the fragment's
     * data.
     */
    public static ArrayList getImageList(final SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.imageList;
    }

    public static ArrayList getAudioList(final SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.audioList;
    }

    public static ArrayList getVideoList(final SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.videoList;
    }
}
