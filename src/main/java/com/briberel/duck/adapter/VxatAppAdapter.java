/*
 * Binds ItemImageVxatBinding rows from string-keyed maps, each with an image loaded at its
 * original size and center-cropped, plus name and content fields whose HTML markup is rendered as
 * styled text. Every map key comes from stringDecrypt, and each position is its own type value.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VxatAppAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemImageVxatBinding itemImageVxatBinding = (ItemImageVxatBinding) viewBinding;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at the
        // source's full dimensions rather than the view's size; the request then goes to
        // applyCrossFade with 300 and true before into().
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 102))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(itemImageVxatBinding.image);
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, and an absent
        // entry renders as the literal text "null".
        itemImageVxatBinding.name.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 102))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        itemImageVxatBinding.content.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 102))), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    // Decodes a hex string whose bytes are chained with XOR against a key derived from k.
    public static String stringDecrypt(String str, int k) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            // For k = 102 (0x66) the key is 0x66 ^ 0x5B = 0x3D, and the first byte is unmasked
            // with 0x18 alone.
            byte key = (byte) (k ^ 0x5B);
            byte previousByte = (byte) (0x18 ^ bytes[0]);
            bytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                // For example, encoded 0x10 after plain 0x41 gives 0x10 ^ 0x41 ^ 0x3D = 0x6C.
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
