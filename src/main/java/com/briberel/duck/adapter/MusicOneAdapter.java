/*
 * Binds each map-backed row into the ItemMusicOne layout. A song text view and a singer text view
 * are filled from map values whose keys stringDecrypt produces at bind time. String.valueOf makes
 * an absent value appear as "null" rather than failing.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicOneAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // The position itself is returned, so each row has a distinct view type. onCreateView
        // ignores it and always supplies the same binding class.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        var bind = (ItemMusicOneBinding) binding;
        bind.song.setText(String.valueOf(item.get(stringDecrypt("", 63))));
        bind.singer.setText(String.valueOf(item.get(stringDecrypt("", 63))));
    }

    // Decodes an obfuscated string: two characters form one byte, then each byte is chained by XOR with the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Integer division drops an odd trailing character, and each remaining pair of
            // characters forms one byte from their positions in a lookup string.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x4b);
            // The first byte is XORed with a constant, and each later one with the byte decoded
            // before it and the mask, so order matters.
            byte current = (byte) (bytes[0] ^ 0x68);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors are printed and reported as an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
