/*
 * Binds each item map to a single row layout with a text label and an image. Glide loads the
 * image, and the request is wrapped in a 300 ms cross-fade before it is attached to the view.
 * Every position uses view type 0 and the ItemShixinVideoListBinding class, so rows never mix
 * layouts.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.support.v4.media.CrossFadeAndItemKeyOutlines;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemShixinVideoListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ShixinVideoListAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // One view type for every item, matching the single binding class that onCreateView
        // returns.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShixinVideoListBinding.class;
    }
    
    public ShixinVideoListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // Works like the fragment's helper but with other constants: the first byte is XORed
            // with 0x5f and later bytes are chained with the previous decoded byte and (i ^ 0x73).
            byte b = (byte) (i ^ 0x73);
            byte b1 = (byte) (bs[0] ^ 0x5f);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemShixinVideoListBinding binding2 = (ItemShixinVideoListBinding) binding;
        // String.valueOf turns a missing entry into the text "null" instead of throwing.
        binding2.text.setText(String.valueOf(item.get(stringDecrypt("", 100))));
        // The image address is read from the item the same way, and the finished Glide request
        // goes through applyCrossFade before into() binds it to the image view.
        CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                Glide.with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 100))))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE))
                .into(binding2.image);
    }
}
