/*
 * Shows a paged list of items loaded over HTTP, with pull-to-refresh and load-more handled by a
 * SmartRefresh layout. Each request URL joins a base url, a query string and the page counter ye.
 * Refresh resets ye to 1 and hands the response to ShixinVideoRefreshCallback. Load-more raises
 * ye, parses the next page, appends it to listmap and tells the adapter which range was inserted.
 * The refresh callback reaches listmap and the paging methods through the static accessors at the
 * end of the class.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentShixinVideoBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ShixinVideoFragment extends BaseFragment<FragmentShixinVideoBinding> {
    /**
     * Query part of the URL; refresh(String) replaces it before starting a new refresh.
     */
    private String string;
    /**
     * One-based page number, always placed last in the URL; refreshList resets it, loadMore raises
     * it, and a failed load-more request lowers it again.
     */
    private int ye = 1;
    /**
     * Holds only the most recently loaded page, so its size gives the range passed to
     * notifyItemRangeInserted.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    public void refresh(String string){
        // The query is stored before autoRefresh because the refresh listener reads string when it
        // builds the URL.
        this.string = string;
        binding.srl.autoRefresh(0);
    }
    /**
     * Items of all loaded pages; load-more appends here, and the refresh callback reads or
     * replaces it through getListmap and setListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String url;
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle bundle, FragmentShixinVideoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Both url and string come from the arguments, so the first refresh uses this initial
        // query until refresh(String) replaces it.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 117));
            string = getArguments().getString(stringDecrypt("", 117));
        }
        // The listeners are registered before autoRefresh(0), so the refresh it starts at once
        // reaches refreshList.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding,binding.srl));
        binding.srl.setOnLoadMoreListener(layout -> loadMore(binding,binding.srl));
        binding.srl.autoRefresh(0);
    }

    private void refreshList(FragmentShixinVideoBinding binding, RefreshLayout layout){
        ye = 1;
        HttpRequest r = new HttpRequest();
        r.url = url + stringDecrypt("", 117) + string + stringDecrypt("", 117) + ye;
        r.execute().enqueue(new ShixinVideoRefreshCallback(this, binding));

    }


    private void loadMore(FragmentShixinVideoBinding binding,RefreshLayout layout){
                    // The page is raised before the request, and onError lowers it again, so a
                    // retry asks for the same page: 3 becomes 4, then returns to 3 on failure.
                    ye++;
            HttpRequest r = new HttpRequest();
            r.url = url + stringDecrypt("", 117) + string + stringDecrypt("", 117) + ye;
            r.addHeader(stringDecrypt("", 117),WebSettings.getDefaultUserAgent(context));
            r.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object body) {
                    String s = (String) body;

                    try {
                        morelistmap.clear();
                        HashMap<String, Object> detailMap = new Gson().fromJson(s, new ShixinVideoMoreResponseType().getType());
                        // The value under listKey() is serialised back to JSON and parsed again to
                        // turn Gson's generic map value into the list-of-maps type.
                        morelistmap = new Gson().fromJson(new Gson().toJson(detailMap.get(listKey())), new ShixinVideoMoreListType().getType());
                        listmap.addAll(morelistmap);
                        RecyclerView.Adapter<?> adapter = binding.rv.getAdapter();
                        // The inserted range starts at the old size: with 20 items before and 10
                        // new, listmap holds 30 and positions 20 to 29 are reported;
                        // requireNonNull throws if no adapter is set, and the catch treats that as
                        // a failed load-more.
                        Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                        binding.getRoot().finishLoadMore(true);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        binding.getRoot().finishLoadMore(false);
                    }
                }

                // Decodes the hex-encoded, XOR-chained key of the item list.
                public static String listKey() {
                    try {
                        // Builds four bytes, each from a pair of characters: the first character's
                        // index gives the high four bits and the second's the low four; the first
                        // byte is XORed with 6 and each later byte with the previous decoded byte
                        // and 49.
                        char[] cs = "".toCharArray();
                        byte[] bs = new byte[4];
                        for (int i = 0; i < 4; i++) {
                            int i1 = i * 2;
                            int i2 = "".indexOf(cs[i1]) << 4;
                            bs[i] = (byte) ("".indexOf(cs[i1 + 1]) | i2);
                        }
                        byte b = (byte) 49;
                        byte b1 = (byte) (bs[0] ^ 6);
                        bs[0] = b1;
                        for (int i = 1; i < 4; i++) {
                            b1 = (byte) (b1 ^ bs[i] ^ b);
                            bs[i] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    binding.getRoot().finishLoadMore(false);
                    ye--;
                }
            });

        }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            // The output is half the input length, so an odd trailing character is ignored.
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // The second argument only changes the chaining key: each byte after the first is
            // XORed with the previous decoded byte and (i ^ 0x3e), while the first byte is XORed
            // with 0x51 alone.
            byte b = (byte) (i ^ 0x3e);
            byte b1 = (byte) (bs[0] ^ 0x51);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            // Any exception, including the out-of-range index for input shorter than two
            // characters, is printed and turned into an empty result.
            e.printStackTrace();
            return "";
        }
    }

    // Access to the list for the refresh callback in ShixinVideoRefreshCallback.
    public static ArrayList<HashMap<String, Object>> getListmap(ShixinVideoFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(ShixinVideoFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        // This replaces the list reference itself, so later load-more appends go into the caller's
        // list.
        fragment.listmap = listmap;
    }
    

    /**
     * These static bridges let code outside the class, such as the refresh callback, start paging
     * through the private methods.
     */
    public static void invokeLoadMore(ShixinVideoFragment fragment, FragmentShixinVideoBinding binding, RefreshLayout layout) {
        fragment.loadMore(binding, layout);
    }

    public static void refreshList(ShixinVideoFragment a, FragmentShixinVideoBinding binding, RefreshLayout layout) {
        a.refreshList(binding, layout);
    }
}
