/*
 * Lists sniffed media entries, choosing an image, video or audio row layout from a type string in
 * each item map. getItemViewType maps that string to 0, 1 or 2, onCreateView maps the number to a
 * binding class, and onBindView casts the binding to match. All three layouts show a name, a fixed
 * label and a formatted size. Image rows load through Glide. Video rows extract a frame on a
 * background thread and post it back only if the row still holds the same item.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemSniffAudioBinding;
import com.briberel.duck.databinding.ItemSniffImageBinding;
import com.briberel.duck.databinding.ItemSniffVideoBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ParseAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> item) {
        // Markers are tested in order and the first match wins, so a string containing several
        // markers takes the earliest branch; anything unmatched falls back to the image type 0.
        var type = String.valueOf(item.get(stringDecrypt("", 96)));
        if (type.contains(stringDecrypt("", 96))) {
            return 0;
        }
        if (type.contains(stringDecrypt("", 96))) {
            return 1;
        }
        if (type.contains(stringDecrypt("", 96))) {
            return 2;
        }
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Values outside 0 to 2 fall back to the image binding, matching the default in
        // getItemViewType.
        if (viewType == 0) {
            return ItemSniffImageBinding.class;
        }
        if (viewType == 1) {
            return ItemSniffVideoBinding.class;
        }
        if (viewType == 2) {
            return ItemSniffAudioBinding.class;
        }
        return ItemSniffImageBinding.class;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        if (type == 0) {
            var bind = (ItemSniffImageBinding) binding;
            var url = String.valueOf(item.get(stringDecrypt("", 96)));
            android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).asDrawable()
                    .load(url).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)).into(bind.image);
            bind.content.setText(stringDecrypt("", 96));
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 96))));
            // The raw size string is cleaned with replace, parsed as a double and rounded to a
            // long before formatting; for example "1536.0" becomes 1536. A value that still is not
            // numeric makes parseDouble throw.
            bind.size.setText(Utils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 96))).replace(stringDecrypt("", 96), stringDecrypt("", 96))))));
        }
        if (type == 1) {
            var bind = (ItemSniffVideoBinding) binding;
            // The item is stored as the view's tag before the background work starts, so the later
            // identity check can tell whether the row was rebound meanwhile.
            bind.image.setTag(item);
            // Frame extraction happens off the main thread so binding does not wait on the video
            // source.
            Executors.newCachedThreadPool().execute(() -> loadVideoThumb(item, bind));
            bind.content.setText(stringDecrypt("", 96));
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 96))));
            bind.size.setText(Utils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 96))).replace(stringDecrypt("", 96), stringDecrypt("", 96))))));
        }
        if (type == 2) {
            var bind = (ItemSniffAudioBinding) binding;
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 96))));
            bind.content.setText(stringDecrypt("", 96));
            bind.size.setText(Utils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 96))).replace(stringDecrypt("", 96), stringDecrypt("", 96))))));
        }
    }

    // Runs off the main thread; the thumbnail is shown on the UI thread if the row still shows the item.
    private void loadVideoThumb(HashMap<String, Object> item, ItemSniffVideoBinding bind) {
        // Runs on the worker thread. Posting back requires the adapter's context to be an
        // Activity, otherwise the cast throws.
        Bitmap bitmap = Utils.getVideoFrame(String.valueOf(item.get(stringDecrypt("", 96))));
        ((Activity) context).runOnUiThread(() -> {
            if (bind.image.getTag() == item) bind.image.setImageBitmap(bitmap);
        });
    }

    // Decodes an obfuscated string: two characters form one byte, then each byte is chained by XOR with the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Pairs of characters become bytes via a lookup string, and an odd trailing character
            // is dropped.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            byte mask = (byte) (key ^ 2);
            // The first byte is XORed with a constant, and each later byte with its decoded
            // predecessor and the key-derived mask.
            byte current = (byte) (bytes[0] ^ 0x3b);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any error is printed and replaced by an empty string.
            return "";
        }
    }
}
