/*
 * Activity showing a single, unpaged list for a type string supplied in its launching Intent. On
 * start it makes the status bar transparent around the toolbar and fills the toolbar title and
 * subtitle from Intent extras. It then enables the back arrow and starts an immediate refresh.
 * Each refresh requests a URL ending in the type, and ListCallback parses the reply, stores it
 * through setListmap and installs the adapter.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class XjListActivity extends BaseActivity<ActivityXjListBinding> {
    /**
     * Replaced wholesale by ListCallback on each refresh. Nothing appends to it, because this
     * screen has no load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Pads the toolbar under a transparent status bar and chooses dark status and navigation
        // icons according to the configuration's UI mode.
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 59)));
        binding.toolbar.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 59)));
        setSupportActionBar(binding.toolbar);
        // Throws if no action bar exists after setSupportActionBar, before the home button is
        // enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        // The listener is attached before autoRefresh, so the first automatic refresh loads the
        // list.
        binding.srl.setOnRefreshListener(this::reload);
        binding.srl.autoRefresh(0);


    }

    private void reload(RefreshLayout refreshLayout) {
        // Reads the type from the Intent again on every refresh, rather than caching it.
        getList(getIntent().getStringExtra(stringDecrypt("", 59)));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void getList(String type) {
        HttpRequest request = new HttpRequest();
        // The URL is a decoded prefix followed directly by the type.
        request.url = stringDecrypt("", 59) + type;
        request.execute()
                .enqueue(new ListCallback(this));

    }

    // Decodes a hex string that was encoded with a chained XOR keyed by the given value.
    public static String stringDecrypt(String key2, int key) {
        try {
            byte[] bytes = new byte[key2.length() / 2];
            char[] chars = key2.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of hex characters becomes one byte, high nibble first.
                int b = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) b;
            }
            // The key becomes one mask byte applied to every byte after the first. Every call in
            // this file passes 59.
            byte mask = (byte) (key ^ 0x36);
            byte last = (byte) (bytes[0] ^ 0x66);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                // Each decoded byte chains into the next, so decoding runs strictly in order.
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed, and an empty string is returned below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static mutator that lets ListCallback replace the private list.
     */
    public static void setListmap(XjListActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }

    /**
     * Static accessor that lets ListCallback give the stored list to its adapter.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(XjListActivity activity) {
        return activity.listmap;
    }

    /**
     * Static route to the same back navigation the toolbar arrow performs.
     */
    public static void onNavigationClick(XjListActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * Static route to the same reload a pull-to-refresh performs.
     */
    public static void refreshData(XjListActivity activity, RefreshLayout refreshLayout) {
        activity.reload(refreshLayout);
    }
}
