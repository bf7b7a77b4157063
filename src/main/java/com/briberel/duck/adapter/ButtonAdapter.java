package com.briberel.duck.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** A list of text buttons (channels, sources): one row per map, showing its name. */
public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ButtonAdapter(ArrayList<HashMap<String, Object>> sourceData) {
        super(sourceData);
    }

    /** Shows another list; a copy is taken first, so the adapter's own list may be passed. */
    public void refreshData(ArrayList<HashMap<String, Object>> list) {
        ArrayList<HashMap<String, Object>> copy = new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemButtonBinding binding = (ItemButtonBinding) holder;
        binding.text.setText(String.valueOf(item.get(BaseActivity.stringDecrypt("", 19))));
        binding.text.setGravity(Gravity.CENTER);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
}
