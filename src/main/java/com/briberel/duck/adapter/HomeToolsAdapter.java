/*
 * Binds every map-backed row of a tool grid to one ItemHomeToolsBinding layout, loading the row's
 * image with Glide and showing a caption from the same map once the image is ready. All rows
 * report view type 0, so one layout serves every position. The caption label is hidden at bind
 * time, and only the Glide success callback can show it again. A recycled row therefore starts
 * without a caption until its own image loads. stringDecrypt and decryptText turn coded arguments
 * into the map keys passed to item.get.
 */
package com.briberel.duck.adapter;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemHomeToolsBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HomeToolsAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HomeToolsAdapter(ArrayList<HashMap<String, Object>> data){
        super(data);
    }

    @Override
    public int getItemViewType(int viewType, HashMap<String, Object> object) {
        // Returning 0 for every row gives all rows the same view type, so the one binding class
        // named in onCreateView serves them all.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeToolsBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> _data) {
        // The cast depends on onCreateView naming ItemHomeToolsBinding for every view type.
        ItemHomeToolsBinding toolsBinding = (ItemHomeToolsBinding)viewBinding;
        // Load the icon; the description label is hidden until the callback fills it in.
        toolsBinding.descriptionTextview.setVisibility(View.GONE);
        // The Glide model is String.valueOf of the map value, so a missing value becomes the text
        // "null" rather than a null model. The built request (centerCrop, IMMEDIATE priority) is
        // handed to applyCrossFade with 300 and true before it targets imageview1.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
                (RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 74))))
                .listener(new RequestListener<Drawable>() {
            @Override
            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                final Drawable drawable = resource;
                final String decryptedKey = decryptText("");
                final String key2 = decryptText("");

                // The first key wins when its value is non-null, even if that value prints as
                // empty; the second key is only a fallback for an absent or null first value.
                Object obj1 = item.get(decryptedKey);
                Object obj2 = item.get(key2);
                String description = obj1 != null ? obj1.toString() :
                        (obj2 != null ? obj2.toString() : null);

                // Only a non-empty caption shows the label; otherwise it stays GONE from the bind
                // step above.
                if (description != null && !description.isEmpty()) {
                    toolsBinding.descriptionTextview.setVisibility(View.VISIBLE);
                    toolsBinding.descriptionTextview.setText(description);
                    // The color falls back to 0 when the theme lacks the attribute, and the
                    // TypedArray is recycled at once because it is a pooled object.
                    TypedArray a = context.obtainStyledAttributes(new int[]{com.lorvavo.app.R.attr.colorSecondaryContainer});
                    int colorOnSurface = a.getColor(0, 0);
                    a.recycle();
                    // The theme color keeps its RGB but its alpha becomes 160 of 255, about 63%
                    // opaque, so the image shows through behind the caption; e.g. 0xFFD0E4FF
                    // becomes 0xA0D0E4FF.
                    int red = Color.red(colorOnSurface);
                    int green = Color.green(colorOnSurface);
                    int blue = Color.blue(colorOnSurface);
                    int transparentColor = Color.argb(160, red, green, blue);
                    toolsBinding.descriptionTextview.setBackgroundColor(transparentColor);
                }
                // false lets Glide still put the image into the view.
                return false;
            }

            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false on failure leaves Glide's normal error handling in place, and
                // the caption stays hidden.
                return false;
            }
            // Hex-decodes the input and undoes the chained XOR.
            public static String decryptText(String msg) {
                try {
                    final String key = "";
                    int halfLength = msg.length() / 2;
                    char[] chars = msg.toCharArray();
                    byte[] bytes = new byte[halfLength];
                    
                    // Each pair of characters becomes one byte: the first character's index in the
                    // key string gives the high nibble and the second's gives the low nibble.
                    for (int i = 0; i < halfLength; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
                    }
                    
                    // The first byte is XORed with 91 alone. Each later byte is XORed with the
                    // previous decoded byte and 24, so bytes must be decoded in order, and one
                    // wrong byte spoils every byte after it.
                    bytes[0] = (byte) (91 ^ bytes[0]);
                    byte prevByte = bytes[0];
                    for (int i = 1; i < halfLength; i++) {
                        bytes[i] = (byte) (prevByte ^ bytes[i] ^ 24);
                        prevByte = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }).centerCrop()).priority(Priority.IMMEDIATE)).into(toolsBinding.imageview1);
    }
    // Hex-decodes the input and undoes the chained XOR keyed by the seed.
    public static String stringDecrypt(String msg, int seed) {
        try {
            final String key = "";
            int halfLength = msg.length() / 2;
            char[] chars = msg.toCharArray();
            byte[] bytes = new byte[halfLength];
            
            for (int i = 0; i < halfLength; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
            }
            
            // Same nibble and chaining scheme as decryptText, but the first byte is XORed with 25
            // and later bytes use seed XOR 33 as the mask; the only call here passes 74, giving a
            // mask of 74 ^ 33 = 107.
            byte mask = (byte) (seed ^ 33);
            bytes[0] = (byte) (25 ^ bytes[0]);
            byte prevByte = bytes[0];
            for (int i = 1; i < halfLength; i++) {
                bytes[i] = (byte) (prevByte ^ bytes[i] ^ mask);
                prevByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
