/*
 * Binds wallpaper rows where one value from each HashMap serves both as caption text and as the
 * image URL that Glide loads. The map key comes from stringDecrypt, which rebuilds bytes from
 * character pairs and undoes a running XOR.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperOneAdapter extends BaseAdapter<HashMap<String, Object>> {
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallpaperOneBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemWallpaperOneBinding binding = (ItemWallpaperOneBinding) viewBinding;
		// String.valueOf turns a missing entry into the text "null" instead of throwing.
		binding.text.setText(String.valueOf(bean.get(stringDecrypt("", 25))));
		// The image is centre-cropped at its original size with immediate priority, and the
		// request goes through applyCrossFade before it is placed into binding.image.
		android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(bean.get(stringDecrypt("", 25))))
				.centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)
		).into(binding.image);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> bean) {
		// Returns the position itself, so no two rows report the same view type.
		return position;
	}

	public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

	// Decodes the packed nibbles and reverses a chained XOR.
	public static String stringDecrypt(String str, int magic) {
		try {
			// Two characters make one byte, so an odd trailing character is ignored: a 6-character
			// input gives hexLen 3.
			int hexLen = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] encrypted = new byte[hexLen];
			int i;

			for (i = 0; i < hexLen; i++) {
				// The first character's index in the alphabet string gives the high nibble and the
				// second character's index gives the low nibble.
				encrypted[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
			}

			// One key derived from magic is mixed into every byte after the first.
			byte key = (byte) (magic ^ 0x6F);
			byte temp = (byte) (encrypted[0] ^ 0x4B);
			encrypted[0] = temp;

			for (i = 1; i < hexLen; i++) {
				// Each output byte uses the previously decoded byte, so the loop must run left to
				// right.
				temp = (byte) (encrypted[i] ^ temp ^ key);
				encrypted[i] = temp;
			}

			return new String(encrypted, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
