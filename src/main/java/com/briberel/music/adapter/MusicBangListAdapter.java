/*
 * Binds list rows into ItemMusicBangListBinding views from string-keyed maps, showing two text
 * fields and a position number counted from 1, and tracks one selected position in the same way as
 * MusicAdapter. Map keys come from stringDecrypt at run time. The more button gets an
 * AdapterItemClickListener built from this adapter, the row map, its position and 1, and only
 * while a listener is registered. dispatchMoreClick is the public route into showMoreMessage,
 * which finds the owning MusicListFragment through the registered listener and shows a text from
 * the row map over the activity's root view.
 */
package com.briberel.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultItemClickDispatcher;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;
import com.briberel.duck.adapter.AdapterItemClickListener;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicBangListBinding;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.MusicListFragmentBangListCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Its interface declares no methods; its presence enables the more button, and showMoreMessage
     * casts it to reach the fragment.
     */
    private OnMoreClickListener onMoreClickListener;
    /**
     * Adapter position of the selected row, -1 until setSelection changes it.
     */
    private int selected = -1;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        // Both branches fill name and content from map values and the key test only decides which
        // keys are read; the number field then shows position + 1, so the first row reads 1.
        if (map.containsKey(MusicBangListAdapter.stringDecrypt("", 7))) {
            ((ItemMusicBangListBinding) binding).name.setText(String.valueOf(map.get(MusicBangListAdapter.stringDecrypt("", 7))));
            ((ItemMusicBangListBinding) binding).content.setText(String.valueOf(map.get(MusicBangListAdapter.stringDecrypt("", 7))));
        } else {
            ((ItemMusicBangListBinding) binding).name.setText(String.valueOf(map.get(MusicBangListAdapter.stringDecrypt("", 7))));
            ((ItemMusicBangListBinding) binding).content.setText(String.valueOf(map.get(MusicBangListAdapter.stringDecrypt("", 7))));
        }
        ((ItemMusicBangListBinding) binding).text.setText(String.valueOf(position + 1));
        ((ItemMusicBangListBinding) binding).name.setTextColor(MaterialColors.getColor(this.context, R.attr.colorMode, R.color.colorBackground));
        ((ItemMusicBangListBinding) binding).content.setTextColor(MaterialColors.getColor(this.context, R.attr.colorMode, R.color.colorBackground));
        // The click handler is built only if a listener is set when the row is bound; it carries
        // this adapter, the row map and its position.
        if (this.onMoreClickListener != null) {
            ((ItemMusicBangListBinding) binding).more.setOnClickListener(new AdapterItemClickListener(this, map, position, 1));
        }
    }


    /**
     * The registered listener must be an ActivityResultItemClickDispatcher whose target is a
     * MusicListFragmentBangListCallback, otherwise the casts throw ClassCastException.
     */
    private void showMoreMessage(HashMap map, int index, View view) {
        MusicListFragment fragment = ((MusicListFragmentBangListCallback) ((ActivityResultItemClickDispatcher) this.onMoreClickListener).target).this$0;
        // requireActivity throws IllegalStateException when the fragment is detached, and the host
        // must be a MusicActivity; the message is the map value under the key returned by
        // decodeKey.
        Utils.showLayoutMessage(fragment.context, String.valueOf(map.get(MusicListFragmentBangListCallback.decodeKey(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }

    // Static entry point to the private click handler.
    public static void dispatchMoreClick(MusicBangListAdapter adapter, HashMap map, int index, View view) {
        adapter.showMoreMessage(map, index, view);
    }


    /**
     * Declares no methods; it serves only as the type for setOnMoreClickListener and for the cast
     * in showMoreMessage.
     */
    public interface OnMoreClickListener {

    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener2) {
        this.onMoreClickListener = onMoreClickListener2;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Same rule as in MusicAdapter: an unchanged position notifies nothing, a new one re-binds
        // the old row and then the new one.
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
     * Same two-characters-per-byte scheme as MusicAdapter.stringDecrypt, with its own constants.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            char[] textChar = text.toCharArray();
            byte[] textByte = new byte[len];
            for (int i = 0; i < len; i++) {
                textByte[i] = (byte) ((((byte) "".indexOf(textChar[i * 2])) << 4) | ((byte) "".indexOf(textChar[(i * 2) + 1])));
            }
            // For key 7, b is 7 ^ 14 = 9; the first byte is XORed with 8 alone and later bytes are
            // chained through the previously decoded byte and b, so raw 0x10, 0x20 give 0x18, then
            // 0x20 ^ 0x18 ^ 0x09 = 0x31.
            byte b = (byte) (key ^ 14);
            textByte[0] = (byte) (8 ^ textByte[0]);
            for (int j = 1; j < len; j++) {
                textByte[j] = (byte) (textByte[j] ^ textByte[j - 1] ^ b);
            }
            return new String(textByte, "");
        } catch (Exception e) {
            // Failures are printed and turned into an empty string, so callers never receive an
            // exception.
            e.printStackTrace();
            return "";
        }
    }
}
