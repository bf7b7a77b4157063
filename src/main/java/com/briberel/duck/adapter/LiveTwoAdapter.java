/*
 * Binds rows of a second live-channel layout: a title text and a cover image loaded by Glide from
 * a URL in the row map, center-cropped at IMMEDIATE priority. No override() is set, so Glide sizes
 * the decode to the target view, and every row reports view type 0.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemLiveTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTwoAdapter extends BaseAdapter <HashMap<String , Object>> {
    
    public LiveTwoAdapter(ArrayList<HashMap<String , Object>> sourceData) {
        super(sourceData);
    }
    
    @Override
    public void onBindView (ViewBinding holder , HashMap<String , Object> sourceData , int position , int viewType , ArrayList<HashMap<String , Object>> list) {
        ItemLiveTwoBinding binding = (ItemLiveTwoBinding) holder;
        // A missing key shows as the text "null", because String.valueOf receives null.
        binding.text.setText(String.valueOf(sourceData.get(stringDecrypt("", 1))));
        // When the load fails, error() puts R.mipmap.img_empty in the image's place.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                Glide.with(context).load(String.valueOf(sourceData.get(stringDecrypt("", 1)))).centerCrop().error(R.mipmap.img_empty).priority(Priority.IMMEDIATE))
                .into(binding.image);
        
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup viewGroup , int viewType) {
        return ItemLiveTwoBinding.class;
    }

    @Override
    public int getItemViewType (int position , HashMap<String , Object> sourceData) {
        return 0;
    }
    
    /**
     * Seed 1 gives key 1 ^ 0x2b = 0x2a. For raw bytes 0x10 and 0x20, byte 0 becomes 0x10 ^ 0x28 =
     * 0x38 and byte 1 becomes 0x38 ^ 0x20 ^ 0x2a = 0x32.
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
				byte key = (byte) (seed ^ 0x2b);
				byte last = (byte) (bytes[0] ^ 0x28);
				bytes[0] = last;
				for (int i = 1; i < length; i++) {
					last = (byte) (last ^ bytes[i] ^ key);
					bytes[i] = last;
				}
				// The charset name passed here decides how the bytes become characters, and an
				// unknown name throws into the catch.
				return new String(bytes, "");
			}catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
}
