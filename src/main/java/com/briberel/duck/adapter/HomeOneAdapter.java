/*
 * Binds a plain list of tool rows from maps: each supplies a name, a description and a single
 * Drawable icon, looked up under keys decoded by stringDecrypt with seed 73. Every position is its
 * own view type, and all of them inflate from ItemHomeOneBinding.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemHomeOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneAdapter extends BaseAdapter<HashMap<String, Object>>{
    public HomeOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    // Decodes a hex-encoded, XOR-chained string; the seed varies the key.
    public static String stringDecrypt(String encoded, int seed) {
        // Same decoding as the other home adapters, but with first-byte mask 0x50 and key seed ^
        // 0x67; seed 73 gives key 0x2E.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int index = j * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x67);
            byte current = (byte) (bytes[0] ^ 0x50);
            bytes[0] = current;
            for (int j = 1; j < length; j++) {
                current = (byte) (current ^ bytes[j] ^ key);
                bytes[j] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each position becomes its own view type, so holders are never shared between rows.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int value) {
        return ItemHomeOneBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int value, ArrayList<HashMap<String, Object>> data) {
        ItemHomeOneBinding holder = (ItemHomeOneBinding) binding;
        // Missing text keys show as the text null; a missing icon clears the image, while a value
        // that is not a Drawable makes the cast throw.
        holder.name.setText(String.valueOf(item.get(stringDecrypt("", 73))));
        holder.content.setText(String.valueOf(item.get(stringDecrypt("", 73))));
        holder.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 73)));
    }
}
