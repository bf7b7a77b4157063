/*
 * Shows a paged list of link items in a pull-to-refresh RecyclerView, filled by fetching an HTML
 * page and cutting it apart with text markers. A call to refresh stores a value that goes into
 * every request URL, then starts a refresh; pulling down reloads page 1 and swaps in a new
 * adapter, while pulling up fetches the next page and appends it. Both paths build the URL the
 * same way, send the WebView default User-Agent, split the body into items and store four fields
 * per item in a map. The page counter and the two lists are shared between the two paths.
 */
package com.briberel.duck.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentPanBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PanFourFragment extends BaseFragment<FragmentPanBinding> {

    /**
     * Value from refresh(), put into the middle of each request URL; set it through refresh()
     * before any load runs.
     */
    private String string;

    /**
     * Every row currently loaded, in display order; refresh clears it and load-more appends to it.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

    /**
     * Rows parsed from the most recent load-more page only; it is cleared at the start of each
     * load-more and then used to work out the inserted range.
     */
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();

    /**
     * Page number last requested, starting at 1; load-more raises it before sending and lowers it
     * again if the request errors.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding viewBinding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them, so rows already
        // built are not rebound while scrolling.
        viewBinding.rv.setItemViewCacheSize(9999);
        Utils.applyViewOutline(viewBinding.rv,10);
        viewBinding.srl.setOnRefreshListener(refreshLayout -> {
            refreshData(viewBinding,refreshLayout);
        });
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(viewBinding,refreshLayout);
        });
    }

    @Override
    public void lazyLoad() {

    }

    // 刷新数据
    private void refreshData(FragmentPanBinding viewBinding, RefreshLayout refreshLayout){
        // Refresh always starts again from the first page, so a later load-more asks for page 2.
        page = 1;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 95) + page + stringDecrypt("", 95) + string + stringDecrypt("", 95);
        // The header value is the default WebView User-Agent for this context, so the request
        // carries the same agent string a WebView on this device would send.
        request.addHeader(stringDecrypt("", 95), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                // The body arrives as a String, which the parsing below needs.
                String body = (String) o;
                try {
                    // Old rows are dropped only after a successful response, so a failed refresh
                    // leaves the current list on screen.
                    listmap.clear();
                    String b = Utils.substringBetween(body,decodeHexXor(""),decodeHexXor(""));
                    // The section cut out above is cut again from a start marker to an empty end
                    // marker, and the result is split into one string per item.
                    String bb = Utils.substringBetween(b,decodeHexXor(""),"");
                    String[] bbb = bb.split(decodeHexXor(""));
                    // String.split drops trailing empty strings, so this is skipped only when the
                    // section holds nothing but separators; finishRefresh(true) is still called in
                    // that case.
                    if (bbb.length != 0){
                        for (String item : bbb){
                            HashMap<String,Object> objectHashMap = new HashMap<>();
                            // Each item map gets four entries, each taken from between two
                            // markers; the first entry has a fixed prefix added, and the second
                            // has a text replacement applied.
                            objectHashMap.put(decodeHexXor(""),decodeHexXor("") + Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""), decodeHexXor("")).replace(decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            listmap.add(objectHashMap);
                        }
                        // Animates the RecyclerView's layout change when the new adapter replaces
                        // the old rows.
                        TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                        BaseAdapter adapter = new PanTwoAdapter(listmap);
                        adapter.setOnItemClickListener((view, position, data) -> {
                            // open the selected item's link
                            String link = String.valueOf(listmap.get(position).get(decodeHexXor("")));
                            // The stored value is turned into a Uri and handed to any app that
                            // handles ACTION_VIEW for it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        });
                        viewBinding.rv.setAdapter(adapter);
                    }
                    viewBinding.getRoot().finishRefresh(true);
                }
                catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                    viewBinding.getRoot().finishRefresh(false);
                }
            }

            @Override
            public final void onError(Exception e) {
                viewBinding.getRoot().finishRefresh(false);
            }
            // Turns a string of hex-digit pairs into bytes and reverses a chained XOR: the first
            // byte is XORed with 3, and each later byte with the previous result and key 100. Any
            // exception prints a stack trace and returns an empty string.
            public static String decodeHexXor(String s) {
                try {
                    int len = s.length();
                    int byteLen = len / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[byteLen];
                    for (int i = 0; i < byteLen; i++) {
                        int index = i * 2;
                        int d1 = "".indexOf(chars[index]) << 4;
                        int d2 = "".indexOf(chars[index + 1]);
                        bytes[i] = (byte) (d1 | d2);
                    }
                    // 恢复原始字节序列
                    byte key = (byte)100;
                    byte prev = (byte) (bytes[0] ^ 3);
                    bytes[0] = prev;

                    for (int i = 1; i < byteLen; i++) {
                        byte original = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = original;
                        prev = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    // 加载更多
    private void loadMoreData(FragmentPanBinding viewBinding, RefreshLayout refreshLayout){
        // The counter goes up before the request, so the URL asks for the next page.
        page++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 95) + page + stringDecrypt("", 95) + string + stringDecrypt("", 95);
        request.addHeader(stringDecrypt("", 95), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String body = (String) o;
                try {
                    morelistmap.clear();
                    String b = Utils.substringBetween(body,decodeHexXor(""),decodeHexXor(""));
                    String bb = Utils.substringBetween(b,decodeHexXor(""),"");
                    String[] bbb = bb.split(decodeHexXor(""));
                    if (bbb.length != 0){
                        for (String item : bbb){
                            HashMap<String, Object> objectHashMap = new HashMap<>();
                            objectHashMap.put(decodeHexXor(""), decodeHexXor("") + Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")).replace(decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            objectHashMap.put(decodeHexXor(""),Utils.substringBetween(item,decodeHexXor(""),decodeHexXor("")));
                            morelistmap.add(objectHashMap);
                        }
                        listmap.addAll(morelistmap);
                        // The new rows begin right after the old ones. For example, with 20 old
                        // rows and 10 new ones, listmap grows to 30 and the range starts at 30 −
                        // 10 = 20 with a count of 10. If no adapter has been set yet,
                        // requireNonNull throws a NullPointerException, which the catch below
                        // reports as a failed load-more.
                        Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(),morelistmap.size());
                    }
                    viewBinding.getRoot().finishLoadMore(true);
                }
                catch (JsonSyntaxException | NullPointerException e){
                    e.printStackTrace();
                    viewBinding.getRoot().finishLoadMore(false);
                }
            }

            @Override
            public final void onError(Exception e) {
                viewBinding.getRoot().finishLoadMore(false);
                // Undoes the increment, so the next pull asks for the same page again.
                page--;
            }
            // Uses the same hex-pair decoding and chained XOR as the refresh handler's decoder,
            // but with different constants: the first byte is XORed with 0x60, and the key is 19.
            public static String decodeHexXor(String s) {
                try {
                    int len = s.length();
                    int byteLen = len / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[byteLen];
                    for (int i = 0; i < byteLen; i++) {
                        int index = i * 2;
                        int d1 = "".indexOf(chars[index]) << 4;
                        int d2 = "".indexOf(chars[index + 1]);
                        bytes[i] = (byte) (d1 | d2);
                    }
                    // 恢复原始字节序列
                    byte key = (byte)19;
                    byte prev = (byte) (bytes[0] ^ 0x60);
                    bytes[0] = prev;

                    for (int i = 1; i < byteLen; i++) {
                        byte original = (byte) (prev ^ bytes[i] ^ key);
                        bytes[i] = original;
                        prev = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

    }

    /**
     * Uses binding, so it must be called only after the view exists. autoRefresh(0) starts a
     * refresh with no delay, which runs the refresh listener set in onInitView and so calls
     * refreshData with the new value.
     */
    public void refresh(String item){
        this.string = item;
        binding.srl.autoRefresh(0);
        // 开启自动刷新
    }

    /**
     * Reads each pair of characters as a high and low hex digit to make one byte; a trailing odd
     * character is ignored. It then XORs the first byte with 0x78, and each later byte with the
     * byte decoded before it and key k ^ 0x23. For k = 95 the key is 0x5F ^ 0x23 = 0x7C. Any
     * exception prints a stack trace and returns an empty string.
     */
    public static String stringDecrypt(String str, int k) {
        String hex = str;
        try {
            int hexLen = hex.length();
            int byteLen = hexLen / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int d1 = "".indexOf(chars[index]) << 4;
                int d2 = "".indexOf(chars[index + 1]);
                bytes[i] = (byte) (d1 | d2);
            }
            byte key = (byte) (k ^ 0x23);
            byte prev = (byte) (bytes[0] ^ 0x78);
            bytes[0] = prev;

            // Each step uses prev, the byte already decoded, so the bytes must be processed in
            // order from left to right.
            for (int i = 1; i < byteLen; i++) {
                byte original = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = original;
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
