/*
 * Binds a list of string-keyed maps to video item rows that share one layout. Each row sets its
 * text and shows a position badge only when the map holds the key. It then loads an image through
 * Glide. Map keys come from this class's own stringDecrypt, whose constants differ from the
 * fragment's.
 */
package com.briberel.duck.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemVideoBinding;

import android.support.v4.media.CrossFadeAndItemKeyOutlines;

import java.util.ArrayList;
import java.util.HashMap;

public class XjOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public XjOneListAdapter(ArrayList<HashMap<String, Object>> _list) {
        super(_list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // With a single view type, every row uses the same layout and recycles with every other
        // row.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Returns the binding class rather than an instance, and the base adapter creates it.
        return ItemVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding $_binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        final ItemVideoBinding _binding = (ItemVideoBinding) $_binding;
        // String.valueOf shows the text "null" when the key is absent.
        _binding.text.setText(String.valueOf(map.get(stringDecrypt("", 11))));
        if (map.containsKey(stringDecrypt("", 11))){
            _binding.position.setVisibility(View.VISIBLE);
            _binding.position.setText(String.valueOf(map.get(stringDecrypt("", 11))));
        } else {
            // Hiding the badge explicitly stops a recycled row from keeping an earlier item's
            // badge.
            _binding.position.setVisibility(View.GONE);
        }
          // Integer.MIN_VALUE is Glide's original-size marker, so the image is requested at full
          // size, cropped to the view and loaded first.
          CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                  Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 11)))).centerCrop()
                          .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(_binding.image);
    }
    /**
     * Same pair-and-chain decoding as the fragment's, but it uses the key _word ^ 0x4e and the
     * first-byte mask 0x23. Word 11 gives key 0x45, so strings made for one class won't decode in
     * the other.
     */
    public static String stringDecrypt(String _str, int _word) {
        try {
            int length = _str.length() / 2;
            char[] chars = _str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i=0; i< length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            byte word = (byte) (_word^ 0x4e);
            bytes[0] = (byte) (bytes[0] ^ 0x23);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^bytes[i - 1] ^ word);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
