/*
 * Shows a two-column staggered list of items fetched page by page over HTTP, with pull-to-refresh
 * and load-more driven by the SmartRefreshLayout in the binding. lazyLoad calls autoRefresh, which
 * fires the refresh listener installed in onInitView. refreshData resets the offset, replaces
 * listmap and installs a new adapter and layout manager. loadMoreData advances the offset, appends
 * the next page to listmap (the list handed to the adapter) and notifies the inserted range. The
 * string field, reread from the arguments in onCreate, ends every request URL.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.StickerAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentWallBinding;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Last part of every request URL.
     */
    private String string;

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    // Offset of the next page, advanced by 100 on every load-more
    private int pageOffset = 0;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Full list given to the adapter: replaced on each refresh, grown on each load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Page parsed by the latest load-more; its size gives the range to insert.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * With this constructor and no arguments set later, requireArguments in onCreate throws
     * IllegalStateException.
     */
    public StickerFragment() {
    }

    public StickerFragment(String string) {
        this.string = string;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments, so the value is the same whether the fragment
        // was built by code or recreated.
        string = requireArguments().getString("string");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding wallBinding, FragmentActivity fragmentActivity) {
        // Keeps up to 9999 off-screen item views cached rather than rebinding them on scroll.
        wallBinding.rv.setItemViewCacheSize(9999);
        wallBinding.srl.setOnRefreshListener(layout -> refreshData(wallBinding, layout));
        wallBinding.srl.setOnLoadMoreListener(layout -> loadMoreData(wallBinding, layout));
    }

    private void refreshData(FragmentWallBinding wallBinding, RefreshLayout layout) {
        // Refresh always starts again from the first page.
        pageOffset = 0;
        HttpRequest request = new HttpRequest();
        // URL is a fixed prefix, the page offset, a fixed separator, then the string argument.
        request.url = stringDecrypt("", 122) + pageOffset + stringDecrypt("", 122) + string;
        request.addParam(stringDecrypt("", 122), stringDecrypt("", 122));
        request.execute().enqueue(new BodyConverter(2) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object o) {
                String str = (String) o;
                try {
                    // Malformed JSON throws JsonSyntaxException, caught below so the refresh ends
                    // as failed.
                    listmap = new Gson().fromJson(str, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                    StickerAdapter adapter = new StickerAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.StickerItemClickListener(10));
                    // Two spans; orientation 1 is VERTICAL.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                    // 0 is GAP_HANDLING_NONE, so items are not shuffled between columns to fill
                    // gaps.
                    staggeredGridLayoutManager.setGapStrategy(0);
                    wallBinding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
                    wallBinding.rv.setLayoutManager(staggeredGridLayoutManager);
                    wallBinding.rv.setItemAnimator(new DefaultItemAnimator());
                    wallBinding.rv.setAdapter(adapter);
                    // Only reached once the adapter is attached, so the spinner reports success
                    // only when the list is shown.
                    wallBinding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    wallBinding.srl.finishRefresh(false);
                }
            }

            @Override
            public final void onError(Exception e) {
                // Network failure ends the spinner as failed; the offset stays at 0.
                wallBinding.srl.finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentWallBinding wallBinding, RefreshLayout layout) {
        // Advanced before the request so the URL asks for the next page: after a refresh, the
        // first load-more requests offset 100, the second 200.
        pageOffset += 100;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 122) + pageOffset + stringDecrypt("", 122) + string;
        request.addParam(stringDecrypt("", 122), stringDecrypt("", 122));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String str = (String) o;
                try {
                    listmap1 = new Gson().fromJson(str, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
                    listmap.addAll(listmap1);
                    // Throws NullPointerException when no adapter exists yet, such as a load-more
                    // before any successful refresh; the catch below ends the load-more as failed.
                    Objects.requireNonNull(wallBinding.rv.getAdapter());
                    // Start index is the old list size. Example: 100 items plus a 100-item page
                    // gives 200, so items 100 to 199 are reported as inserted.
                    wallBinding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    wallBinding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    wallBinding.srl.finishLoadMore(false);
                }
            }

            @Override
            public final void onError(Exception e) {
                // Rolls the offset back so the next load-more asks for the same page again.
                pageOffset -= 100;
                wallBinding.srl.finishLoadMore(false);
            }
        });
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument
    public static String stringDecrypt(String input, int key) {
        try {
            final int length = input.length() / 2;
            final char[] hexChars = input.toCharArray();
            // An odd trailing character is dropped, since length is half the input length rounded
            // down.
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string gives the high four bits, the second's the low four.
                data[i] = (byte) (("".indexOf(hexChars[pos])) << 4 | ("".indexOf(hexChars[pos + 1])));
            }
            // For key 122 this is 0x7A ^ 0x55 = 0x2F.
            byte initialKey = (byte) (key ^ 0x55);
            byte prevByte = (byte) (data[0] ^ 0x74);
            data[0] = prevByte;
            for (int i = 1; i < data.length; i++) {
                // Each byte is XORed with the previously decoded byte and the derived key, so
                // bytes must be decoded in order from the first.
                prevByte = (byte) (data[i] ^ prevByte ^ initialKey);
                data[i] = prevByte;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders let listener classes outside this class call the private load methods.
     */
    public static void runLoadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout layout) {
        fragment.loadMoreData(binding, layout);
    }

    public static void runRefresh(StickerFragment fragment, FragmentWallBinding binding, SmartRefreshLayout layout) {
        fragment.refreshData(binding, layout);
    }
}
