/*
 * Handles ListenerSet events and pull-to-refresh or load-more callbacks in one class, choosing
 * behaviour by a kind code and two untyped payloads fixed at construction. invoke passes an
 * exception to Host.handleError for kinds other than 0 and 1. onRefresh and onLoadMore cast the
 * payloads to a fragment and its binding and call that fragment's static refresh or paging helper.
 * Nothing is checked when the object is built, so a mismatched kind and payload fail with
 * ClassCastException when the callback fires.
 */
package app.callback;

import com.briberel.duck.databinding.FragmentAvatarBinding;
import com.briberel.duck.databinding.FragmentMusicOneBinding;
import com.briberel.duck.databinding.FragmentMusicTwoBinding;
import com.briberel.duck.databinding.FragmentShixinVideoBinding;
import com.briberel.duck.databinding.FragmentXjOneBinding;
import com.briberel.duck.fragment.AvatarFragment;
import com.briberel.duck.fragment.HlxSqAppFragment;
import com.briberel.duck.fragment.MusicOneFragment;
import com.briberel.duck.fragment.MusicTwoFragment;
import com.briberel.duck.fragment.ShixinVideoFragment;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.exoplayer2.util.ListenerSet;

final public class StateDispatcher implements ListenerSet.Event, OnRefreshListener, OnLoadMoreListener {
    /**
     * Each method interprets this separately; for example kind 5 means MusicOneFragment in
     * onRefresh but MusicTwoFragment in onLoadMore, and in invoke it reports an error.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public StateDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object target) {
        switch (kind) {
            case 0: {
                // only checks the target type
                Host host = (Host) target;
            }
            break;
            case 1: {
                // only checks the target type
                Host host = (Host) target;
            }
            break;
            // Any kind other than 0 and 1 reports an error; first must be a Host.Key and second an
            // Exception, and a null second passes the cast and reaches handleError as null.
            default: {
                Host.Key action = (Host.Key) first;
                Exception error = (Exception) second;
                Host host = (Host) target;
                host.handleError(action, error);
            }
            break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // The cast runs before branching, so every kind needs a SmartRefreshLayout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        // Kind 5 refreshes MusicOneFragment, kind 7 ShixinVideoFragment, and all other kinds
        // XjOneFragment.
        switch (kind) {
            case 5: {
                Object first = this.first;
                Object second = this.second;
                MusicOneFragment.handleRefresh((MusicOneFragment) first, (FragmentMusicOneBinding) second, refreshLayout);
            }
            break;
            case 7: {
                Object first = this.first;
                Object second = this.second;
                ShixinVideoFragment.refreshList((ShixinVideoFragment) first, (FragmentShixinVideoBinding) second, refreshLayout);
            }
            break;
            default: {
                Object first = this.first;
                Object second = this.second;
                XjOneFragment.refreshList((XjOneFragment) first, (FragmentXjOneBinding) second, refreshLayout);
            }
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Kind 3 pages AvatarFragment and kind 4 HlxSqAppFragment; both kind 4 and the default
        // branch cast second to FragmentMusicTwoBinding, so HlxSqAppFragment is driven with the
        // same binding type as MusicTwoFragment.
        switch (kind) {
            case 3: {
                Object first = this.first;
                Object second = this.second;
                AvatarFragment.loadMore((AvatarFragment) first, (FragmentAvatarBinding) second, refreshLayout);
            }
            break;
            case 4: {
                Object first = this.first;
                Object second = this.second;
                HlxSqAppFragment.loadMore((HlxSqAppFragment) first, (FragmentMusicTwoBinding) second, refreshLayout);
            }
            break;
            default: {
                Object first = this.first;
                Object second = this.second;
                MusicTwoFragment.callLoadMore((MusicTwoFragment) first, (FragmentMusicTwoBinding) second, refreshLayout);
            }
        }
    }
}
