/*
 * Shows map-backed music rows as ItemMusicKw cards, highlights one selected position and forwards
 * taps on the more button to an optional listener. The selected field is the shared state.
 * setSelection changes it and asks both the old and the new row to rebind. onBindView then reads
 * it to pick each card's background. A listener has to be set before rows are bound, because
 * onBindView attaches a click handler only when one is present.
 */
package com.briberel.duck.adapter;

import com.google.android.material.color.MaterialColors;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    public interface OnMoreClickListener {
        void onMoreClick(HashMap<String, Object> data);
    }

    /**
     * Checked only at bind time, so rows bound before a listener is set get no handler until they
     * are rebound.
     */
    private OnMoreClickListener onMoreClickListener;

    /**
     * -1 means nothing is selected, since no bound position ever equals it.
     */
    private int selected = -1;

    public MusicAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        var bind = (ItemMusicKwBinding) binding;
        // Which pair of map keys fills the name and content views depends on whether the item
        // contains the first key.
        if (item.containsKey(stringDecrypt("", 33))) {
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 33))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 33))));
        } else {
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 33))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 33))));
        }
        // Both branches set a color, because a recycled card would otherwise keep the background
        // of the row it showed before.
        if (this.selected == position) {
            bind.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, R.attr.colorAction, R.color.Selection));
        } else {
            bind.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.Background3));
        }
        bind.iconCard.setVisibility(View.GONE);
        bind.name.setTextColor(MaterialColors.getColor(context, R.attr.colorContentText1, R.color.TextContent));
        bind.content.setTextColor(MaterialColors.getColor(context, R.attr.colorContentText1, R.color.TextContent));

        if (onMoreClickListener != null) {
            // The lambda captures this item, so a click reports the data the row held when it was
            // bound.
            bind.more.setOnClickListener(view -> notifyMoreClick(item, position, view));
        }
    }

    /**
     * Position and view are accepted, but only the data reaches the listener. The listener is
     * dereferenced directly, so it must already be set.
     */
    private void notifyMoreClick(HashMap<String, Object> data, int position, View view) {
        this.onMoreClickListener.onMoreClick(data);
    }

    public int getSelection() {
        return this.selected;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Choosing the current row again returns early, which avoids two needless rebinds.
        if (this.selected == position) {
            return;
        }
        // The old row is notified so it rebinds with the normal background, then the new one so it
        // gets the highlight. For example, moving the selection from 2 to 5 rebinds rows 2 and 5.
        this.notifyItemChanged(this.selected);
        this.selected = position;
        this.notifyItemChanged(this.selected);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    // Decodes an obfuscated string: two characters form one byte, then each byte is chained by XOR with the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Pairs of characters become bytes through their positions in a lookup string. The
            // bytes are then chained by XOR, starting from a fixed constant and using a mask
            // derived from the key.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x36);
            byte current = (byte) (bytes[0] ^ 0x70);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // A failure is printed and becomes an empty string rather than an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static route to the private notifyMoreClick, so code outside the adapter can fire the same
     * callback for a given adapter and item.
     */
    public static void dispatchMoreClick(int position, View view, MusicAdapter adapter, HashMap<String, Object> data) {
        adapter.notifyMoreClick(data, position, view);
    }
}
