/*
 * Binds each map-backed row into the ItemMusicTwo layout. A name goes in one text view, a list
 * value is joined into another, and an image URL is loaded with Glide. Keys are computed by
 * stringDecrypt at bind time. The list field passes through a Gson round trip so that any stored
 * collection can be read as strings.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicTwoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // The row position doubles as the view type; onCreateView ignores it and returns one
        // binding class.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        var bind = (ItemMusicTwoBinding) binding;
        bind.name.setText(String.valueOf(item.get(stringDecrypt("", 79))));
        // Serializing the stored value to JSON and parsing it back as ArrayList<String> normalizes
        // whatever collection type the map holds into plain strings.
        ArrayList<String> array = new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 79))), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Arrays.toString joins the entries with brackets and commas; for example, entries x and y
        // display as "[x, y]".
        bind.content.setText(Arrays.toString(array.toArray(new String[0])));
        // Integer.MIN_VALUE is Glide's original-size value, so the image keeps its source size.
        // The request goes through applyCrossFade with 300 and true before loading into the image
        // view.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 79))))
                .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)).into(bind.image);
    }

    // Decodes an obfuscated string: two characters form one byte, then each byte is chained by XOR with the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Two characters per byte, with nibbles taken from positions in a lookup string; an
            // odd last character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x30);
            // The chain starts with the first byte XORed with a constant; every later byte folds
            // in its predecessor and the key mask.
            byte current = (byte) (bytes[0] ^ 0x3e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed and yield an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
