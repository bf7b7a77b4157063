/*
 * Hosts an LrcView taken from the layout binding and exposes it publicly so other code can drive
 * the lyric display directly.
 */
package com.briberel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {

    /**
     * Stays null until onInitView runs.
     */
    public LrcView lrcView;

    @Override

    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding binding, FragmentActivity mActivity) {

        lrcView = binding.lrcview;

    }

    public void setLrcView(String lrc) {

    }

    @Override

    public void lazyLoad() {

    }

}
