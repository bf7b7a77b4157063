/*
 * Binds each map-backed row into the single ItemMovieOne layout. Two text views are filled from
 * map values, and an image is loaded with Glide from a third value. The map keys are produced at
 * bind time by stringDecrypt. Each value goes through String.valueOf, so a missing key shows the
 * text "null" instead of throwing.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // Every row reports view type 0, so onCreateView always hands back the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        var bind = (ItemMovieOneBinding) binding;
        bind.text.setText(String.valueOf(item.get(stringDecrypt("", 44))));
        bind.position.setText(String.valueOf(item.get(stringDecrypt("", 44))));
        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its source
        // dimensions rather than the view's size. The built request is passed to applyCrossFade
        // with 300 and true before into() attaches it to the image view.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 44))))
                .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)).into(bind.image);
    }

    // Decodes an obfuscated string: two characters form one byte, then each byte is chained by XOR with the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Integer division halves the input length, so an odd final character is dropped. Each
            // output byte takes its high four bits from the first character's position in a lookup
            // string and its low four bits from the second's.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x41);
            // The first byte is XORed with a fixed constant. Each later byte is XORed with the
            // previously decoded byte and the key-derived mask, so decoding must run strictly left
            // to right.
            byte current = (byte) (bytes[0] ^ 0x27);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty string, so callers never see it
            // thrown.
            e.printStackTrace();
            return "";
        }
    }
}
