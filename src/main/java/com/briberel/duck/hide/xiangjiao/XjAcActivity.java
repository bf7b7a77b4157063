/*
 * Sets up a translucent toolbar titled from an intent extra and starts a refresh at once. Each
 * refresh requests a URL made of a fixed prefix plus another extra. The response object is
 * unwrapped two levels through Gson round trips into a list of row maps. Those rows replace the
 * screen's list and go into a fresh adapter whose clicks are handled by a shared listener. Syntax
 * errors, null lookups and request failures end the refresh as failed.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjListBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import listener.ItemClickListener;

/**
 * Videos of one collection of the section: the collection id and title come in the intent; the
 * list is fetched on pull-to-refresh and a click plays the video in XjPlayerActivity.
 */
public class XjAcActivity extends BaseActivity<ActivityXjListBinding> {
    /**
     * This is the backing list of every adapter this screen creates; it is cleared and refilled
     * but never replaced.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is night-yes combined with the normal UI type, so dark status and navigation
        // icons are used in every other mode value.
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle(getIntent().getStringExtra(XjListActivity.stringDecrypt("", 60)));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        binding.srl.setOnRefreshListener(this::reload);
        // autoRefresh with zero delay calls reload through the listener registered just above, so
        // that listener must be set first.
        binding.srl.autoRefresh(0);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void reload(RefreshLayout refreshLayout) {
        HttpRequest request = new HttpRequest();
        request.url = XjListActivity.stringDecrypt("", 60) + getIntent().getStringExtra(XjListActivity.stringDecrypt("", 60));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object body) {
                try {
                    HashMap<String, Object> root = new Gson().fromJson((String) body, new ListRootMapToken().getType());
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(root.get(XjListActivity.stringDecrypt("", 60))), new ListDataMapToken().getType());
                    ArrayList<HashMap<String, Object>> items = new Gson().fromJson(new Gson().toJson(data.get(XjListActivity.stringDecrypt("", 60))), new ListItemListToken().getType());
                    listmap.clear();
                    // The previous adapter holds this same list, so it is told about the emptying
                    // before the new rows arrive.
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    listmap.addAll(items);
                    // A new adapter is built on each refresh, and its rows come only from the
                    // latest response, never appended.
                    XjOneListAdapter adapter = new XjOneListAdapter(listmap);
                    adapter.setOnItemClickListener(new ItemClickListener(8));
                    binding.rv.setAdapter(adapter);
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }
            }

            @Override
            public void onError(Exception error) {
                binding.srl.finishRefresh(false);
            }
        });
    }
}
