/*
 * Forwards pull-to-refresh and load-more gestures to the home and pan fragments, together with
 * their view bindings. Neither method checks kind: onRefresh assumes a HomeThreeFragment with its
 * binding, and onLoadMore assumes a PanThreeFragment with its binding. Each instance must
 * therefore be registered only for the gesture that matches its target, or the casts throw.
 */
package androidx.navigation.ui;

import androidx.annotation.NonNull;

import com.briberel.duck.databinding.FragmentHomeThreeBinding;
import com.briberel.duck.databinding.FragmentPanBinding;
import com.briberel.duck.fragment.HomeThreeFragment;
import com.briberel.duck.fragment.PanThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh dispatcher: kind picks the screen, target is the fragment and binding its view
 * binding.
 */
public final class FragmentRefreshDispatcher implements OnRefreshListener, OnLoadMoreListener {
    public final int kind;
    public final Object target;
    /**
     * Kept apart from target because both handlers take the binding as a separate argument.
     */
    public final Object binding;

    public FragmentRefreshDispatcher(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    /**
     * The layout is cast to SmartRefreshLayout, which holds only when this listener is set on that
     * widget.
     */
    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 5
        HomeThreeFragment.onRefreshLayout((HomeThreeFragment) this.target, (FragmentHomeThreeBinding) this.binding, (SmartRefreshLayout) refreshLayout);
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 7
        PanThreeFragment.runLoadMore((PanThreeFragment) this.target, (FragmentPanBinding) this.binding, refreshLayout);
    }
}
