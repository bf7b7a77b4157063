/*
 * Binds each item map into an ItemVideoBinding row with a text line, a position label and an
 * image. The label is shown only when its key is present in the map. The image is loaded with
 * Glide using center-crop and a cross-fade. Every row uses a single view type, and map keys come
 * from this class's own stringDecrypt.
 */
package com.briberel.duck.hide.wowoshequ;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类功能:列表样式
 */
public class WwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> martyBeanList) {
        ItemVideoBinding itemVideoBinding = (ItemVideoBinding) viewBinding;
        // String.valueOf shows "null" when the key is absent rather than failing.
        itemVideoBinding.text.setText(String.valueOf(map.get(stringDecrypt("", 59))));
        // Setting GONE in the else branch keeps a recycled row from showing a previous item's
        // label and removes the label's space.
        if (map.containsKey(stringDecrypt("", 59))) {
            itemVideoBinding.position.setVisibility(View.VISIBLE);
            itemVideoBinding.position.setText(String.valueOf(map.get(stringDecrypt("", 59))));
        } else {
            itemVideoBinding.position.setVisibility(View.GONE);
        }
        // Integer.MIN_VALUE equals Glide's original-size marker, so the image is not downscaled
        // before the crop. IMMEDIATE priority puts this request ahead of others, and the
        // cross-fade runs over 300 ms.
        Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 59)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(itemVideoBinding.image);//立即加载
    }

    public WwOneListAdapter(ArrayList<HashMap<String, Object>> listBeans) {
        super(listBeans);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Returning 0 for every position gives all rows the same layout.
        return 0;
    }

    /**
     * Uses the same hex-to-bytes and chained-XOR scheme as the fragment's decoder, but the mask is
     * key ^ 0x6d and the first byte is XORed with 0x44. For key 59 (0x3b) the mask is 0x56. On any
     * exception it returns an empty string.
     */
    public static String stringDecrypt(String value, int key) {
        try {
            //十六进制转字节
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            //逐字节异或还原
            byte mask = (byte) (key ^ 0x6d);
            byte last = (byte) (bytes[0] ^ 0x44);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
