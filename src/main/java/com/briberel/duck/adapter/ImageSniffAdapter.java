/*
 * Lists sniffed images: each row map gives a picture URL for Glide, a name, and a size value that
 * is parsed as a number and formatted by Utils.formatFileSize, while a fixed decoded string fills
 * the content line. getItemViewType returns the position itself, so no two rows report the same
 * type.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemImageSniffBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter <HashMap<String , Object>> {
    
    public ImageSniffAdapter(ArrayList<HashMap<String , Object>> sourceData) {
        super(sourceData);
    }
    
    @SuppressLint("CheckResult")
    @Override
    public void onBindView (ViewBinding holder , HashMap<String , Object> sourceData , int position , int viewType , ArrayList<HashMap<String , Object>> list) {
        ItemImageSniffBinding binding = (ItemImageSniffBinding) holder;
        // Glide decodes at the source's own size (SIZE_ORIGINAL), center-crops, and uses IMMEDIATE
        // priority; applyCrossFade receives the request with 300 and true before into() starts it.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                Glide.with(context).asDrawable().load(String.valueOf(sourceData.get(stringDecrypt("", 40))))
                .centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.name.setText(String.valueOf(sourceData.get(stringDecrypt("", 40))));
        binding.content.setText(stringDecrypt("", 40));
        // One substring of the size text is replaced before Double.parseDouble. Text that still
        // isn't numeric throws NumberFormatException out of onBindView, because nothing here
        // catches it. Math.round then gives a long, so 1536.6 becomes 1537.
        binding.size.setText(
                Utils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(sourceData.get(stringDecrypt("", 40))).replace(stringDecrypt("", 40), stringDecrypt("", 40))))));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup viewGroup , int viewType) {
        return ItemImageSniffBinding.class;
    }

    @Override
    public int getItemViewType (int position , HashMap<String , Object> sourceData) {
        return position;
    }
    
    public static String stringDecrypt(String text, int seed) {
			try {
				int length = text.length() / 2;
				char[] chars = text.toCharArray();
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					int pos = i * 2;
					bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
				}
				// In this copy the key is seed ^ 1, so seed 40 gives 41, and the first byte is
				// XOR'd with 0x25.
				byte key = (byte) (seed ^ 1);
				byte last = (byte) (bytes[0] ^ 0x25);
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
