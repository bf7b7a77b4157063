/*
 * Binds each game map to an ItemSgameBinding row, with a single view type. The cover is loaded
 * with Glide and center-cropped. The context is available because BaseAdapter records it when rows
 * are created, which happens before any bind.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemSgameBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Game search results: cover image and name of each game. */
public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public GameSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSgameBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemSgameBinding binding = (ItemSgameBinding) viewBinding;
        // Both the image and the text read the value of the same key. String.valueOf turns a
        // missing value into "null", which Glide then tries to load.
        Glide.with(context).load(String.valueOf(item.get(BaseActivity.stringDecrypt("", 121)))).centerCrop().into(binding.image);
        // A missing name shows as the text "null".
        binding.text.setText(String.valueOf(item.get(BaseActivity.stringDecrypt("", 121))));
    }
}
