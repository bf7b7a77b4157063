/*
 * Binds song rows into ItemMusicKwBinding views for a BaseAdapter over a list of string-keyed
 * maps, filling two text fields, loading cover art with Glide and offering a more button. Every
 * map key is produced at run time by stringDecrypt, so the branches of onBindView depend on which
 * of those keys a row's map contains. One selected position is tracked, and setSelection re-binds
 * the old and the new row. A tap on more goes from the click handler set in onBindView through
 * onMoreClicked to the OnMoreClickListener, which must be registered before rows are bound to take
 * effect.
 */
package com.briberel.music.adapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Read at bind time; when null, onBindView attaches no click handler to the more button.
     */
    private OnMoreClickListener onMoreClickListener;
    /**
     * Adapter position of the selected row, -1 until setSelection is called with a different
     * value.
     */
    private int selected = -1;

    public MusicAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Every row uses the one ItemMusicKwBinding layout, so a single view type is enough.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        // Rows holding this key take their text and artwork directly from map values; other rows
        // go to the else branch, where the image address is built from a prefix and a map value.
        if (map.containsKey(MusicAdapter.stringDecrypt("", 85))) {
            ((ItemMusicKwBinding) binding).name.setText(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))));
            ((ItemMusicKwBinding) binding).content.setText(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))));
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at its own size
            // and then cropped to fill the view; the helper receives a 300 ms duration and true to
            // enable cross-fading.
            android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85)))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).into(((ItemMusicKwBinding) binding).image);
            // The icon card is shown only when this second key is present, and another cross-faded
            // request is then started into the same image view.
            if (map.containsKey(MusicAdapter.stringDecrypt("", 85))) {
                ((ItemMusicKwBinding) binding).iconCard.setVisibility(View.VISIBLE);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85)))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(((ItemMusicKwBinding) binding).image);
            } else {
                ((ItemMusicKwBinding) binding).iconCard.setVisibility(View.GONE);
            }
        } else {
            RequestBuilder requestBuilder;
            ((ItemMusicKwBinding) binding).name.setText(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))));
            ((ItemMusicKwBinding) binding).content.setText(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))));
            // Picks one of three sources: the bundled resource id when the key is missing and the
            // value text is empty, the prefix plus the value with a substring replaced when the
            // value contains the marker, or otherwise the prefix plus the raw value.
            if (!map.containsKey(MusicAdapter.stringDecrypt("", 85)) && TextUtils.isEmpty(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))))) {
                if (!map.containsKey(MusicAdapter.stringDecrypt("", 85)) && TextUtils.isEmpty(String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))))) {
                    requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(2131623936).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
                } else if (String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))).contains(MusicAdapter.stringDecrypt("", 85))) {
                    requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(MusicAdapter.stringDecrypt("", 85) + String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))).replace(MusicAdapter.stringDecrypt("", 85), MusicAdapter.stringDecrypt("", 85))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
                } else {
                    requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(MusicAdapter.stringDecrypt("", 85) + map.get(MusicAdapter.stringDecrypt("", 85))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
                }
            } else if (String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))).contains(MusicAdapter.stringDecrypt("", 85))) {
                requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(MusicAdapter.stringDecrypt("", 85) + String.valueOf(map.get(MusicAdapter.stringDecrypt("", 85))).replace(MusicAdapter.stringDecrypt("", 85), MusicAdapter.stringDecrypt("", 85))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
            } else {
                requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(MusicAdapter.stringDecrypt("", 85) + map.get(MusicAdapter.stringDecrypt("", 85))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE);
            }
            // Every source choice above ends here, so all of them share the same 300 ms cross-fade
            // into the image view.
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(((ItemMusicKwBinding) binding).image);
        }
        ((ItemMusicKwBinding) binding).name.setTextColor(MaterialColors.getColor(this.context, R.attr.colorMode, R.color.colorBackground));
        ((ItemMusicKwBinding) binding).content.setTextColor(MaterialColors.getColor(this.context, R.attr.colorMode, R.color.colorBackground));
        // The handler is attached only if a listener exists at this moment, so a listener set
        // later reaches a row only after that row is bound again; map and position are captured
        // for each bind.
        if (this.onMoreClickListener != null) {
            ((ItemMusicKwBinding) binding).more.setOnClickListener(view -> {
                MusicAdapter.this.onMoreClicked(map, position, view);
            });
        }

    }

    /**
     * Only the item map is passed on; onMoreClickListener must be non-null here or the call throws
     * NullPointerException.
     */
    private void onMoreClicked(HashMap map, int position, View view) {
        this.onMoreClickListener.onMoreClick(map);
    }


    /**
     * Receives the map of the row whose more button was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(HashMap hashMap);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener2) {
        this.onMoreClickListener = onMoreClickListener2;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // An equal position changes nothing; otherwise both rows are re-bound, for example moving
        // from 2 to 5 notifies row 2, stores 5, then notifies row 5.
        if (this.selected != position) {
            notifyItemChanged(this.selected);
            this.selected = position;
            notifyItemChanged(position);
        }
    }

    public int getSelection() {
        return this.selected;
    }

    /**
     * Rebuilds a string from text written as two characters per byte: each character's index in a
     * lookup string gives a 4-bit value, the first as the high nibble and the second as the low
     * one, and an odd trailing character is ignored.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            char[] textChar = text.toCharArray();
            byte[] textByte = new byte[len];
            for (int i = 0; i < len; i++) {
                textByte[i] = (byte) ((((byte) "".indexOf(textChar[i * 2])) << 4) | ((byte) "".indexOf(textChar[(i * 2) + 1])));
            }
            // For key 85 the chaining byte b is 85 ^ 118 = 35 (0x23).
            byte b = (byte) (key ^ 118);
            // Only the first byte uses the fixed 25; each later byte is XORed with the already
            // decoded byte before it and with b, so decoding must run left to right. Example: raw
            // 0x10, 0x20 become 0x10 ^ 0x19 = 0x09, then 0x20 ^ 0x09 ^ 0x23 = 0x0A.
            textByte[0] = (byte) (25 ^ textByte[0]);
            for (int j = 1; j < len; j++) {
                textByte[j] = (byte) (textByte[j] ^ textByte[j - 1] ^ b);
            }
            // The second argument names the charset used to turn the bytes into text.
            return new String(textByte, "");
        } catch (Exception e) {
            // Any failure, such as text under two characters leaving no byte at index 0 or an
            // unknown charset name, is printed and yields an empty string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets code outside the class reach the private onMoreClicked; the listener must already be
     * registered.
     */
    public static void dispatchMoreClick(int position, View view, MusicAdapter adapter, HashMap map) {
        adapter.onMoreClicked(map, position, view);
    }
}
