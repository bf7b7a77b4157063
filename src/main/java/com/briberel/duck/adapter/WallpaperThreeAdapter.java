/*
 * Binds wallpaper image rows that all share one view type. The URL is a map value with a decoded
 * suffix appended, and Glide loads it with fitCenter at its original size. stringDecrypt turns
 * character pairs into bytes and undoes a running XOR seeded by its int argument.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallpaperThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperThreeAdapter extends BaseAdapter<HashMap<String, Object>> {
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallpaperThreeBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemWallpaperThreeBinding binding = (ItemWallpaperThreeBinding) viewBinding;
		// Concatenation turns a missing map value into "null" followed by the suffix instead of
		// throwing.
		android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(bean.get(stringDecrypt("", 28))
				+stringDecrypt("", 28)
			).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)
		).into(binding.image);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> bean) {
		// Every row reports view type 0.
		return 0;
	}

	public WallpaperThreeAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

	// Decodes the packed nibbles and reverses a chained XOR.
	public static String stringDecrypt(String str, int seed) {
		try {
			// Each byte takes two characters, and a trailing odd character is dropped.
			int len = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] arr = new byte[len];
			int i;

			for (i = 0; i < len; i++) {
				// High and low nibbles are the alphabet positions of the pair's first and second
				// characters.
				int hi4 = "".indexOf(chars[i * 2]) << 4;
				int lo4 = "".indexOf(chars[i * 2 + 1]);
				arr[i] = (byte) (hi4 | lo4);
			}

			// The per-byte key is seed XOR 0x50 and stays the same for the whole string.
			byte xor = (byte) (seed ^ 0x50);
			// The first byte uses only its fixed constant, with no key and no predecessor.
			byte temp = (byte) (arr[0] ^ 0x6E);
			arr[0] = temp;

			for (i = 1; i < len; i++) {
				// Chaining on the previous decoded byte means one wrong byte corrupts every byte
				// after it.
				temp = (byte) (arr[i] ^ temp ^ xor);
				arr[i] = temp;
			}

			return new String(arr, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
