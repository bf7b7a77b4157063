/*
 * Shows a paged list of video entries fetched over HTTP, with pull-to-refresh, load-more, and a
 * player screen opened on item tap. onInitView reads an id from the arguments, wires both refresh
 * listeners and starts a refresh at once. refresh resets the page counter and calls getList, which
 * replaces listmap and installs a new WwOneListAdapter. loadMore advances the counter and calls
 * getMoreList, which appends to that same listmap and notifies the existing adapter, so an adapter
 * from getList must already be set. Both requests post a JSON body holding the id, the page and a
 * constant 1.
 */
package com.briberel.duck.hide.wowoshequ;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentWwListBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.MediaType;

/**
 * 类功能:视频列表
 */
public class WwListFragment extends BaseFragment<FragmentWwListBinding> {
    /**
     * refresh sets this to 1, loadMore raises it before requesting, and a failed load-more lowers
     * it again so the same page is asked for next time.
     */
    int ye = 1;//当前页码
    String id = "";

    /**
     * getList replaces this list and hands it to a new adapter, while getMoreList appends to it in
     * place so the current adapter sees the new rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest appended page; its size gives the count for the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWwListBinding binding, FragmentActivity activity) {
        // The very large cache keeps bound item views around instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments the id stays an empty string and is still sent in every request.
        if (getArguments() != null) id = getArguments().getString(stringDecrypt("", 6));

        binding.srl.setOnRefreshListener(this::refresh);
        binding.srl.setOnLoadMoreListener(this::loadMore);
        // A delay of 0 starts the refresh at once, which fires refresh and so the first getList.
        binding.srl.autoRefresh(0);
    }

    private void refresh(RefreshLayout refreshLayout) {
        ye = 1;
        getList(1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // For example, after the first page ye is 1, so the first load-more asks for page 2; if it
        // fails, onError puts ye back to 1.
        ye = ye + 1;
        getMoreList(ye);
    }

    private void getList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 6), id);
        map.put(stringDecrypt("", 6), page);
        map.put(stringDecrypt("", 6), 1);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 6);
        request.body = new Gson().toJson(map);
        request.mediaType = MediaType.parse(stringDecrypt("", 6));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                binding.srl.finishRefresh(true);
                // The delayed transition animates the layout change caused by swapping in the new
                // adapter.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map1 = new Gson().fromJson(body, new WwListFragmentResponseMapType().getType());
                // The item array is serialized back to JSON and parsed again with the item-list
                // type, so each entry becomes a HashMap instead of Gson's default map type.
                listmap = new Gson().fromJson(new Gson().toJson(map1.get(stringDecrypt("", 7))), new WwListFragmentItemListType().getType());
                BaseAdapter<HashMap<String, Object>> baseAdapter = new WwOneListAdapter(listmap);
                //设置点击事件
                baseAdapter.setOnItemClickListener((view, position, map) -> {
                    // One field of the tapped item is passed as a string extra; String.valueOf
                    // yields "null" when that key is missing.
                    requireContext().startActivity(new Intent(requireContext(), WwPlayerActivity.class)
                            .putExtra(stringDecrypt("", 6), String.valueOf(((HashMap<?, ?>) map).get(stringDecrypt("", 6)))));
                });

                // Setting a new adapter drops rows from earlier pages, so a refresh starts the
                // list over from page 1.
                binding.rv.setAdapter(baseAdapter);
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * 类功能:加载更多
     *
     * @param page 页码
     */
    private void getMoreList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 6), id);
        map.put(stringDecrypt("", 6), page);
        map.put(stringDecrypt("", 6), 1);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 6);
        request.body = new Gson().toJson(map);
        request.mediaType = MediaType.parse(stringDecrypt("", 6));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String body = (String) o;
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map1 = new Gson().fromJson(body, new WwListFragmentMoreResponseMapType().getType());
                listmap1 = new Gson().fromJson(new Gson().toJson(map1.get(decryptResultKey(""))), new WwListFragmentMoreItemListType().getType());
                listmap.addAll(listmap1);
                // The start of the range is the new total minus the page size: for example, 20
                // rows plus 10 new ones notify from 20 with a count of 10. requireNonNull throws
                // if no adapter has been set yet.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size()) - (listmap1.size()), (listmap1.size()));
            }

            @Override
            public void onError(Exception e) {
                ye = ye - 1;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Turns the hex text into bytes, two characters per byte, using each character's position in a
     * lookup string with the high nibble first. It then unchains an XOR: the first byte is XORed
     * with 0x7b, and each later byte with the previous result and a mask. For key 6 the mask is 6
     * ^ 0x2f = 0x29. Any exception prints its trace and returns an empty string.
     */
    public static String stringDecrypt(String value, int key) {
        try {
            //十六进制转字节
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            //逐字节异或还原
            byte mask = (byte) (key ^ 0x2f);
            byte last = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same hex and chained-XOR scheme as stringDecrypt, but with a fixed mask of 125 and
     * 0x45 for the first byte; here it only supplies the item-array key for load-more responses.
     */
    private static String decryptResultKey(String value) {
        try {
            //十六进制转字节
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            //逐字节异或还原
            byte mask = (byte) 125;
            byte last = (byte) (bytes[0] ^ 0x45);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets other code run the private loadMore on a given fragment instance.
     */
    public static void loadMore(WwListFragment a, RefreshLayout refreshLayout) {
        a.loadMore(refreshLayout);
    }
}
