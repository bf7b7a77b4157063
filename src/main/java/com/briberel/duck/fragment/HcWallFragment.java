/*
 * Shows a two-column staggered grid of entries parsed from an HTML page. A refresh loads a URL
 * built from the query and the page number into a KWebView that is not placed in the layout. That
 * view's HTML callback parses the page into maps and installs a new adapter. lazyLoad starts the
 * first refresh, so it relies on onInitView having already created the web view and registered the
 * refresh listener.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.HcWallAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentWallBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.KWebView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
    private String query;
    /**
     * Set back to 1 on each refresh and inserted into the request URL.
     */
    private int pageNumber = 1;
    private KWebView webView;
    /**
     * Holds the parsed rows of the latest page; it is cleared and refilled on each callback, and
     * the adapter built from it holds this same list.
     */
    private java.util.ArrayList<HashMap<String, Object>> listmap = new java.util.ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new java.util.ArrayList<>();

    public HcWallFragment(final String query) {
        this.query = query;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh plays the refresh animation and calls the listener registered in onInitView,
        // which starts the page load.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentWallBinding binding, FragmentActivity activity) {
        webView = new KWebView(context);

        // A cache size this large keeps bound item views off-screen instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(this::refreshFirstPage);

        // Parsing happens only when the web view hands back HTML, so the refresh indicator stays
        // active until handlePageContent finishes it.
        webView.setHtmlCallback(html -> handlePageContent(binding, html));

    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        pageNumber = 1;
        // The URL is decoded fragments placed around the query and the page number; for a query of
        // cats on page 1 it reads fragment, cats, fragment, 1, fragment.
        webView.loadUrl(stringDecrypt("", 102) + query + stringDecrypt("", 102) + pageNumber + stringDecrypt("", 102));
    }

    private static void itemClicked(View view0, int _position, Object _data) {
    }

    private boolean handlePageContent(FragmentWallBinding binding, String html) {
        // Null or empty HTML ends the refresh as failed and leaves the list and the adapter
        // unchanged.
        if (TextUtils.isEmpty(html)) {
            binding.srl.finishRefresh(false);
        } else {
            try {
                listmap.clear();
                // The section after a start marker is cut out and split into entries. Each entry
                // becomes one map with three fields, each taken from between a pair of markers.
                String resultHtml = Utils.substringBetween(html, stringDecrypt("", 102), "");
                String[] results = resultHtml.split(stringDecrypt("", 102));
                if (results.length != 0) {
                    for (String s : results) {
                        HashMap<String, Object> m = new HashMap<>();
                        m.put(stringDecrypt("", 102), Utils.substringBetween(s, stringDecrypt("", 102), stringDecrypt("", 102)));
                        m.put(stringDecrypt("", 102), Utils.substringBetween(s, stringDecrypt("", 102), stringDecrypt("", 102)));
                        m.put(stringDecrypt("", 102), Utils.substringBetween(s, stringDecrypt("", 102), stringDecrypt("", 102)));
                        listmap.add(m);
                    }
                }
                // Starting the delayed transition before the adapter is swapped lets the grid
                // animate from the old items to the new ones.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                HcWallAdapter adapter = new HcWallAdapter(listmap);
                adapter.setOnItemClickListener(HcWallFragment::itemClicked);
                // A new layout manager and adapter are created on every successful load instead of
                // updating the existing adapter. GAP_HANDLING_NONE stops the grid from moving
                // items to fill gaps between the two columns.
                StaggeredGridLayoutManager layoutM = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutM.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.rv.setLayoutManager(layoutM);
                binding.rv.setItemAnimator(new DefaultItemAnimator());
                binding.rv.setAdapter(adapter);
                binding.srl.finishRefresh(true);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
                binding.srl.finishRefresh(false);
            }
        }
        // The return value is true whether parsing succeeded or failed.
        return true;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument.
    public static String stringDecrypt(String str, int hlub) {
        try {
            byte[] cadena = new byte[str.length() / 2];
            char[] schar = str.toCharArray();
            for (int i = 0; i < cadena.length; i++) {
                byte hi = (byte) ("".indexOf(schar[2 * i]) << 4);
                byte lo = (byte) ("".indexOf(schar[2 * i + 1]));
                cadena[i] = (byte) (hi | lo);
            }
            // Uses the same scheme as FourFragment's decoder but with different constants. With
            // hlub 102, x is 0x2E ^ 0x66 = 0x48, and the first byte is XORed with 0x65.
            byte x = (byte) (0x2e ^ hlub);
            cadena[0] = (byte) (0x65 ^ cadena[0]);
            for (int i = 1; i < cadena.length; i++) {
                cadena[i] = (byte) (cadena[i] ^ cadena[i - 1] ^ x);
            }
            return new String(cadena, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarder that takes the fragment explicitly and runs the same first-page refresh as
     * the listener.
     */
    public static void handleRefresh(HcWallFragment fragment, RefreshLayout refreshLayout) {
        fragment.refreshFirstPage(refreshLayout);
    }
}
