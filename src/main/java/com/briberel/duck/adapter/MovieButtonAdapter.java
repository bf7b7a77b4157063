/*
 * Shows checkable buttons, one per map, each labelled with a centred map value. setSelection
 * records which position is checked, and onBindView compares each position against it. Changing
 * the selection only asks for the old and new rows to be rebound, and the checked state is applied
 * when they are.
 */
package com.briberel.duck.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMovieButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieButtonAdapter extends BaseAdapter <HashMap<String , Object>>{
    
    public MovieButtonAdapter(ArrayList<HashMap<String , Object>> sourceData) {
        super(sourceData);
    }

    /**
     * Position of the checked button, or -1 for none, so nothing is checked at first. It holds a
     * plain position, so inserting or removing rows without calling setSelection leaves it on
     * whatever row now sits there.
     */
    private int selection = -1;

    /** Marks the button at position as the chosen one (checked card); -1 clears it. */
    public void setSelection(int position) {
        // For example, going from 2 to 5 refreshes rows 2 and 5, while going from 5 to -1
        // refreshes only row 5, since the checks skip negative positions.
        int old = selection;
        selection = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
    
    @Override
    public void onBindView (ViewBinding holder , HashMap<String , Object> sourceData , int position , int viewType , ArrayList<HashMap<String , Object>> list) {
        ItemMovieButtonBinding binding = (ItemMovieButtonBinding) holder;
        binding.text.setText(String.valueOf(sourceData.get(stringDecrypt("", 18))));
        binding.text.setGravity(Gravity.CENTER);
        // Checkable is set on every bind, before setChecked, so each recycled root is checkable
        // when its checked state is applied.
        binding.getRoot().setCheckable(true);
        binding.getRoot().setChecked(position == selection);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup viewGroup , int viewType) {
        return ItemMovieButtonBinding.class;
    }

    @Override
    public int getItemViewType (int position , HashMap<String , Object> sourceData) {
        return 0;
    }
    
    /**
     * Seed 18 gives key 18 ^ 0x4e = 0x5c, and byte 0 is XOR'd with 0x1d.
     */
    public static String stringDecrypt(String text, int seed) {
    		try {
				int length = text.length() / 2;
				char[] chars = text.toCharArray();
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					int pos = i * 2;
					bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
				}
				byte key = (byte) (seed ^ 0x4e);
				byte last = (byte) (bytes[0] ^ 0x1d);
				bytes[0] = last;
				for (int i = 1; i < length; i++) {
					last = (byte) (last ^ bytes[i] ^ key);
					bytes[i] = last;
				}
				return new String(bytes, "");
			}catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
}
