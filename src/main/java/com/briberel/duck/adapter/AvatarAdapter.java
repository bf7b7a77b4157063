/*
 * Shows avatar rows of an ItemAvatarBinding, each with an image and two text lines filled from one
 * HashMap item. onBindView loads one stringified value through Glide at original size and places
 * two more into txt1 and txt2, with map keys decoded by stringDecrypt on each bind. Every item
 * reports view type 0, matching the single binding class from onCreateView.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarAdapter extends BaseAdapter<HashMap<String,Object>> {

    @Override
    public void onBindView(final ViewBinding _vBinding, final HashMap<String,Object> item, final int position, final int viewType, ArrayList<HashMap<String,Object>> list){
        final ItemAvatarBinding binding = (ItemAvatarBinding) _vBinding;
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 98)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);
        // String.valueOf shows a missing entry as the text "null" instead of leaving the field
        // blank.
        binding.txt1.setText(String.valueOf(item.get(stringDecrypt("", 98))));
        binding.txt2.setText(String.valueOf(item.get(stringDecrypt("", 98))));
    }

    public AvatarAdapter(ArrayList<HashMap<String,Object>> _arr){
        super(_arr);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String _source, int _key) {
        String _result = "";
        try {
            int _k = _key;
            int _len = _source.length() / 2;
            char[] source_array = _source.toCharArray();
            byte[] arrayOfByte = new byte[_len];
            for (int _pos = 0; _pos < _len; _pos++) {
                arrayOfByte[_pos] = ((byte) ("".indexOf(source_array[_pos * 2]) << 4 | "".indexOf(source_array[_pos * 2 + 1])));
            }
            // Key 98 mixes to 0x62 ^ 0x2A = 0x48; the first byte, having no predecessor, is
            // unmasked with the fixed 0x6D.
            _k ^= 0x2A;
            arrayOfByte[0] = ((byte) (arrayOfByte[0] ^ 0x6D));
            // Byte i is XORed with the already decoded byte i-1, so the loop has to run forward.
            for (int _i = 1; _i < arrayOfByte.length; _i++)
                arrayOfByte[_i] ^= arrayOfByte[(_i - 1)] ^ _k;
            return new String(arrayOfByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _result;
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item){
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType){
        return ItemAvatarBinding.class;
    }
}
