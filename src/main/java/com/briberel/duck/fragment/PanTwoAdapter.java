/*
 * Binds each map from the fragment's list into an ItemPanTwoBinding row. Glide loads an image into
 * it, and two text views show fields parsed as HTML. Map keys come from stringDecrypt with key 67.
 * Because the view type is the position, no row shares a view type with another.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.support.v4.media.CrossFadeAndItemKeyOutlines;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemPanTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PanTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    @SuppressLint({"CheckResult"})
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemPanTwoBinding itemBinding = (ItemPanTwoBinding)binding;
        // Glide loads the image centre-cropped at Integer.MIN_VALUE width and height, Glide's
        // original-size value, with immediate priority; applyCrossFade receives the request with
        // 300 and true.
        CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                .load(String.valueOf(map.get(stringDecrypt("", 67)))).centerCrop())
                .override(0x80000000, 0x80000000))
                .priority(Priority.IMMEDIATE)).into(itemBinding.image);
        // Flag 0x3F is HtmlCompat.FROM_HTML_MODE_COMPACT, so block elements are separated by
        // single line breaks.
        itemBinding.name.setText(HtmlCompat.fromHtml(String.valueOf(map.get(stringDecrypt("", 67))), 0x3F));
        itemBinding.content.setText(HtmlCompat.fromHtml(String.valueOf(map.get(stringDecrypt("", 67))), 0x3F));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Returns the binding class, not an instance.
        return ItemPanTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Each position is its own view type, so views are never reused between rows.
        return position;
    }

    public PanTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        // The given list is handed to BaseAdapter as the rows to bind.
        super(list);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; ++i) {
                bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1])));
            }
            bytes[0] = (byte)(bytes[0] ^ 0xB);
            for(int i = 1; i < length; ++i) {
                // The chained step XORs with key ^ 0xE; the key 67 used above gives 0x43 ^ 0x0E =
                // 0x4D.
                bytes[i] = (byte)(bytes[i - 1] ^ bytes[i] ^ (key ^ 0xE));
            }
            return new String(bytes, "");
        }
        catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
