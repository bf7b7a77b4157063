/*
 * Shows a paged list, fetched over HTTP, inside a pull-to-refresh layout. A refresh, which
 * lazyLoad starts, resets the page counter to 1, and getList replaces the list and the adapter. A
 * load-more raises the counter, and getMoreList appends the next page to the same list and reports
 * the inserted range to the adapter. Each response is parsed as JSON maps, and the request URL and
 * map keys are produced at runtime by the decoding helpers. The page counter and both lists are
 * fields shared with the network callbacks.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjThreeBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import listener.ItemClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

public class XjThreeFragment extends BaseFragment<FragmentXjThreeBinding> {
    /**
     * Number of the page most recently requested. Refresh sets it to 1, each load-more raises it
     * before its request, and a failed load-more lowers it again.
     */
    int ye = 1;
    String string = stringDecrypt("", 97);

    private void getList(int page) {
        HttpRequest request = new HttpRequest();
        // The URL is a decoded base string with the page number appended, so page 3 ends in "3".
        request.url = stringDecrypt("", 97) + page;
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                // The indicator stops before parsing, so it also stops when the expected data is
                // missing and the method returns early.
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(body, new XjThreeFragmentResponseMapType().getType());
                // Takes one entry of the top-level object and re-parses it through a JSON round
                // trip to get a string-keyed map. A missing entry serializes to "null" and parses
                // back to null, which the next line handles.
                HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get(decodeText(""))), new XjThreeFragmentDataMapType().getType());
                if (data == null) return;
                // Replaces the list with the first page and installs a new adapter, so pages
                // loaded earlier are dropped on every refresh.
                listmap = new Gson().fromJson(new Gson().toJson(data.get(decodeText(""))), new XjThreeFragmentItemListType().getType());
                BaseAdapter adapter = new XjTwoListAdapter(listmap);
                adapter.setOnItemClickListener(new ItemClickListener(8));
                binding.rv.setAdapter(adapter);
            }

            // Decodes an obfuscated constant string
            public static String decodeText(String encoded) {
                // Each pair of input characters becomes one byte. The first character's position
                // in the lookup string gives the high four bits and the second's gives the low
                // four. Input of length 0 or 1 fails at byteArray[0], and the catch returns an
                // empty string.
                try {
                    int len = encoded.length() / 2;
                    char[] hexChars = encoded.toCharArray();
                    byte[] byteArray = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int firstDigit = "".indexOf(hexChars[i * 2]) << 4;
                        byteArray[i] = (byte) ("".indexOf(hexChars[i * 2 + 1]) | firstDigit);
                    }
                    byte key = (byte) 30;
                    // Decoding is chained: the first byte is XORed with 5, and each later byte
                    // with the previous decoded byte and key 30. For example, {0x10, 0x20} becomes
                    // 0x15, then 0x15^0x20^0x1E = 0x2B.
                    byte previousByte = (byte) (byteArray[0] ^ 5);
                    byteArray[0] = previousByte;
                    for (int i = 1; i < len; i++) {
                        previousByte = (byte) (previousByte ^ byteArray[i] ^ key);
                        byteArray[i] = previousByte;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed refresh only stops the indicator, and the counter stays at 1.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void getMoreList(int page) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 97) + page;
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(body, new XjThreeFragmentMoreResponseMapType().getType());
                HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get(decodeText(""))), new XjThreeFragmentMoreDataMapType().getType());
                if (data == null) return;
                listmap1 = new Gson().fromJson(new Gson().toJson(data.get(decodeText(""))), new XjThreeFragmentMoreItemListType().getType());
                listmap.addAll(listmap1);
                // Needs the adapter created by getList. Example: 20 items plus a page of 10 gives
                // size 30, so the inserted range starts at 30-10 = 20 and has 10 items.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            // Decodes an obfuscated constant string
            public static String decodeText(String encoded) {
                try {
                    int len = encoded.length() / 2;
                    char[] hexChars = encoded.toCharArray();
                    byte[] byteArray = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int firstDigit = "".indexOf(hexChars[i * 2]) << 4;
                        byteArray[i] = (byte) ("".indexOf(hexChars[i * 2 + 1]) | firstDigit);
                    }
                    // Uses the same scheme with different constants: the first byte is XORed with
                    // 0x78, and each later byte with the previous decoded byte and 18.
                    byte key = (byte) 18;
                    byte previousByte = (byte) (byteArray[0] ^ 0x78);
                    byteArray[0] = previousByte;
                    for (int i = 1; i < len; i++) {
                        previousByte = (byte) (previousByte ^ byteArray[i] ^ key);
                        byteArray[i] = previousByte;
                    }
                    return new String(byteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Rolling the counter back makes the next load-more request the same page again.
                ye--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * 下拉刷新
     */
    private void refreshData(RefreshLayout refreshlayout) {
        ye = 1;
        getList(ye);
    }

    /**
     * 上拉加载
     */
    private void loadMoreData(RefreshLayout refreshlayout) {
        ye++;
        getMoreList(ye);
    }

    @Override
    public void lazyLoad() {
        // Starting a refresh with no delay fires the refresh listener, which runs refreshData and
        // fetches page 1.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjThreeBinding binding, FragmentActivity context) {
        // A large cache keeps created item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshlayout -> refreshData(refreshlayout));
        binding.srl.setOnLoadMoreListener(refreshlayout -> loadMoreData(refreshlayout));
    }
    /**
     * Uses the same hex-pair and chained-XOR decoding, but the key comes from the parameter. For
     * key 97, 0x61^0x6B gives 0x0A. The first byte is XORed with 0x74, so {0x10, 0x20} gives 0x64,
     * then 0x20^0x64^0x0A = 0x4E.
     */
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int len = encryptedString.length() / 2;
            char[] hexChars = encryptedString.toCharArray();
            byte[] byteArray = new byte[len];
            for (int i = 0; i < len; i++) {
                int firstDigit = "".indexOf(hexChars[i * 2]) << 4;
                int secondDigit = "".indexOf(hexChars[i * 2 + 1]);
                byteArray[i] = (byte) (firstDigit | secondDigit);
            }
            key ^= 0x6B;
            byteArray[0] ^= 0x74;
            byte previousByte;
            previousByte = byteArray[0];
            for (int i = 1; i < byteArray.length; i++) {
                byte currentByte = byteArray[i];
                byte encryptedByte = (byte) (currentByte ^ previousByte ^ (byte) key);
                byteArray[i] = encryptedByte;
                previousByte = encryptedByte;
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry points that forward to the private paging handlers, so the same counter rules
     * apply.
     */
    public static void loadMore(XjThreeFragment fragment, RefreshLayout refreshLayout) {
        fragment.loadMoreData(refreshLayout);
    }

    public static void refreshList(XjThreeFragment fragment, RefreshLayout refreshLayout) {
        fragment.refreshData(refreshLayout);
    }
}
