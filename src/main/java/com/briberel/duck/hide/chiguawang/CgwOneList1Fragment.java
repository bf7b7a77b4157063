/*
 * Shows a paged list whose pages are fetched by URL from a page number and an id passed in the
 * arguments. A pull-to-refresh resets the page to 1 and hands the response to
 * CgwOneList1RefreshCallback, which reads and replaces listmap through the static accessors.
 * Load-more increments page before sending the request and moves back one page if the request
 * fails. On success it unwraps two levels of nested JSON, appends the items to listmap and tells
 * the list's adapter which positions were inserted.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjListBinding;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class CgwOneList1Fragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Last requested page; 1 after a refresh, raised before each load-more, and lowered again on a
     * request error so the same page is asked for next time.
     */
    int page = 1;
    /**
     * Items appended here are announced to binding.rv's adapter by index, so indices in this list
     * are treated as adapter positions.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    String id;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // When there are no arguments, id stays null and is appended to the URL as the text
            // "null".
            id = getArguments().getString(stringDecrypt("", 20));
        }
        binding.srl.setOnRefreshListener(this::refreshItems);
        binding.srl.setOnLoadMoreListener(this::loadMoreItems);
        // Fires the refresh listener at once, so the first page is loaded through refreshItems.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }
    private void refreshItems(RefreshLayout refreshLayout) {
        page = 1;
        getList(1);
    }
    private void loadMoreItems(RefreshLayout refreshLayout) {
        // Pre-increment: right after a refresh page is 1, so the first load-more requests page 2.
        getMoreList(++page);
    }
    private void getList(int page) {
        HttpRequest mHttpRequest = new HttpRequest();
        // The URL is a prefix, the page number, a middle part and the id, joined in that order.
        mHttpRequest.url = stringDecrypt("", 20) + page + stringDecrypt("", 20) + id;
        mHttpRequest.execute().enqueue(new CgwOneList1RefreshCallback(this));
    }
    private void getMoreList(int page) {
        HttpRequest mHttpRequest = new HttpRequest();
        mHttpRequest.url = stringDecrypt("", 20) + page + stringDecrypt("", 20) + id;
        mHttpRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String data = (String) o;
                try {
                    // Each level is re-serialised and parsed again with its own type: response
                    // map, then data map, then list of items.
                    HashMap<String, Object> maps = new Gson().fromJson(data, new CgwOneList1MoreResponseType().getType());
                    String i1 = new Gson().toJson(maps.get(decryptString("")));
                    HashMap<String, Object> i2 = new Gson().fromJson(i1, new CgwOneList1MoreDataType().getType());
                    String i3 = new Gson().toJson(i2.get(decryptString("")));
                    listmap1 = new Gson().fromJson(i3, new CgwOneList1MoreListType().getType());
                    listmap.addAll(listmap1);
                    // The insert starts at the old size; with 20 items and 10 new ones, positions
                    // 20 to 29 are inserted. A missing adapter throws NullPointerException into
                    // the catch below.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }
            }
            @Override
            public final void onError(Exception e) {
                // Reverses the pre-increment from loadMoreItems.
                CgwOneList1Fragment.this.page--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    // Accessors for the refresh callback CgwOneList1RefreshCallback
    public static ArrayList<HashMap<String, Object>> getListmap(CgwOneList1Fragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(CgwOneList1Fragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }


    /**
     * Uses the same pair-to-byte and chained-XOR scheme as stringDecrypt, but with a fixed key of
     * 37 and a first-byte constant of 0x54.
     */
    public static String decryptString(String encryptedString) {
        try {
            int len = encryptedString.length();
            byte[] data = new byte[len / 2];
            char[] encryptedChars = encryptedString.toCharArray();

            // 十六进制转字节
            for (int i = 0; i < len/2; i++) {
                data[i] = (byte) (("".indexOf(encryptedChars[i*2])<<4)
                        | "".indexOf(encryptedChars[i*2+1]));
            }

            // 解密循环
            byte key = (byte) (37);
            byte prev = (byte) (data[0] ^ 0x54);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                byte current = (byte) (prev ^ data[i] ^ key);
                data[i] = current;
                prev = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String stringDecrypt(String encryptedString,int salt) {
        try {
            int len = encryptedString.length();
            byte[] data = new byte[len / 2];
            char[] encryptedChars = encryptedString.toCharArray();

            // 十六进制转字节
            for (int i = 0; i < len/2; i++) {
                data[i] = (byte) (("".indexOf(encryptedChars[i*2])<<4)
                        | "".indexOf(encryptedChars[i*2+1]));
            }

            // 解密循环
            byte key = (byte) (salt ^ 0x3a);
            // With salt 20 the key is 0x14 ^ 0x3A = 0x2E; the first byte is XORed with 0x79 only.
            byte prev = (byte) (data[0] ^ 0x79);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                byte current = (byte) (prev ^ data[i] ^ key);
                data[i] = current;
                prev = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lets code outside the fragment start a refresh, which also resets page to 1.
     */
    public static void refreshList(CgwOneList1Fragment fragment, RefreshLayout refreshLayout) {
        fragment.refreshItems(refreshLayout);
    }

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class ImageAdapter {
        /**
         * Keeps a reference to its fragment; its decryptString calls stringDecrypt with salt 0, so
         * the key is 0x3A, unlike the fragment's own decryptString.
         */
        public static final class OnItemClickListener {
            public final CgwOneList1Fragment owner;

            public OnItemClickListener(CgwOneList1Fragment owner) {
                this.owner = owner;
            }

            public static String decryptString(String s) {
                return CgwOneList1Fragment.stringDecrypt(s, 0);
            }
        }
    }
}
