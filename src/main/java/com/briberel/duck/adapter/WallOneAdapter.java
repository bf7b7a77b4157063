/*
 * Shows wallpaper rows of ItemWallOneBinding that hold only an image, whose URL is a map entry
 * with a decoded suffix appended. The image is loaded at its original size and fitted inside the
 * view, and stringDecrypt supplies both the key and the suffix.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemWallOneBinding itemWallOneBinding = (ItemWallOneBinding) viewBinding;
        // String concatenation turns a missing entry into "null" followed by the suffix, fitCenter
        // scales the whole image to fit rather than cropping it, and Integer.MIN_VALUE is Glide's
        // Target.SIZE_ORIGINAL.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context)
                .load(item.get(stringDecrypt("", 60)) + stringDecrypt("", 60))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(itemWallOneBinding.image);
    }

    // Decodes a hex string whose bytes are chained with XOR against a key derived from k.
    public static String stringDecrypt(String str, int k) {
        try {
            // Only whole character pairs are decoded, and input shorter than two characters leaves
            // the array empty, so the bytes[0] read below throws into the catch.
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            // For k = 60 (0x3C) the key is 0x3C ^ 0x4F = 0x73, and each later byte is XORed with
            // it and with the previous plain byte.
            byte key = (byte) (k ^ 0x4F);
            byte previousByte = (byte) (0x49 ^ bytes[0]);
            bytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                byte decryptedByte = (byte) (bytes[i] ^ previousByte ^ key);
                bytes[i] = decryptedByte;
                previousByte = decryptedByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
