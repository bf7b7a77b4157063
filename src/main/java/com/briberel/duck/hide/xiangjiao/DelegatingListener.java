/*
 * Routes callbacks from three unrelated UI sources to static handlers on whichever object was
 * passed in as owner. A refresh goes to a fragment, an item click to the search screen, and a
 * "more" click to a music list. Each method casts owner to the type its callback expects, so one
 * instance is only valid for the single callback kind that matches its owner.
 */
package com.briberel.duck.hide.xiangjiao;

import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.activity.MovieSearchActivity;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.adapter.MusicAdapter;
import com.briberel.music.fragment.MusicListCallback;
import com.briberel.music.fragment.MusicListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Shared listener that forwards each callback to its owner.
public final class DelegatingListener implements OnRefreshListener, BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener {
    /**
     * Held untyped and cast on every callback, so a mismatched owner fails with ClassCastException
     * at the moment the event fires, not at construction.
     */
    public final Object owner;

    public DelegatingListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The cast relies on the listener only being registered on a SmartRefreshLayout.
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        XjThreeFragment.refreshList((XjThreeFragment) owner, layout);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item arrives as Object and is cast unchecked to a map, so a non-map item fails
        // later, wherever a value is read from it.
        MovieSearchActivity.onItemSelected((MovieSearchActivity) owner, view, (HashMap<String, Object>) item, position);
    }

    @Override
    public void onMoreClick(HashMap item) {
        MusicListCallback outerClass = (MusicListCallback) owner;
        MusicListFragment fragment = outerClass.outer;
        // The message is shown against the hosting activity's root view, so the fragment must be
        // attached to a MusicActivity when the click happens.
        Utils.showLayoutMessage(fragment.context, String.valueOf(item.get(MusicListCallback.decryptText(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }
}
