/*
 * Binds a list in which each row shows a title and an image, both read from the row's map under
 * encoded keys that stringDecrypt turns back into text with seed 0x2f. MusicPlayListAdapter builds
 * it from the nested list in its header reply, and every row uses the same layout.
 */
package com.briberel.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemPlayListTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String,Object>> {
    public MusicPlayListTwoAdapter(ArrayList<HashMap<String,Object>> items) {super(items);}

    /**
     * Each position gets its own view type, but onCreateView ignores the type and always returns
     * the same binding.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPlayListTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> list) {
        ItemPlayListTwoBinding binding = (ItemPlayListTwoBinding) holder;
        // A key that is absent from the map gives null, which String.valueOf shows as the text
        // "null".
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 0x2f))));
        // Loads the image at original size, since Integer.MIN_VALUE is Glide's original-size
        // marker, center-cropped and at IMMEDIATE priority.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 0x2f)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                .into(binding.image);
    }

    // Turns each pair of alphabet characters into a byte, then undoes a chained XOR.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Seed 0x2f gives the key 0x2f ^ 0x43 = 0x6c; the first byte is masked with 0x74, and
            // each later byte is chained through the previous output.
            byte key = (byte) (seed ^ 0x43);
            byte last = (byte) (bytes[0] ^ 0x74);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are logged and give an empty string, so a key that cannot be read finds no
            // value in the row's map.
            e.printStackTrace();
            return "";
        }
    }
}
