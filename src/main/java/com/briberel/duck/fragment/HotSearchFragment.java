/*
 * Shows a refreshable list of entries fetched for a keyword. onInitView registers a ListenerHub
 * refresh listener and triggers a refresh at once. handleRefresh and the static onRefresh are
 * public routes into the private onRefresh, which sends an HttpRequest using the keyword as its
 * URL. On success, Gson parses the JSON body into a map, and one field of it is re-parsed as a
 * list of row maps for a new HotSearchAdapter. Each path ends with finishRefresh(true) or
 * finishRefresh(false), so the indicator stops. The keyword is kept in a field and also in the
 * fragment arguments, which onCreate reads back.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.HotSearchAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentHotSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lorvavo.utils.HttpRequest;
import app.callback.ListenerHub;
import app.dispatch.EventRouter;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchFragment extends BaseFragment<FragmentHotSearchBinding> {
    /**
     * Used directly as the request URL.
     */
    private String keyword;

    /**
     * Required when the system recreates the fragment; with this constructor alone,
     * requireArguments in onCreate throws IllegalStateException.
     */
    public HotSearchFragment() {
    }

    public HotSearchFragment(String keyword) {
        this.keyword = keyword;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor value with the arguments copy; a missing key yields null, which
        // then becomes the request URL.
        keyword = requireArguments().getString("keyword");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotSearchBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        Utils.applyViewOutline(binding.rv, 10);

        binding.srl.setOnRefreshListener(new ListenerHub(5, this, binding));

        // A delay of 0 starts loading as soon as the view is set up.
        binding.srl.autoRefresh(0);
    }

    public static void handleRefresh(HotSearchFragment fragment, FragmentHotSearchBinding binding,
            SmartRefreshLayout refreshLayout) {
        fragment.onRefresh(binding, refreshLayout);
    }

    private void onRefresh(FragmentHotSearchBinding binding, SmartRefreshLayout refreshLayout) {
        // A request is sent only when hasWifiOrEthernet reports false; otherwise the else branch
        // ends the refresh as failed.
        if (!Utils.hasWifiOrEthernet()) {
            HttpRequest request = new HttpRequest();
            request.url = (keyword);
            // The callbacks run later and capture binding, so they update the views of the page
            // that started this refresh.
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object array) {
                    try {
                        Gson gson = new Gson();
                        // The success value is expected to be the response body as a String.
                        String json = (String) array;
                        HashMap<String, Object> data = gson.fromJson(json, new MapTypeToken().getType());
                        ArrayList<HashMap<String, Object>> list =
                                gson.fromJson(gson.toJson(data.get(stringDecrypt(""))), new ListTypeToken().getType());
                        // Animates the swap from the old rows to the new adapter's rows.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        HotSearchAdapter adapter = new HotSearchAdapter(list);
                        // Item taps go to EventRouter with index 13 and an owner that wraps this
                        // fragment.
                        adapter.setOnItemClickListener(new EventRouter(13, new HotSearchFragmentItemClickOwner(HotSearchFragment.this)));
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Malformed JSON still stops the refresh indicator and marks it failed.
                        binding.srl.finishRefresh(false);
                    }
                }

                // Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key.
                String stringDecrypt(String key) {
                    try {
                        int len = key.length() / 2;
                        char[] chars = key.toCharArray();
                        byte[] buf = new byte[len];
                        String index = "";
                        for (int m = 0; m < len; m++) {
                            String num = "" + chars[m * 2];
                            String num1 = "" + chars[m * 2 + 1];
                            String oct = num + num1;
                            buf[m] = (byte) (((index.indexOf(oct.charAt(0))) << 4) | (index.indexOf(oct.charAt(1))));
                        }
                        // 17 ^ 66 = 83 masks each later byte, while the first byte uses 94
                        // instead.
                        byte encpwd = (byte) (17 ^ 66);
                        byte last = (byte) (buf[0] ^ 94);
                        buf[0] = last;
                        for (int m = 1; m < len; m++) {
                            last = (byte) (last ^ buf[m] ^ encpwd);
                            buf[m] = last;
                        }
                        return (new String(buf, ""));
                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                    // Reached only after an exception, and this result then becomes the map key
                    // looked up above.
                    return "";
                }

                @Override
                public final void onError(Exception exception) {
                    // A failed request also stops the indicator and marks the refresh
                    // unsuccessful.
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            binding.srl.finishRefresh(false);
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Another static route into the private onRefresh, matching handleRefresh.
     */
    public static void onRefresh(HotSearchFragment a, FragmentHotSearchBinding binding, SmartRefreshLayout refreshLayout) {
        a.onRefresh(binding, refreshLayout);
    }
}
