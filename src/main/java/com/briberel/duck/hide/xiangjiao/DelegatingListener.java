package com.briberel.duck.hide.xiangjiao;

import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.Utils;
import com.briberel.movie.activity.MovieSearchActivity;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.adapter.MusicAdapter;
import com.briberel.music.fragment.MusicListCallback;
import com.briberel.music.fragment.MusicListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import refresh.RefreshListener;

// Shared listener that forwards each callback to its owner.
public final class DelegatingListener implements RefreshListener, BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener {
    public final Object owner;

    public DelegatingListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(SmartRefreshLayout layout) {
        XjThreeFragment.refreshList((XjThreeFragment) owner, layout);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        MovieSearchActivity.onItemSelected((MovieSearchActivity) owner, view, (HashMap<String, Object>) item, position);
    }

    @Override
    public void onMoreClick(HashMap<String, Object> item) {
        MusicListCallback outerClass = (MusicListCallback) owner;
        MusicListFragment fragment = outerClass.outer;
        Utils.showLayoutMessage(fragment.context, String.valueOf(item.get(MusicListCallback.decryptText(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }
}
