/*
 * Fragment showing a paged list driven by a pull-to-refresh layout, with a three-button toggle
 * that chooses the category string placed in request URLs. A refresh resets the page counter ye to
 * 1 and hands the reply to FirstPageCallback, which replaces listmap and the adapter. Load-more
 * increments ye and appends the next page to that same listmap through an inline callback, which
 * decrements ye again if the request fails. lazyLoad and every toggle event call autoRefresh, so
 * each category change starts again from page one.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjFourBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class XjFourFragment extends BaseFragment<FragmentXjFourBinding> {

    /**
     * Current page. It is 1 after a refresh, incremented before each load-more request and
     * decremented when that request fails.
     */
    int ye = 1;
    /**
     * Category segment inserted into request URLs. It is replaced when a toggle button becomes
     * checked.
     */
    String string = stringDecrypt("", 65);
    /**
     * Items shown by the adapter. FirstPageCallback replaces this list on refresh, and load-more
     * appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The most recent load-more page, kept so the size of the inserted range is known after
     * appending.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {
        // Starts a refresh immediately, and the refresh listener then loads page one.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjFourBinding binding, FragmentActivity activity) {

        // Keeps up to 9999 item views cached instead of handing them back for recycling.
        binding.rv.setItemViewCacheSize(9999);

        // Both listeners must be registered before any autoRefresh call can reach loadFirstPage.
        binding.srl.setOnRefreshListener(this::loadFirstPage);
        binding.srl.setOnLoadMoreListener(this::loadMore);


        // Only a newly checked button changes string, but autoRefresh runs for every event,
        // including unchecks.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {

            if (checkedId == R.id.button_group_1 && isChecked) {
                string = stringDecrypt("", 65);
            }

            if (checkedId == R.id.button_group_2 && isChecked) {
                string = stringDecrypt("", 65);

            }
            if (checkedId == R.id.button_group_3 && isChecked) {
                string = stringDecrypt("", 65);
            }

            binding.srl.autoRefresh(0);
        });

    }

    private void loadFirstPage(RefreshLayout refreshLayout) {
        // Resetting before the request means the next loadMore asks for page 2.
        ye = 1;
        getList(string, ye);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Pre-increment, so a counter at 1 requests page 2. The failure handler undoes the
        // increment.
        getMoreList(string, ++ye);
    }

    private void getList(String type, int p) {
        HttpRequest request = new HttpRequest();
        // The URL interleaves three decoded fragments with the type, the page number and the
        // current time in milliseconds. The time changes the URL from one request to the next.
        request.url = stringDecrypt("", 65) + type + stringDecrypt("", 65) + p + stringDecrypt("", 65) + System.currentTimeMillis();
        request.execute()
                .enqueue(new FirstPageCallback(this));
    }

    private void getMoreList(String type, int p) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 65) + type + stringDecrypt("", 65) + p + stringDecrypt("", 65) + System.currentTimeMillis();
        request.execute()
                .enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        // Ends the load-more spinner first, so it stops even when the page has no
                        // data object.
                        binding.srl.finishLoadMore(true);
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        HashMap<String, Object> jsonMap = new Gson().fromJson(s, new MoreRootMapToken().getType());
                        HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(jsonMap.get(decrypt(""))), new MoreDataMapToken().getType());
                        // Without a data object nothing is appended and the adapter is not
                        // notified.
                        if (dataMap == null) return;
                        listmap1 = new Gson().fromJson(new Gson().toJson(dataMap.get(decrypt("")))
                                , new MoreItemListToken().getType());

                        // Appends to the list the adapter already holds, which FirstPageCallback
                        // installed.
                        listmap.addAll(listmap1);
                        // Notifies only the new range. For example, 20 items plus a page of 10
                        // gives a list of 30 and inserts positions 20 to 29. This requires a
                        // refresh to have installed an adapter first, otherwise requireNonNull
                        // throws.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    }

                    // Decodes a hex string that was encoded with a chained XOR.
                    public static String decrypt(String str) {
                        try {
                            byte[] b1 = new byte[str.length() / 2];
                            char[] charArray = str.toCharArray();
                            for (int i = 0; i < b1.length; i++) {
                                // Each pair of hex characters becomes one byte, high nibble first.
                                b1[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
                            }
                            // This decoder has its own first-byte and chaining constants. Every
                            // output byte feeds into the next one.
                            byte last = (byte) (b1[0] ^ 0x2c);
                            b1[0] = last;
                            for (int i2 = 1; i2 < b1.length; i2++) {
                                last = (byte) (last ^ b1[i2] ^ 68);
                                b1[i2] = last;
                            }
                            return new String(b1, "");
                        } catch (Exception e) {
                            // Any failure is printed and returns an empty string.
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Rolls back the pre-increment, so the next load-more retries the same
                        // page.
                        ye--;
                        binding.srl.finishLoadMore(false);
                    }
                });
    }


    // Decodes a hex string that was encoded with a chained XOR keyed by the given value.
    public static String stringDecrypt(String key2, int key) {
        try {
            byte[] bytes = new byte[key2.length() / 2];
            char[] chars = key2.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of hex characters gives one byte, high nibble first, and an odd
                // trailing character is dropped.
                int b = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) b;
            }
            // The key is folded into a single mask byte that is applied to every byte after the
            // first. Every call in this file passes 65.
            byte mask = (byte) (key ^ 0x24);
            byte last = (byte) (bytes[0] ^ 0x77);
            bytes[0] = last;
            for (int i = 1; i < bytes.length; i++) {
                // Each decoded byte is XORed into the next, so the bytes must be processed in
                // order.
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed, and the method then falls through to return an empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static accessor that lets FirstPageCallback hand the current list to its new adapter.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(XjFourFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Static mutator through which FirstPageCallback replaces the list on refresh.
     */
    public static void setListmap(XjFourFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    /**
     * Runs the same first-page load that a pull-to-refresh triggers.
     */
    public static void handleRefresh(XjFourFragment fragment, RefreshLayout refreshLayout) {
        fragment.loadFirstPage(refreshLayout);
    }
}
