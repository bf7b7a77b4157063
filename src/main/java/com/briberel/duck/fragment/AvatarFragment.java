/*
 * Shows a list of avatar entries fetched over HTTP, with pull-to-refresh for the first page and
 * load-more for later pages. onInitView wires both gestures and starts a refresh at once;
 * onRefresh resets the page counter, cuts the response body into pieces, turns each piece into a
 * four-entry map and installs a new AvatarAdapter. onLoadMore advances the counter, parses the
 * next page the same way and appends it to listmap. Every URL, header name, marker and map key
 * comes from one of three decrypt helpers, which differ only in their constants.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.dispatch.CallbackDispatcher2;
import com.lorvavo.utils.HttpRequest;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.adapter.AvatarAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentAvatarBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {

    private String str;

    /**
     * Pieces split from the latest response body, one per list entry; replaced on every successful
     * response.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Every row shown so far: refresh rebuilds it and load-more appends to it, so its size is
     * where the next page's rows start.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    /**
     * Rows parsed from the latest load-more page only, kept apart so the inserted range can be
     * reported.
     */
    private ArrayList<HashMap<String,Object>> listmapa = new ArrayList<>();
    /**
     * Page counter: refresh sets it to 1, load-more raises it before each request and lowers it
     * again on a network error.
     */
    private int ye = 0;

    public AvatarFragment() {
    }

    public AvatarFragment(String str) {
        this.str = str;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("str", str);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so a page made directly with the
        // empty constructor fails here.
        str = requireArguments().getString("str");
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        Utils.applyViewOutline(binding.rv,10);
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(binding, refreshLayout));
        // Listeners are set first, because this call fires the refresh listener with no delay and
        // so triggers the first onRefresh.
        binding.srl.autoRefresh(0);


    }

    private void onRefresh(FragmentAvatarBinding binding, RefreshLayout refreshLayout){
        // throws if the fragment is no longer attached
        requireContext();
        // A request goes out only when Utils.hasWifiOrEthernet returns false.
        if (!Utils.hasWifiOrEthernet()) {
            ye = 1;
            HttpRequest request = new HttpRequest();
            // The base address is decoded with startKey 90; the page path in str is appended.
            request.url = stringDecrypt("",90) + str;
            request.addHeader(
                    stringDecrypt("",90),
                    WebSettings.getDefaultUserAgent(context)
            );
            // The callback writes to the list fields and the binding, so both must still be valid
            // when the response arrives.
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object o) {
                    String str = (String) o;
                    // Shows the raw response body in a dialog before parsing.
                    Utils.showConfirmDialog(context, "", str);
                    try {
                        list.clear();
                        listmap.clear();
                        // Cuts out a block between two markers, then takes what follows a third
                        // marker, and splits that by a separator; each resulting piece is one
                        // entry.
                        list=new ArrayList<>(Arrays .asList(Utils.substringBetween(Utils.substringBetween(str, refreshStringDecrypt(""), refreshStringDecrypt("")),refreshStringDecrypt(""),"").split(refreshStringDecrypt(""))));
                        for (int x = 0; x < list .size(); x++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            // Each entry becomes a map with four keys; the first and fourth values
                            // get a constant prefix, and the third is trimmed.
                            hashMap.put(refreshStringDecrypt(""), refreshStringDecrypt("") + Utils.substringBetween(list .get((int)x), refreshStringDecrypt(""), refreshStringDecrypt("")));
                            hashMap.put(refreshStringDecrypt(""), Utils.substringBetween(list .get((int)x), refreshStringDecrypt(""), refreshStringDecrypt("")));
                            hashMap.put(refreshStringDecrypt(""), Utils.substringBetween(list .get((int)x), refreshStringDecrypt(""), refreshStringDecrypt("")).trim());
                            hashMap.put(refreshStringDecrypt(""), refreshStringDecrypt("") + Utils.substringBetween(list .get((int)x), refreshStringDecrypt(""), refreshStringDecrypt("")));
                            listmap.add(hashMap);
                        }

                        // A new adapter is made on every refresh, which drops any rows appended by
                        // earlier load-more calls.
                        AvatarAdapter adapter = new AvatarAdapter(listmap);
                        adapter.setOnItemClickListener(new CallbackDispatcher2(15, new MyGalleryAdapter.OnItemClickListener(AvatarFragment.this)));
                        // Must run before setAdapter so the change in the list's layout is
                        // animated.
                        TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                        binding.rv.setAdapter(adapter);
                        binding.srl.finishRefresh(true);
                    } catch (Exception e) {
                        // Any parse failure, including a missing marker, ends the refresh as
                        // failed instead of crashing.
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                    }
                }

                @Override
                public final void onError(Exception e) {
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    private void onLoadMore(FragmentAvatarBinding binding, RefreshLayout refreshLayout){
        // throws if the fragment is no longer attached
        requireContext();
        if (!Utils.hasWifiOrEthernet()) {
            // Raised before the request so the URL asks for the next page; after refresh (1) the
            // first load-more asks for page 2.
            ye++;

            HttpRequest request = new HttpRequest();
            // The URL is three decoded parts joined around str and the page number.
            request.url = stringDecrypt("",90) + str + stringDecrypt("",90) + ye + stringDecrypt("",90);
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object o) {
                    String str = (String) o;
                    try {
                        list.clear();
                        listmapa.clear();
                        list=new ArrayList<>(Arrays .asList(Utils.substringBetween(Utils.substringBetween(str, loadMoreStringDecrypt(""), loadMoreStringDecrypt("")),loadMoreStringDecrypt(""),"").split(loadMoreStringDecrypt(""))));
                        for (int x = 0; x < list .size(); x++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put(loadMoreStringDecrypt(""), loadMoreStringDecrypt("") + Utils.substringBetween(list .get((int)x), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            hashMap.put(loadMoreStringDecrypt(""), Utils.substringBetween(list .get((int)x), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            hashMap.put(loadMoreStringDecrypt(""), Utils.substringBetween(list .get((int)x), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")).trim());
                            hashMap.put(loadMoreStringDecrypt(""), loadMoreStringDecrypt("") + Utils.substringBetween(list .get((int)x), loadMoreStringDecrypt(""), loadMoreStringDecrypt("")));
                            listmapa.add(hashMap);
                        }
                        listmap.addAll(listmapa);
                        TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                        // The start position is the old row count: with 20 rows and a 10-row page,
                        // listmap grows to 30 and the range inserted is 30 - 10 = 20, count 10.
                        // requireNonNull throws if no refresh has set an adapter yet, and the
                        // catch below then ends loading as failed.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmapa.size(),listmapa.size());
                        binding.srl.finishLoadMore(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.srl.finishLoadMore(false);
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // Undoes the increment so the next attempt asks for the same page again.
                    ye--;
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }

    /**
     * Turns each pair of characters into one byte, then undoes a chained XOR, so one routine
     * serves every value that needs a different key.
     */
    public static String stringDecrypt(String src, int startKey) {
        try {
            char keyC1 = 0x16;
            // The chain key depends on the caller: startKey 90 (0x5A) gives 0x5A ^ 0x68 = 0x32,
            // that is 50.
            int key = startKey ^ 0x68;

            // Length is halved with rounding down, so an odd-length input drops its last
            // character.
            byte decToBcd[] = new byte[src.length() / 2];
            char[] srcArray = src.toCharArray();
            for (int i = 0; i < decToBcd.length; i++) {
                // A character's position in the lookup string gives the high four bits of the byte
                // and the next character's the low four bits.
                int high = "".indexOf(srcArray[i * 2])<<4;
                int low = "".indexOf(srcArray[i * 2 + 1]);
                decToBcd[i] = (byte)(high | low);
            }
            // Only the first byte uses the fixed key; each later byte is XORed with the previous
            // decoded byte and the chain key. With bytes 0x10, 0x20 and key 50 this yields 0x10 ^
            // 0x16 = 0x06, then 0x20 ^ 0x06 ^ 0x32 = 0x14.
            byte start = (byte)(decToBcd[0] ^ keyC1);
            decToBcd[0] = start;
            for (int i=1;i<decToBcd.length;i++) {
                start = (byte) (decToBcd[i] ^ start ^ key);
                decToBcd[i] = start;
            }
            return new String(decToBcd, "");
        } catch (Exception e) {
            // An input under two characters leaves the array empty, so reading the first byte
            // throws; like a bad charset name, this ends in an empty result.
            e.printStackTrace();
        }
        return "";
    }

    // decodes the strings used by the refresh callback
    private static String refreshStringDecrypt(String src) {
        try {
            byte decToBcd[] = new byte[src.length() / 2];
            char[] srcArray = src.toCharArray();
            for (int i = 0; i < decToBcd.length; i++) {
                int high = "".indexOf(srcArray[i * 2])<<4;
                int low = "".indexOf(srcArray[i * 2 + 1]);
                decToBcd[i] = (byte)(high | low);
            }
            // Same steps as stringDecrypt, with 0x43 for the first byte and 14 as the chain key.
            byte start = (byte)(decToBcd[0] ^ 0x43);
            decToBcd[0] = start;
            for (int i=1;i<decToBcd.length;i++) {
                start = (byte) (decToBcd[i] ^ start ^ 14);
                decToBcd[i] = start;
            }
            return new String(decToBcd, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // decodes the strings used by the load-more callback
    private static String loadMoreStringDecrypt(String src) {
        try {
            byte decToBcd[] = new byte[src.length() / 2];
            char[] srcArray = src.toCharArray();
            for (int i = 0; i < decToBcd.length; i++) {
                int high = "".indexOf(srcArray[i * 2])<<4;
                int low = "".indexOf(srcArray[i * 2 + 1]);
                decToBcd[i] = (byte)(high | low);
            }
            // Same steps as stringDecrypt, with 0x4e for the first byte and 94 as the chain key.
            byte start = (byte)(decToBcd[0] ^ 0x4e);
            decToBcd[0] = start;
            for (int i=1;i<decToBcd.length;i++) {
                start = (byte) (decToBcd[i] ^ start ^ 94);
                decToBcd[i] = start;
            }
            return new String(decToBcd, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lets code outside the class start the next page, since onLoadMore is private.
     */
    public static void loadMore(AvatarFragment fragment, FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
        fragment.onLoadMore(binding, refreshLayout);
    }

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class MyGalleryAdapter {
        /**
         * Carries the fragment the dispatcher should act on when an item is clicked.
         */
        public static final class OnItemClickListener {
            public final AvatarFragment owner;

            public OnItemClickListener(AvatarFragment owner) {
                this.owner = owner;
            }

            public static String decryptString(String s) {
                // With startKey 0 the chain key is just 0x68, 104.
                return AvatarFragment.stringDecrypt(s, 0);
            }
        }
    }
}
