/*
 * Binds wallpaper image rows that all share one view type. The image URL is one map value chosen
 * by a decoded key, and Glide loads it with fitCenter at its original size. stringDecrypt rebuilds
 * bytes from character pairs and reverses a running XOR keyed by its int argument.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallpaperTwoBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding) viewBinding;
		// String.valueOf makes a missing entry load the literal URL "null" rather than throw.
		android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(bean.get(stringDecrypt("", 32)))).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)
		).into(binding.image);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> bean) {
		// All rows report view type 0.
		return 0;
	}

	public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

	// Decodes the packed nibbles and reverses a chained XOR.
	public static String stringDecrypt(String str, int magic) {
		try {
			// byteLen is half the input length, so an odd final character is ignored: 8 characters
			// give 4 bytes.
			int byteLen = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] decrypted = new byte[byteLen];
			int i = 0;
			while (i < byteLen) {
				int index1 = i * 2;
				// The pair's first character supplies the high nibble and the second character the
				// low nibble, each taken as an index in the alphabet string.
				decrypted[i] = (byte) (("".indexOf(chars[index1]) << 4) | "".indexOf(chars[index1 + 1]));
				i = i + 1;
			}
			// The mixing key is magic XOR 0x72 and is reused for every byte after the first.
			byte xorInit = (byte) (magic ^ 0x72);
			// The first byte is restored with the fixed constant 0xF alone.
			byte prev = (byte) (decrypted[0] ^ 0xF);
			decrypted[0] = prev;
			i = 1;
			while (i < byteLen) {
				byte cur = decrypted[i];
				// prev carries the decoded byte forward, so each step depends on all the earlier
				// steps.
				prev = (byte) (cur ^ prev ^ xorInit);
				decrypted[i] = prev;
				i = i + 1;
			}
			return new String(decrypted, "");
		} catch (Exception exp) {
			// Any exception is printed and mapped to an empty string.
			exp.printStackTrace();
			return "";
		}
	}
}
