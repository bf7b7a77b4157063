/*
 * Runs a paged keyword search against a remote endpoint and shows the rows in a RecyclerView
 * inside a refresh layout. lazyLoad triggers autoRefresh, whose refresh listener calls load with
 * refresh true, and the load-more listener calls it with refresh false. load moves pageOffset,
 * sends the request and, in its callback, parses the page into listmap, which the adapter shares,
 * then ends the refresh or load-more state as success or failure.
 */
package com.briberel.duck.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.HlxAppAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentVxatAppBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** App search results of the Hlx source for one keyword: 20 per page, pull to refresh, load more. */
public class HlxAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * The search keyword, read back from the arguments in onCreate.
     */
    private String string;
    /**
     * Every loaded row across pages; the adapter is built on this same list, so it is changed in
     * place and the adapter notified.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Offset of the last requested page, stepping by 20: 0, 20, 40 and so on.
     */
    private int pageOffset = 0;

    public HlxAppFragment() {
    }

    public HlxAppFragment(@NonNull String string) {
        this.string = string;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here covers both constructors, since the empty one sets no
        // keyword.
        string = requireArguments().getString("string");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentVxatAppBinding binding, @NonNull FragmentActivity requireActivity) {
        // The large cache keeps offscreen rows from being rebound as the list scrolls.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> load(binding, refreshLayout, true));
        binding.srl.setOnLoadMoreListener(refreshLayout -> load(binding, refreshLayout, false));
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    private void load(FragmentVxatAppBinding binding, RefreshLayout refreshLayout, boolean refresh) {
        // A failed load-more takes 20 back off, so a retry asks for the same page: after a failure
        // at 40 the offset returns to 20 and the next call requests 40 again.
        pageOffset = refresh ? 0 : pageOffset + 20;
        HttpRequest request = new HttpRequest();
        request.url = BaseActivity.stringDecrypt("", 83) + pageOffset + BaseActivity.stringDecrypt("", 83) + string;
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object body) {
                boolean ok = true;
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) body, new MapTypeToken().getType());
                    // If the key is absent, toJson gives "null", Gson returns null and addAll
                    // throws a NullPointerException, which the catch below turns into a failed
                    // load.
                    ArrayList<HashMap<String, Object>> page = new Gson().fromJson(new Gson().toJson(map.get(BaseActivity.stringDecrypt("", 83))), new ListMapTypeToken().getType());
                    if (refresh) {
                        listmap.clear();
                        // The old adapter is told the list is empty before the new page is added
                        // and a fresh adapter replaces it.
                        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        listmap.addAll(page);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        binding.rv.setAdapter(new HlxAppAdapter(listmap));
                    } else {
                        listmap.addAll(page);
                        // The inserted range starts at the old size: 40 rows after adding a page
                        // of 20 gives start 20, count 20.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - page.size(), page.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    ok = false;
                }
                if (refresh) {
                    refreshLayout.finishRefresh(ok);
                } else {
                    if (!ok) {
                        pageOffset -= 20;
                    }
                    refreshLayout.finishLoadMore(ok);
                }
            }

            @Override
            public void onError(Exception e) {
                if (refresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    pageOffset -= 20;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
