/*
 * Binds a short-video list row: a name, a formatted size, and then one of two preview paths chosen
 * by what a map field contains. On one path Glide loads a still image and the play badge is
 * hidden. On the other, a background thread pulls a video frame through loadThumbnail and
 * loadThumbnailAsync, and then hands it back to the UI thread for showBitmap. All keys and texts
 * come from stringDecrypt with key_int 49.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.ViewTarget;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemShortVideoBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String,Object>> {

	public ShortVideoAdapter(ArrayList<HashMap<String,Object>> dataList) {
		super(dataList);
	}
	
	@Override
	@SuppressLint("")
	public void onBindView(final ViewBinding viewBinding, final HashMap<String,Object> item, int position, final int viewType, final ArrayList<HashMap<String,Object>> dataList) {
		final ItemShortVideoBinding itemBinding = (ItemShortVideoBinding) viewBinding;

		itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 49))));
		// The size field is parsed as a double after a replace, rounded to a long and formatted. A
		// value that is not a number throws NumberFormatException out of the bind.
		itemBinding.size.setText(Utils.formatFileSize((Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 49))).replace(stringDecrypt("", 49), stringDecrypt("", 49)))))));
		{
			// The two checks are independent ifs, so if both match, the second one's text and
			// visibility win.
			if(String.valueOf(item.get(stringDecrypt("", 49))).contains(stringDecrypt("", 49))){
				itemBinding.content.setText(stringDecrypt("", 49));
				itemBinding.playCard.setVisibility(View.INVISIBLE);

				// Image path: load the field's URL center-cropped at its source size.
				android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context)
							.load(String.valueOf(item.get(stringDecrypt("", 49))))
							.centerCrop()
							.override(ViewTarget.SIZE_ORIGINAL, ViewTarget.SIZE_ORIGINAL)
							.priority(Priority.IMMEDIATE)).into(itemBinding.image);
			}
			if(String.valueOf(item.get(stringDecrypt("", 49))).contains(stringDecrypt("", 49))){
				itemBinding.content.setText(stringDecrypt("", 49));
				itemBinding.playCard.setVisibility(View.VISIBLE);

				// Each bind creates a new cached thread pool for the frame grab, so the extraction
				// stays off the UI thread.
				Executors.newCachedThreadPool().execute(() -> loadThumbnail(this, item, itemBinding));
			}
		}
	}

	private void loadThumbnailAsync(HashMap<String,Object> item, final ItemShortVideoBinding itemBinding) {
		// Runs on the worker thread. context must be an Activity, or the cast throws
		// ClassCastException.
		final Bitmap bitmap = Utils.getVideoFrame(String.valueOf(item.get(stringDecrypt("", 49))));
		((Activity) context).runOnUiThread(() -> showBitmap(itemBinding, bitmap));
	}
	/**
	 * Runs on the UI thread, because views may only be changed there.
	 */
	public static void showBitmap(ItemShortVideoBinding itemBinding, Bitmap bitmap) {
		itemBinding.image.setImageBitmap(bitmap);
	}

	@Override
	public int getItemViewType(int position, HashMap<String,Object> item) {
		// Each position reports its own view type.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemShortVideoBinding.class;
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
			// 49 (0x31) XOR 2 gives key 0x33. The first byte is XORed with 0x5d.
			key = (byte) (key_int ^ 2);
			before = (byte) (str_arr[0] ^ 0x5d); 	str_arr[0] = before;

			// each byte is chained with the previously decoded one
			for (int i = 1; i < str_len; i++) {
				before = (byte) (before ^ str_arr[i] ^ key);
				str_arr[i] = before;
			}
			return new String(str_arr, "");
		} catch ( Exception e ) {
			e.printStackTrace();
			return "";	
		}
		
	}

	/**
	 * A static bridge lets the lambda reach the instance method through the adapter passed in.
	 */
	public static void loadThumbnail(ShortVideoAdapter _sh, HashMap<String,Object> item, ItemShortVideoBinding itemBinding) {
		_sh.loadThumbnailAsync(item,itemBinding);
	}
}
