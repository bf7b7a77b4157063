/*
 * Binds each map in the list to a one-button item layout and shows the value stored under a single
 * decoded key as the button's text. Every row uses view type 0, so a single layout class serves
 * the whole list.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The key is derived from the seed as seed ^ 0x3b, so the seed 10 used below gives 0x0A^0x3B =
     * 0x31. The first byte is masked with 0x2b, and the rest use the chained XOR; any exception is
     * printed and returns an empty string.
     */
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // Decode hex digit pairs into bytes
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = ("".indexOf(chars[charIndex])) << 4;
                bytes[index] = (byte) (high | ("".indexOf(chars[charIndex + 1])));
            }

            // Perform the XOR decryption process
            byte key = (byte) (seed ^ 0x3b);
            byte current = (byte) (bytes[0] ^ 0x2b);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) ((current ^ bytes[index]) ^ key);
                bytes[index] = current;
            }

            // Convert the decrypted byte array back to a string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int listSize, ArrayList<HashMap<String, Object>> list) {
        ItemButtonBinding binding = (ItemButtonBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 10))));
    }
}
