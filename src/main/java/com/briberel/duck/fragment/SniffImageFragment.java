/*
 * Lists sniffed image entries in a RecyclerView. onInitView builds an ImageSniffAdapter over
 * listmap with a 200 ms slide-in animation. addImages and removeDataAll forward to that adapter,
 * so both require onInitView to have run. Item clicks pass through onImageItemClick to
 * handleImageItemClick, whose body is empty, so a tap does nothing here.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.adapter.ImageSniffAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    private ImageSniffAdapter imageSniffAdapter;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(final HashMap<String, Object> map) {
        imageSniffAdapter.addData(map);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(final Bundle savedInstanceState, final FragmentSniffImageBinding viewBinding, final FragmentActivity requireActivity) {
        final SlideInUpAnimator animation = new SlideInUpAnimator();
        animation.setAddDuration(200);
        viewBinding.rv.setItemAnimator(animation);
        // A cache of 9999 views keeps off-screen rows alive rather than recycling them.
        viewBinding.rv.setItemViewCacheSize(9999);

        imageSniffAdapter = new ImageSniffAdapter(listmap);
        // The clicked row's map is cast to a raw HashMap and passed on with its position n.
        imageSniffAdapter.setOnItemClickListener((view, n, map) -> onImageItemClick(view, (HashMap) map, n));
        viewBinding.rv.setAdapter(imageSniffAdapter);
    }

    public void removeDataAll() {
        imageSniffAdapter.removeDataAll();
    }

    public static void onImageItemClick(final View view, final HashMap map, final int n) {
        handleImageItemClick(view, map, n);
    }

    private static void handleImageItemClick(final View view, final HashMap map, final int n) {
    }
}
