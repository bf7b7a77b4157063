/*
 * Binds a card row with a name and a content line, both painted from theme color attributes with
 * fixed fallbacks. setSelection records a chosen position and asks the adapter to redraw every
 * row. Field keys come from stringDecrypt with key_int 126.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String,Object>> {

	/**
	 * Holds the last position passed to setSelection. It starts at 0.
	 */
	private int selected = 0;
	@SuppressLint("NotifyDataSetChanged")
	public void setSelection(int position) {
		this.selected = position;
		// A full data-set change makes every visible row rebind, not only the old and new
		// selections.
		notifyDataSetChanged();
	}
	
	public SwitchListAdapter(ArrayList<HashMap<String,Object>> dataList) {
		super(dataList);
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindView(final ViewBinding viewBinding, final HashMap<String,Object> item, int position, int viewType, final ArrayList<HashMap<String,Object>> dataList) {
		final ItemSwitchListBinding itemBinding = (ItemSwitchListBinding) viewBinding;

		// Name and content read separate fields, and a missing one prints as "null".
		itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 126))));

		itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 126))));

		// theme attribute colour, falling back to the given colour resource
		itemBinding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context,com.lorvavo.app.R.attr.colorPrimaryContainer,2131034191));

		// If the theme lacks colorOnPrimaryContainer, the given fallback int is used as the color.
		itemBinding.name.setTextColor(MaterialColors.getColor(context,com.lorvavo.app.R.attr.colorOnPrimaryContainer,2131034187));

		// The content uses the same color as the name, so the two lines match on the card.
		itemBinding.content.setTextColor(MaterialColors.getColor(context,com.lorvavo.app.R.attr.colorOnPrimaryContainer,2131034187));
	}

	@Override
	public int getItemViewType(int position, HashMap<String,Object> item) {
		// Each position is its own view type.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		// Must stay in step with the ItemSwitchListBinding cast in onBindView.
		return ItemSwitchListBinding.class;
	}
	public static String stringDecrypt(String str, int key_int) {
		try {
			
			String hex_key = "";
			
			int str_len = str.length() / 2;
			byte[] str_arr = new byte[str_len];
			for (int i = 0; i < str_len; i++) {
				str_arr[i] = (byte) ( ( hex_key.indexOf(str.charAt(i*2)) << 4 ) | hex_key.indexOf(str.charAt(i*2+1)) );
			}
			byte key, before;
			// 126 (0x7e) XOR 0x25 gives key 0x5b. The first byte is XORed with 0x25.
			key = (byte) (key_int ^ 0x25);
			before = (byte) (str_arr[0] ^ 0x25); 	str_arr[0] = before;

			// each byte is chained with the previously decoded one
			for (int i = 1; i < str_len; i++) {
				before = (byte) (before ^ str_arr[i] ^ key);
				str_arr[i] = before;
			}
			return new String(str_arr, "");
		} catch ( Exception e ) {
			// On any exception the trace is printed and an empty string is returned, so the
			// binding continues with an empty key.
			e.printStackTrace();
			return "";	
		}
		
	}
}
