/*
 * Binds each row map to an ItemWallTwoBinding image. There is a single view type, and no text is
 * set. Glide loads the image from the value under one key, taken from the context that BaseAdapter
 * records when rows are created.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper grid of the HC wallpaper tab: one image per row map. */
public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HcWallAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemWallTwoBinding binding = (ItemWallTwoBinding) viewBinding;
        // fitCenter keeps the whole image visible instead of cropping it. Priority.IMMEDIATE asks
        // Glide to start this request ahead of lower-priority ones.
        Glide.with(context)
                .load(String.valueOf(item.get(BaseActivity.stringDecrypt("", 102))))
                .fitCenter()
                .priority(Priority.IMMEDIATE)
                .into(binding.image);
    }
}
