/*
 * Shows one paged list screen for the text passed in as `string`. `doRefresh` requests page 1 of a
 * remote page, cuts the returned body between marker strings and splits it into entries. It turns
 * each entry into a four-field map and shows the maps through a new `VxatAppAdapter` over
 * `listmap`. `doLoadMore` asks for the next page, appends its entries to `listmap` and tells the
 * existing adapter which range was inserted, so a refresh must have set an adapter first. Both
 * share `pageIndex` and the two row lists, and all marker and URL strings come from the
 * hex-decoding helpers.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.VxatAppAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentVxatAppBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.lorvavo.utils.HttpRequest;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * The page segment put into each request URL; set by the constructor and restored from the
     * arguments in `onCreate`.
     */
    private String string;
    /**
     * Rows on screen: each refresh clears and refills it, and each load-more appends to it.
     */
    private final ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    /**
     * Rows of the latest load-more page only; its size gives the range reported to the adapter.
     */
    private final ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
    /**
     * Page number put at the end of the URL: reset to 1 on refresh, raised before each load-more
     * and lowered again when that request fails.
     */
    private int pageIndex = 1;

    public VxatAppFragment() {
    }

    public VxatAppFragment(@NonNull String string) {
        this.string = string;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requireArguments` throws `IllegalStateException` if no arguments were set, so an
        // instance made with the empty constructor needs `setArguments` before `onCreate`.
        string = requireArguments().getString("string");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentVxatAppBinding binding, @NonNull FragmentActivity requireActivity) {
        // Keeps off-screen item views alive instead of recycling them; load-more later resizes
        // this to the row count.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
    }

    @Override
    public void lazyLoad() {
        // Starting the refresh animation fires the listener set in `onInitView`, so the first data
        // load goes through `doRefresh`.
        binding.srl.autoRefresh();
    }




    private void doRefresh(FragmentVxatAppBinding binding, final RefreshLayout refreshLayout) {

        pageIndex = 1;

        HttpRequest request = new HttpRequest();
        // URL is decoded prefix + `string` + decoded separator + page number; on refresh it always
        // ends in 1.
        request.url = stringDecrypt("", 28) +
                string +
                stringDecrypt("", 28) +
                pageIndex;
        request.execute().enqueue(new BodyConverter(2) {

            @Override @SuppressLint("SimpleDateFormat") public final void onSuccess(Object body) {
                try {
                    listmap.clear();
                    // Takes the body text between two markers, then from a third marker onward,
                    // and splits that on a separator (as a regex, per `String.split`) into one
                    // piece per entry.
                    final String[] listtemp = Utils.substringBetween(Utils.substringBetween((String) body, decryptString(""), decryptString("")), decryptString(""), "").split(decryptString(""));
                    // With no pieces the old adapter stays, yet the refresh still ends as
                    // successful.
                    if (listtemp.length != 0) {
                        for (String contentstemp : listtemp) {
                            HashMap<String,Object> map = new HashMap<>();
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            // The fourth field joins two pieces cut from the entry, with a decoded
                            // separator between them.
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")) + decryptString("") + Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            listmap.add(map);
                        }
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A fresh adapter per refresh is the one that later load-more calls notify
                        // through `getAdapter`.
                        BaseAdapter adapter = new VxatAppAdapter(listmap);
                        adapter.setOnItemClickListener((holder, view, position) -> {
                        });
                        binding.rv.setAdapter(adapter);

                    }
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }

            }

            // Decodes a hex string whose bytes are XOR-chained with a fixed key.
            public static String decryptString(String string) {
                try {
                    // Each pair of characters becomes one byte from their positions in the
                    // alphabet string. The first byte is XORed with 0x4e, and each later byte with
                    // the previous decoded byte and 101. Example: raw bytes 0x4f,0x00 give
                    // 0x4f^0x4e=0x01, then 0x01^0x00^0x65=0x64.
                    byte decryptKey = (byte) 101;
                    // An odd trailing character is dropped by the integer division.
                    int length = string.length() / 2;
                    char[] ac = string.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j ++) {
                        byte c = (byte) (("".indexOf(ac[j * 2]) << 4) | "".indexOf(ac[j * 2 + 1]));
                        bytes[j] = c;
                    }
                    byte firstByte = bytes[0];
                    bytes[0] = (byte) (firstByte ^ 0x4e);
                    for (int n = 1; n < length; n++) {
                        bytes[n] = (byte) (bytes[n - 1] ^ bytes[n] ^ decryptKey);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override public final void onError(Exception e) {
                // On network failure the refresh ends as failed and the rows on screen stay as
                // they were.
                binding.srl.finishRefresh(false);
            }
        });

    }

    private void doLoadMore(FragmentVxatAppBinding binding, final RefreshLayout refreshLayout) {

        // Raised before the request so the URL asks for the next page; `onError` undoes it.
        pageIndex++;

        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 28) +
                string +
                stringDecrypt("", 28) +
                pageIndex;
        request.execute().enqueue(new BodyConverter(2) {

            @Override @SuppressLint("SimpleDateFormat") public final void onSuccess(Object body) {
                try {
                    // Clearing first makes the inserted range reflect only this page.
                    morelistmap.clear();
                    final String[] listtemp = Utils.substringBetween(Utils.substringBetween((String) body, decryptString(""), decryptString(""))
                            , decryptString(""), "").split(decryptString(""));

                    if (listtemp.length != 0) {
                        for (String contentstemp : listtemp) {
                            HashMap<String,Object> map = new HashMap<>();
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            map.put(decryptString(""), Utils.substringBetween(contentstemp, decryptString(""), decryptString("")) + decryptString("") + Utils.substringBetween(contentstemp, decryptString(""), decryptString("")));
                            morelistmap.add(map);
                        }
                        // Example: 20 rows shown and 10 parsed gives `listmap` size 30, so the
                        // cache grows to 30 and the insert starts at 30 - 10 = 20 with count 10.
                        listmap.addAll(morelistmap);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // With no adapter yet (no successful refresh), `requireNonNull` throws
                        // `NullPointerException`, which the catch below turns into a failed
                        // load-more.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                    // Also reached when no entries were parsed, so an empty page ends as success
                    // with nothing added.
                    binding.srl.finishLoadMore(true);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }

            }

            // Decodes a hex string whose bytes are XOR-chained with a fixed key.
            public static String decryptString(String string) {
                try {
                    // Same scheme as the refresh decoder but with key 100 and first-byte mask 0xf,
                    // so it reads differently encoded strings.
                    byte decryptKey = (byte) 100;
                    int length = string.length() / 2;
                    char[] ac = string.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j ++) {
                        byte c = (byte) (("".indexOf(ac[j * 2]) << 4) | "".indexOf(ac[j * 2 + 1]));
                        bytes[j] = c;
                    }
                    byte firstByte = bytes[0];
                    bytes[0] = (byte) (firstByte ^ 0xf);
                    for (int n = 1; n < length; n++) {
                        bytes[n] = (byte) (bytes[n - 1] ^ bytes[n] ^ decryptKey);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override public final void onError(Exception e) {
                // Undoing the increment makes the next load-more ask for the same page again.
                pageIndex--;
                binding.srl.finishLoadMore(false);
            }
        });

    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String stringDecrypt(String string, int i) {
        try {
            // The key depends on `i`: for the callers' 28 it is 0x1c ^ 0x32 = 0x2e (46).
            byte decryptKey = (byte) (i ^ 0x32);
            int length = string.length() / 2;
            char[] ac = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j ++) {
                byte c = (byte) (("".indexOf(ac[j * 2]) << 4) | "".indexOf(ac[j * 2 + 1]));
                bytes[j] = c;
            }
            byte firstByte = bytes[0];
            // Only the first byte uses the fixed mask 0x57; every later byte is chained off the
            // byte decoded before it.
            bytes[0] = (byte) (firstByte ^ 0x57);
            for (int n = 1; n < length; n++) {
                bytes[n] = (byte) (bytes[n - 1] ^ bytes[n] ^ decryptKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
