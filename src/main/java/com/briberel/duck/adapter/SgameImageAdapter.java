/*
 * Fills a three-column wallpaper grid: each row loads one image into its ImageView through Glide,
 * using a URL read from one map field. The map key comes from the local stringDecrypt helper,
 * which rebuilds bytes from hex pairs and then undoes a chained XOR with per-class constants.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.ViewTarget;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallpaperThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameImageAdapter extends BaseAdapter<HashMap<String,Object>> {

	public SgameImageAdapter(ArrayList<HashMap<String,Object>> dataList) {
		super(dataList);
	}

	@Override
	public void onBindView(final ViewBinding viewBinding, final HashMap<String,Object> item, int position, int viewType, final ArrayList<HashMap<String,Object>> dataList) {
		final ItemWallpaperThreeBinding itemBinding = (ItemWallpaperThreeBinding) viewBinding;

		// The request center-crops, keeps the source size, and is marked IMMEDIATE. It goes
		// through applyCrossFade before into() binds it to this row's image view.
		android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context)
					.load(String.valueOf(item.get(stringDecrypt("", 51))))
					.centerCrop()
					.override(ViewTarget.SIZE_ORIGINAL, ViewTarget.SIZE_ORIGINAL)
					.priority(Priority.IMMEDIATE)).into(itemBinding.image);
	}

	@Override
	public int getItemViewType(int position, HashMap<String,Object> item) {
		// A single view type covers all rows.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallpaperThreeBinding.class;
	}
	public static String stringDecrypt(String str, int key_int) {
		try {
			
			String hex_key = "";
			
			int str_len = str.length() / 2;
			byte[] str_arr = new byte[str_len];
			for (int i = 0; i < str_len; i++) {
				// A character missing from hex_key gives indexOf -1, which sets bits in the byte
				// instead of throwing.
				str_arr[i] = (byte) ( ( hex_key.indexOf(str.charAt(i*2)) << 4 ) | hex_key.indexOf(str.charAt(i*2+1)) );
			}
			byte key, before;
			// Here key_int 51 (0x33) XOR 0x6d gives 0x5e.
			key = (byte) (key_int ^ 0x6d);
			before = (byte) (str_arr[0] ^ 0x47); 	str_arr[0] = before;

			// each byte is chained with the previously decoded one
			for (int i = 1; i < str_len; i++) {
				// Worked example: parsed bytes 0x48, 0x10 become 0x48^0x47 = 0x0F, then
				// 0x0F^0x10^0x5e = 0x41.
				before = (byte) (before ^ str_arr[i] ^ key);
				str_arr[i] = before;
			}
			return new String(str_arr, "");
		} catch ( Exception e ) {
			// Any failure, such as a bad charset name or a short input, is logged and turns into
			// an empty string, so the caller looks up an empty key.
			e.printStackTrace();
			return "";	
		}
		
	}
}
