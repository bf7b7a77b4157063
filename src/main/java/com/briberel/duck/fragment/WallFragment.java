/*
 * Backs one wallpaper grid page: a pull-to-refresh fetches the first page from a URL built around
 * `string` and the current `offset`, and pulling up appends the next pages. The JSON reply is
 * parsed in three steps into a list of item maps held in `listmap`. A refresh builds a new adapter
 * and grid over that list, two columns when `is` is true and three otherwise. Load-more appends to
 * the same list and announces the inserted range to the current adapter. Every network callback
 * ends the spinner, whether it succeeded or failed.
 */
package com.briberel.duck.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.WallOneAdapter;
import com.briberel.duck.adapter.WallTwoAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentWallBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

/**
 * The view binding gives access to `srl` (the refresh layout) and `rv` (the grid list); `context`
 * and `binding` come from BaseFragment.
 */
public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Path segment placed in the middle of every request URL; it is restored from the arguments in
     * onCreate.
     */
    private String string;
    /**
     * Picks the layout for the whole page: true gives WallTwoAdapter in 2 columns, false gives
     * WallOneAdapter in 3 columns, for both refresh and load-more.
     */
    private boolean is;

    /**
     * Scratch map reused by every callback: it holds first the whole reply, then the nested object
     * the list is read from.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items currently shown. A refresh replaces it with a new list, and load-more appends to it in
     * place, so later inserts land in the list the last refresh handed to its adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the most recent load-more page, kept so its size can give the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Paging position sent in the URL; it starts at 0 on each refresh and grows by 30 per
     * load-more.
     */
    private int offset = 0;

    /**
     * Used when the system recreates the page; the fields are then filled from the saved
     * arguments.
     */
    public WallFragment() {
    }

    public WallFragment(String string,boolean is) {
        this.string = string;
        this.is = is;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        arguments.putBoolean("is", is);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the page was built with the empty
        // constructor and never given arguments.
        string = requireArguments().getString("string");
        is = requireArguments().getBoolean("is");
    }

    // Decodes a hex-encoded string with a rolling XOR key
    public static String stringDecrypt(String s, int seed) {
        try {
            // Each pair of characters becomes one byte, so a 10-character input gives 5 bytes, and
            // a trailing odd character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // The first character of the pair gives the high four bits and the second the low
                // four bits.
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // Only the low 8 bits of seed ^ 3 are kept by the byte cast.
            byte key = (byte) (seed ^ 3);
            // The first byte is unmasked with a fixed constant alone; every later byte also
            // depends on the byte decoded before it.
            byte value = (byte) (bytes[0] ^ 0x35);
            bytes[0] = value;
            // Chained step: decoded[i] = decoded[i-1] ^ encoded[i] ^ key, so the bytes must be
            // processed in order from index 1 up.
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ key);
                bytes[i] = value;
            }
            // The charset is given by name, so this constructor can throw
            // UnsupportedEncodingException, which the catch below handles.
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, including a short or malformed input, returns an empty string instead
            // of throwing, so the URL or key built from it is simply shorter.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // autoRefresh triggers the refresh listener set in onInitView, so the first load takes the
        // same path as a manual pull.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding viewBinding, FragmentActivity activity) {
        // A very large cache keeps item views that have scrolled off screen instead of rebinding
        // them.
        viewBinding.rv.setItemViewCacheSize(9999);

        // Both branches send the same request and parse the reply the same way; they differ only
        // in adapter class and column count.
        viewBinding.srl.setOnRefreshListener(refreshLayout -> {
            if (is) {
                // A refresh always starts again from the first page, discarding any load-more
                // progress.
                offset = 0;
                HttpRequest request = new HttpRequest();
                // URL layout: decoded prefix, then `string`, then a decoded separator, then
                // `offset`, then a decoded suffix.
                request.url = stringDecrypt("", 126) + string + stringDecrypt("", 126) + offset + stringDecrypt("", 126);
                request.execute()
                        .enqueue(new BodyConverter(2) {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public final void onSuccess(Object response) {
                                String body = (String) response;

                                // 公共接口解析
                                try {
                                    // Step one parses the whole reply into a generic map.
                                    map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                                    // Serialising the nested value back to JSON and parsing it
                                    // again turns it into a plain HashMap. If the key is missing,
                                    // toJson(null) gives "null", so map becomes null, and the next
                                    // get throws the NullPointerException caught below.
                                    map = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                    // Step three reads the item array from the nested object as a
                                    // list of maps; this replaces listmap, not merges into it.
                                    listmap = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                                    // Animates the grid change caused by the adapter and layout
                                    // swap below.
                                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());

                                    // A new adapter is built on each refresh over the newly parsed
                                    // list, and load-more later notifies this adapter.
                                    WallTwoAdapter adapter = new WallTwoAdapter(listmap);
                                    adapter.setOnItemClickListener((view, position, data) -> {
                                });

                                    // The layout manager is set again on each refresh, so the
                                    // column count always matches `is`.
                                    viewBinding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                                    viewBinding.rv.setAdapter(adapter);
                                    // true stops the refresh spinner as a success; the catch and
                                    // onError stop it with false so it never stays spinning.
                                    viewBinding.srl.finishRefresh(true);

                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                    // Malformed JSON or a missing key lands here; the old list and
                                    // adapter stay on screen.
                                    viewBinding.srl.finishRefresh(false);
                                }
                            }

                            // Same decoding scheme as stringDecrypt, but with fixed constants in
                            // place of the seed; it is used only to produce the JSON keys in this
                            // callback.
                            public static String decrypt(String s) {
                                try {
                                    int length = s.length() / 2;
                                    char[] chars = s.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int i = 0; i < length; i++) {
                                        int high = "".indexOf(chars[i * 2]) << 4;
                                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                                    }
                                    byte key = (byte) 27;
                                    byte value = (byte) (bytes[0] ^ 4);
                                    bytes[0] = value;
                                    for (int i = 1; i < length; i++) {
                                        value = (byte) (value ^ bytes[i] ^ key);
                                        bytes[i] = value;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public final void onError(Exception exception) {
                                // Network failure only stops the spinner; offset was reset to 0
                                // before the request and stays at 0.
                                viewBinding.srl.finishRefresh(false);
                            }
                        });
            } else {
                // Same flow as the two-column branch above, but with the three-column adapter.
                offset = 0;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 126) + string + stringDecrypt("", 126) + offset + stringDecrypt("", 126);
                request.execute()
                        .enqueue(new BodyConverter(2) {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public final void onSuccess(Object response) {
                                String body = (String) response;

                                // 公共接口解析
                                try {
                                    map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                                    map = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                    listmap = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());

                                    // WallOneAdapter is used only when `is` is false, in both the
                                    // refresh and load-more paths.
                                    WallOneAdapter adapter = new WallOneAdapter(listmap);
                                    adapter.setOnItemClickListener((view, position, data) -> {
                                });

                                    // Three columns here, against two in the other branch.
                                    viewBinding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                                    viewBinding.rv.setAdapter(adapter);
                                    viewBinding.srl.finishRefresh(true);

                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                    viewBinding.srl.finishRefresh(false);
                                }
                            }

                            // Uses its own fixed constants, so its output differs from the other
                            // decrypt methods for the same input.
                            public static String decrypt(String s) {
                                try {
                                    int length = s.length() / 2;
                                    char[] chars = s.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int i = 0; i < length; i++) {
                                        int high = "".indexOf(chars[i * 2]) << 4;
                                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                                    }
                                    byte key = (byte) 74;
                                    byte value = (byte) (0x4a ^ bytes[0]);
                                    bytes[0] = value;
                                    for (int i = 1; i < length; i++) {
                                        value = (byte) (value ^ bytes[i] ^ key);
                                        bytes[i] = value;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public final void onError(Exception exception) {
                                // As in the other branch, failure leaves the current grid as it
                                // is.
                                viewBinding.srl.finishRefresh(false);
                            }
                        });
            }
        });

        // Pulling up reaches the private loadMore through the static wrapper below, passing this
        // page.
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(this, viewBinding, refreshLayout));
    }

    /**
     * Asks for the next page of 30 and appends it to the list the current adapter was built on.
     * The first refresh must have completed so that an adapter exists.
     */
    private void loadMore(FragmentWallBinding viewBinding, RefreshLayout refreshLayout) {
            if (is) {
                // The offset is advanced before the request, so the URL asks for the next page.
                // For example, after one refresh 0 becomes 30, and after a second load it becomes
                // 60.
                offset += 30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 126) + string + stringDecrypt("", 126) + offset + stringDecrypt("", 126);
                request.execute()
                        .enqueue(new BodyConverter(2) {
                            @Override
                            public final void onSuccess(Object response) {
                                String body = (String) response;

                                // 公共接口解析
                                try {
                                    // Same three-step parse as in refresh, but the page goes into
                                    // listmap1 so the old items are kept.
                                    map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                                    map = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                    listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                                    // If the page parsed to null, addAll throws
                                    // NullPointerException, which the catch below reports as a
                                    // failed load.
                                    listmap.addAll(listmap1);

                                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                                    // Start index is the size before the append. For example, with
                                    // 30 shown and 30 fetched the size is 60, so items 30 to 59
                                    // are announced. With no adapter set yet, requireNonNull
                                    // throws and the load is reported as failed.
                                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                    // Only the load-more footer is closed here; the refresh state
                                    // is not touched.
                                    viewBinding.srl.finishLoadMore(true);

                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                    // A parse failure keeps the advanced offset, so the next pull
                                    // asks for the page after this one.
                                    viewBinding.srl.finishLoadMore(false);
                                }
                            }

                            // Key decoder for this callback, using its own fixed constants.
                            public static String decrypt(String s) {
                                try {
                                    int length = s.length() / 2;
                                    char[] chars = s.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int i = 0; i < length; i++) {
                                        int high = "".indexOf(chars[i * 2]) << 4;
                                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                                    }
                                    byte key = (byte) 58;
                                    byte value = (byte) (bytes[0] ^ 0x7b);
                                    bytes[0] = value;
                                    for (int i = 1; i < length; i++) {
                                        value = (byte) (value ^ bytes[i] ^ key);
                                        bytes[i] = value;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public final void onError(Exception exception) {
                                // Rolling back the offset lets the next pull ask for the same page
                                // again after a network error.
                                offset -= 30;
                                viewBinding.srl.finishLoadMore(false);
                            }
                        });
            } else {
                // Same paging as the two-column branch: advance by 30, append, and announce the
                // range.
                offset += 30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 126) + string + stringDecrypt("", 126) + offset + stringDecrypt("", 126);
                request.execute()
                        .enqueue(new BodyConverter(2) {
                            @Override
                            public final void onSuccess(Object response) {
                                String body = (String) response;

                                // 公共接口解析
                                try {
                                    map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                                    map = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
                                    listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                                    // New items join the list the three-column adapter was built
                                    // on during the last refresh.
                                    listmap.addAll(listmap1);

                                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                                    // Range computed as in the other branch: start at the old
                                    // size, count equal to the page size.
                                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                                    viewBinding.srl.finishLoadMore(true);

                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                    viewBinding.srl.finishLoadMore(false);
                                }
                            }

                            // Key decoder for this callback, using its own fixed constants.
                            public static String decrypt(String s) {
                                try {
                                    int length = s.length() / 2;
                                    char[] chars = s.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int i = 0; i < length; i++) {
                                        int high = "".indexOf(chars[i * 2]) << 4;
                                        bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                                    }
                                    byte key = (byte) 81;
                                    byte value = (byte) (bytes[0] ^ 0x13);
                                    bytes[0] = value;
                                    for (int i = 1; i < length; i++) {
                                        value = (byte) (value ^ bytes[i] ^ key);
                                        bytes[i] = value;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public final void onError(Exception exception) {
                                // Rolls back the offset increase so a retry fetches the same page.
                                offset -= 30;
                                viewBinding.srl.finishLoadMore(false);
                            }
                        });
            }
        }

    /**
     * Static entry point used by the load-more listener; it forwards to the instance method of the
     * page passed in.
     */
    public static void loadMore(WallFragment fragment, FragmentWallBinding viewBinding, RefreshLayout refreshLayout) {
        fragment.loadMore(viewBinding, refreshLayout);
    }
}
