/*
 * Shows HashMap items as ItemAvatarOneBinding rows, each with a text label and an image.
 * onBindView first sets the label from one stringified map value, then has Glide load another into
 * the image, center-cropped at original size with IMMEDIATE priority. Keys are decoded by
 * stringDecrypt on each bind, and each position reports itself as its view type.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemAvatarOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarOneAdapter extends BaseAdapter<HashMap<String,Object>> {

    @Override
    public void onBindView(final ViewBinding _vBinding, final HashMap<String,Object> item, final int position, final int viewType, ArrayList<HashMap<String,Object>> list){
        final ItemAvatarOneBinding binding = (ItemAvatarOneBinding) _vBinding;
        // A missing entry is shown as the text "null", because String.valueOf turns null into that
        // string.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 57))));
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 57)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);

    }

    public AvatarOneAdapter(ArrayList<HashMap<String,Object>> _arr){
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
            // Key 57 mixes to 0x39 ^ 0x79 = 0x40; the first byte uses the fixed mask 0x56 because
            // it has no predecessor.
            _k ^= 0x79;
            arrayOfByte[0] = ((byte) (arrayOfByte[0] ^ 0x56));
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
        // Every position is its own view type, yet onCreateView returns ItemAvatarOneBinding for
        // any of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType){
        return ItemAvatarOneBinding.class;
    }
}
