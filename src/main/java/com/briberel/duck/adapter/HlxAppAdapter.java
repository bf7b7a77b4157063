/*
 * Binds each map to an image row with a picture, a name, and a content line built from two map
 * values and two decoded fragments. getItemViewType returns the position, so each position has its
 * own view type. The image request is assembled first and passed through a cross-fade helper
 * before it is loaded into the view.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageVxatBinding vxatBinding = (ItemImageVxatBinding) binding;
        // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the image is
        // decoded at its own size before the center crop. into() on the ImageView also cancels
        // that view's previous request.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 97)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(vxatBinding.image);
        vxatBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 97))));
        // String concatenation writes a missing value as null rather than failing.
        vxatBinding.content.setText(item.get(stringDecrypt("", 97)) + stringDecrypt("", 97) + item.get(stringDecrypt("", 97)) + stringDecrypt("", 97));
    }


    public HlxAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    // Hex-decodes the string through the seed alphabet, then undoes a chained XOR derived from key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] str2char = str.toCharArray();
            byte[] bytes = new byte[len];
            String seed = "";
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((seed.indexOf(str2char[2 * i]) << 4)
                        | seed.indexOf(str2char[2 * i + 1]));
            }
            byte fkey = (byte) (0x7a ^ key);
            // Only this first-byte constant differs from HistoryAdapter's copy; with key 97, fkey
            // is 0x7a ^ 0x61 = 0x1b.
            byte last = (byte) (0xc ^ bytes[0]);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ fkey);
                bytes[i] = last;
            }
            return new String(bytes, seed);
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }
}
