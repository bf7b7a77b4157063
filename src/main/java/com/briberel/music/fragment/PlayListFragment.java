/*
 * Loads pages of playlist maps into one list that the adapter shows. A refresh requests page 0,
 * clears the list and builds a new adapter, while a load-more requests the next page and appends
 * to the same list. The BodyConverter callback first finishes the refresh or load-more indicator,
 * then parses the body. A failed load-more steps the page counter back. Because the adapter holds
 * listmap itself, the list is changed in place and never reassigned.
 */
package com.briberel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentPlaylistBinding;
import com.briberel.music.adapter.MusicPlayListTwoAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.callback.ListenerHub;
import app.dispatch.EventRouter;

/**
 * Playlists of one tag (the tag comes in the arguments): pull to refresh, load more by page; a
 * click loads that playlist's songs into the music list page.
 */
public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    /**
     * Owned by this fragment and handed to each new adapter, so clearing or appending here changes
     * what the adapter shows.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last page requested. For example, after a refresh and two load-mores it is 2, and a failed
     * third load-more returns it to 2.
     */
    private int page = 0;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity activity) {
        binding.srl.setOnRefreshListener(refreshLayout -> load(binding, refreshLayout, true));
        // The load-more listener gets this fragment and the binding, and loadMore below runs a
        // non-refresh load for such a caller.
        binding.srl.setOnLoadMoreListener(new ListenerHub(10, this, binding));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first page is only
        // loaded when lazyLoad is called.
        binding.srl.autoRefresh();
    }

    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        fragment.load(binding, refreshLayout, false);
    }

    private void load(FragmentPlaylistBinding binding, RefreshLayout refreshLayout, boolean refresh) {
        // The page moves forward before the request is sent, and onError undoes this for a
        // load-more.
        page = refresh ? 0 : page + 1;
        String tag = requireArguments().getString(BaseActivity.stringDecrypt("", 96));
        HttpRequest request = new HttpRequest();
        // The URL joins a decoded prefix, the tag, a second decoded part and the page number, so
        // each page number gives its own request.
        request.url = BaseActivity.stringDecrypt("", 97) + tag + BaseActivity.stringDecrypt("", 97) + page;
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object body) {
                if (refresh) {
                    // The indicator is finished before parsing, so it stops even when the body
                    // cannot be parsed.
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                try {
                    HashMap<String, Object> result = new Gson().fromJson((String) body, new PlayListResponseType().getType());
                    ArrayList<HashMap<String, Object>> items = new Gson().fromJson(new Gson().toJson(result.get(BaseActivity.stringDecrypt("", 97))), new PlayListItemType().getType());
                    if (refresh) {
                        listmap.clear();
                        // The current adapter still holds listmap, so it is told about the clear
                        // before the new items are added.
                        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        listmap.addAll(items);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter, with a new click host bound to this fragment, is built on
                        // each refresh.
                        MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new EventRouter(22, new PlayListFragmentPlaylistClickHost(PlayListFragment.this)));
                        binding.rv.setAdapter(adapter);
                    } else {
                        listmap.addAll(items);
                        // Only the appended range is announced: with 20 items before and 10 new,
                        // the size is 30, so the start is 30 - 10 = 20 and the count is 10.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - items.size(), items.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    // A parse failure leaves listmap unchanged. For a load-more, the page counter
                    // has already advanced and is not stepped back here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
                if (refresh) {
                    // A failed refresh keeps the previous list, while page stays at 0.
                    refreshLayout.finishRefresh(false);
                } else {
                    // Undoes the increment made in load, so the next load-more asks for the same
                    // page again.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
