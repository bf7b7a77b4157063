/*
 * Shows a paged list for one category in a RecyclerView, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. The fragment arguments carry a JSON array whose first entry describes the
 * category, and that entry supplies the request fields. Refresh and load-more each post a JSON
 * body, with the current token, for one page number. Each response is handled the same way: a
 * slice of the response text is decrypted through CgwActivity.decrypt, then unwrapped two JSON
 * levels down to a list. Refresh replaces the adapter with that list, while load-more appends it
 * to listmap and notifies the inserted range. onInitView must run first, because it sets category,
 * which both request builders read.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.lorvavo.app.MainActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjListBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import com.lorvavo.utils.HttpRequest;

public class CgwOneListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Holds the argument JSON during setup, then is overwritten by each decrypted response body.
     */
    String data;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity context) {

        // Keeps up to 9999 off-screen item views cached rather than rebinding them, trading memory
        // for smoother scrolling back through a long list.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            data = getArguments().getString(stringDecrypt("", 59));
        }
        // Gson gives JSON numbers here as Double, so a numeric id such as 12 comes back as 12.0.
        listmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        category = listmap.get(0); // the page's category; listmap then holds the loaded items
        binding.srl.setOnRefreshListener(this::refreshList);
        binding.srl.setOnLoadMoreListener(this::loadMoreList);
        // A zero-delay autoRefresh fires refreshList at once, so the first page loads through the
        // same path as a manual pull.
        binding.srl.autoRefresh(0);

    }

    private void refreshList(RefreshLayout refreshLayout) {
        // Resets the page counter so that the first load-more after a refresh asks for page 2.
        ye = 1;
        getList(1);
    }

    private void loadMoreList(RefreshLayout refreshLayout) {
        // Pre-increment advances the counter before the request; the load-more onError handler
        // decrements it again so a retry asks for the same page.
        getMoreList(++ye);
    }

    /**
     * Left empty: loading is started from onInitView instead.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Current page number, shared by refreshList, loadMoreList and the load-more error handler.
     */
    int ye = 1;
    /**
     * Items shown by the adapter: a refresh replaces this list and a load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Most recent page fetched by load-more; its size gives the count of inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * First entry of the argument array; getList and getMoreList read its fields on every request.
     */
    private HashMap<String, Object> category;

    // Decodes a hex string with a chained XOR keyed by the given value.
    public static String stringDecrypt(String hexEncoded, int key) {
        // Any exception is printed and an empty string is returned instead of being thrown.
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            int len = hexEncoded.length() / 2;
            char[] chars = hexEncoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the lookup string is its nibble value: the first of
                // a pair is the high nibble and the second is the low nibble.
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // For key 59 the chain constant is 0x3B ^ 0x43 = 0x78.
            byte prevXor = (byte) (key ^ 0x43);
            // The first byte has no predecessor, so it is only XORed with the fixed 0x58.
            byte prevDecoded = (byte) (bytes[0] ^ 0x58);
            bytes[0] = prevDecoded;
            for (int i = 1; i < len; i++) {

                // Each output byte depends on the previous decoded byte, so decoding has to run
                // left to right and overwrite the array in place.
                byte decoded = (byte) (prevDecoded ^ bytes[i] ^ prevXor);
                bytes[i] = decoded;
                prevDecoded = decoded;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void getList(int p) {
        HashMap<String, Object> pageInfo = new HashMap<>();
        // String.valueOf turns a Gson Double such as 12.0 into the text "12.0", and turns an
        // absent field into "null".
        pageInfo.put(stringDecrypt("", 59), String.valueOf(category.get(stringDecrypt("", 59))));
        pageInfo.put(stringDecrypt("", 59), category.get(stringDecrypt("", 59)));
        pageInfo.put(stringDecrypt("", 59), stringDecrypt("", 59));
        // Page number requested; refreshList always passes 1.
        pageInfo.put(stringDecrypt("", 59), p);

        pageInfo.put(stringDecrypt("", 59), 1);
        pageInfo.put(stringDecrypt("", 59), 20);
        pageInfo.put(stringDecrypt("", 59), stringDecrypt("", 59));
        HttpRequest request = new HttpRequest();
        request.url = (stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        // The token is read from MainActivity at call time, so the latest value set there is what
        // gets sent.
        request.addParam(stringDecrypt("", 59), MainActivity.cgw_token);
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.body = (new Gson().toJson(pageInfo));
        request.mediaType = MediaType.parse(stringDecrypt("", 59));
        // enqueue is asynchronous, and the UI is only updated inside these callbacks.
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String res = (String) o;
                try {
                    // The key and IV are Base64-decoded into raw bytes before being passed to
                    // CgwActivity.decrypt.
                    byte[] key = Base64.decode(hexXorDecodeAlt(""), Base64.DEFAULT);
                    byte[] iv = Base64.decode(hexXorDecodeAlt(""), Base64.DEFAULT);
                    // Only the text between two marker strings is decrypted, and the plaintext is
                    // kept in data.
                    data = CgwActivity.decrypt(Utils.substringBetween(res, hexXorDecodeAlt(""), hexXorDecodeAlt("")), key, iv);
                    HashMap<String, Object> decryptedMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The payload is nested twice. Each level is re-serialized to JSON and parsed
                    // again so that the next lookup sees a typed map, and finally a list.
                    String decryptedJson = new Gson().toJson(decryptedMap.get(hexXorDecodeAlt("")));
                    HashMap<String, Object> map = new Gson().fromJson(decryptedJson, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String json = new Gson().toJson(map.get(hexXorDecodeAlt("")));
                    listmap = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Every refresh builds a new adapter around the new list, which replaces the
                    // previous one and its positions.
                    BaseAdapter adapter = new CgwOneListAdapter(listmap);
                    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.view.View view, int position, Object data) {

                        }
                    });
                    binding.rv.setAdapter(adapter);
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }
            }

            // Same chained XOR as stringDecrypt, but with a fixed chain constant of 116 and a
            // first-byte mask of 115.
            public static String hexXorDecodeAlt(String hexEncoded) {
                try {
                    int len = hexEncoded.length() / 2;
                    char[] chars = hexEncoded.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte prevXor = 116;
                    byte prevDecoded = (byte) (bytes[0] ^ 115);
                    bytes[0] = prevDecoded;
                    for (int i = 1; i < len; i++) {

                        byte decoded = (byte) (prevDecoded ^ bytes[i] ^ prevXor);
                        bytes[i] = decoded;
                        prevDecoded = decoded;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error the refresh ends as failed; the page counter is already 1
                // here.
                binding.srl.finishRefresh(false);
            }
        });
    }


    /**
     * Same request as getList, for page p; unlike a refresh, the result is added to the existing
     * list.
     */
    private void getMoreList(int p) {
        HashMap<String, Object> pageInfo = new HashMap<>();
        pageInfo.put(stringDecrypt("", 59), String.valueOf(category.get(stringDecrypt("", 59))));
        pageInfo.put(stringDecrypt("", 59), category.get(stringDecrypt("", 59)));
        pageInfo.put(stringDecrypt("", 59), stringDecrypt("", 59));
        pageInfo.put(stringDecrypt("", 59), p);

        pageInfo.put(stringDecrypt("", 59), 1);
        pageInfo.put(stringDecrypt("", 59), 20);
        pageInfo.put(stringDecrypt("", 59), stringDecrypt("", 59));
        HttpRequest request = new HttpRequest();
        request.url = (stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), MainActivity.cgw_token);
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.addParam(stringDecrypt("", 59), stringDecrypt("", 59));
        request.body = (new Gson().toJson(pageInfo));
        request.mediaType = MediaType.parse(stringDecrypt("", 59));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String res = (String) o;
                try {
                    byte[] key = Base64.decode(hexXorDecode(""), Base64.DEFAULT);
                    byte[] iv = Base64.decode(hexXorDecode(""), Base64.DEFAULT);
                    data = CgwActivity.decrypt(Utils.substringBetween(res, hexXorDecode(""), hexXorDecode("")), key, iv);
                    HashMap<String, Object> decryptedMap = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String decryptedJson = new Gson().toJson(decryptedMap.get(hexXorDecode("")));

                    HashMap<String, Object> map = new Gson().fromJson(decryptedJson, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String json = new Gson().toJson(map.get(hexXorDecode("")));
                    listmap1 = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Appending to listmap keeps the rows already shown; only the new page is
                    // added.
                    listmap.addAll(listmap1);
                    // The insert starts at the old size. For example, with 20 rows shown and 20
                    // new ones, it notifies a range starting at 20 with a count of 20.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }
            }

            // Same chained XOR again, with a fixed chain constant of 30 and a first-byte mask of
            // 94.
            public static String hexXorDecode(String hexEncoded) {
                try {
                    int len = hexEncoded.length() / 2;
                    char[] chars = hexEncoded.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte prevXor = 30;
                    byte prevDecoded = (byte) (bytes[0] ^ 94);
                    bytes[0] = prevDecoded;
                    for (int i = 1; i < len; i++) {

                        byte decoded = (byte) (prevDecoded ^ bytes[i] ^ prevXor);
                        bytes[i] = decoded;
                        prevDecoded = decoded;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Rolls the page counter back so that the next load-more requests this page again.
                ye--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Gives other code the fragment's live list, the same object that load-more appends to.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(CgwOneListFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Lets other code trigger a load-more, which advances the fragment's page counter exactly as a
     * swipe would.
     */
    public static void loadMore(CgwOneListFragment fragment, RefreshLayout refreshLayout) {
        fragment.loadMoreList(refreshLayout);
    }
}
