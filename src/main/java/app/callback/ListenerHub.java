/*
 * Multi-purpose callback object in which a kind code and two untyped payloads decide which typed
 * handler receives each call. As a ListenerSet event it forwards a Host.Key and a payload to one
 * of three Host methods. As an item click listener it opens ShixinListActivity for the clicked
 * row. As a refresh and load-more listener it routes to a fragment's static helper together with
 * that fragment's view binding. Payload types must match the kind chosen at construction, because
 * every branch casts without checking.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import com.briberel.duck.activity.ShixinActivity;
import com.briberel.duck.activity.ShixinLiveListCallback;
import com.briberel.duck.activity.ShixinListActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentHotSearchBinding;
import com.briberel.duck.databinding.FragmentMovieBinding;
import com.briberel.duck.databinding.FragmentPanBinding;
import com.briberel.duck.databinding.FragmentPlaylistBinding;
import com.briberel.duck.databinding.FragmentWallBinding;
import com.briberel.duck.fragment.HotSearchFragment;
import com.briberel.duck.fragment.PanThreeFragment;
import com.briberel.duck.fragment.WallFragment;
import com.briberel.movie.fragment.MovieSearchFragment;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.PlayListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;


import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

public final class ListenerHub implements ListenerSet.Event, BaseAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read by invoke, onRefresh and onLoadMore, each with its own case values; onItemClick ignores
     * it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void invoke(Object target) {
        // Kind 0 binds data, kind 1 applies state, and any other kind applies a layout; second is
        // passed on uncast, so any object or null reaches the Host.
        switch (kind) {
            case 0: {
                Host.Key key = (Host.Key) first;
                Object data = second;
                Host host = (Host) target;
                host.bindData(key, data);
            }
            break;
            case 1: {
                Host.Key action = (Host.Key) first;
                Object option = second;
                Host host = (Host) target;
                host.applyState(action, option);
            }
            break;
            default: {
                Host.Key action = (Host.Key) first;
                Object layout = second;
                Host host = (Host) target;
                host.applyLayout(action, layout);
            }
            break;
        }
    }

    @Override
    public final void onItemClick(View view, int pos, Object item) {
        // first must be the ShixinLiveListCallback whose outer ShixinActivity supplies the
        // context, config and startActivity, and second the row list the adapter shows; pos
        // indexes that list directly, so it must lie in 0..size-1 or get throws
        // IndexOutOfBoundsException.
        ShixinLiveListCallback instance = (ShixinLiveListCallback) this.first;
        ArrayList<HashMap<String, Object>> arrayList = (ArrayList<HashMap<String, Object>>) this.second;

        // setClass makes this an explicit intent aimed at ShixinListActivity.
        Intent intent = new Intent();
        ShixinActivity activity = instance.this$0;
        intent.setClass(activity.context, ShixinListActivity.class);
        // The first extra is one field of the clicked row as text; a missing field becomes "null".
        intent.putExtra(ShixinLiveListCallback.decodeString("6f585b5f"),
                String.valueOf(arrayList.get(pos).get(ShixinLiveListCallback.decodeString("754a4a4f5e"))));
        // The second extra is a config value as text with every occurrence of a decodeString
        // result removed by replace, followed by another field of the clicked row; string
        // concatenation turns a missing field into "null".
        intent.putExtra(ShixinLiveListCallback.decodeString("745049"),
                String.valueOf(activity.config.get(ShixinLiveListCallback.decodeString("e6167e3d3a76192b78052368")))
                        .replace(ShixinLiveListCallback.decodeString("6b4e4b56170d5b5b"), "")
                        + arrayList.get(pos).get(ShixinLiveListCallback.decodeString("60525741404157")));

        activity.startActivity(intent);
    }

    // computeLayout was DefaultTrackSelector's per-group video track sizing (ExoPlayer's own
    // package-private code that R8 merged in here); the library holds it, so it stays there.

    public ListenerHub(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // The cast runs before the switch, so every kind requires a SmartRefreshLayout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        // Kind 5 refreshes HotSearchFragment, kind 6 PanThreeFragment, and any other kind
        // MovieSearchFragment.
        switch (kind) {
            case 5: {
                Object first = this.first;
                Object second = this.second;
                HotSearchFragment.onRefresh((HotSearchFragment) first, (FragmentHotSearchBinding) second, refreshLayout);
            }
            break;
            case 6: {
                Object first = this.first;
                Object second = this.second;
                PanThreeFragment.refreshData((PanThreeFragment) first, (FragmentPanBinding) second, refreshLayout);
            }
            break;
            default: {
                Object first = this.first;
                Object second = this.second;
                MovieSearchFragment.refreshMovies((MovieSearchFragment) first, (FragmentMovieBinding) second, refreshLayout);
            }
            break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Kind 7 pages WallFragment, kind 9 runs a song search and any other kind pages
        // PlayListFragment; the case values differ from onRefresh, so one instance with kind 6
        // refreshes PanThreeFragment but pages PlayListFragment.
        switch (kind) {
            case 7: {
                Object first = this.first;
                Object second = this.second;
                WallFragment.loadMore((WallFragment) first, (FragmentWallBinding) second, refreshLayout);
            }
            break;
            case 9: {
                Object first = this.first;
                Object second = this.second;
                // Only this branch expects second to be a String query instead of a binding.
                MusicListFragment.handleSearchSong((MusicListFragment) first, (String) second, refreshLayout);
            }
            break;
            default: {
                Object first = this.first;
                Object second = this.second;
                PlayListFragment.loadMore((PlayListFragment) first, (FragmentPlaylistBinding) second, refreshLayout);
            }
        }
    }
}
