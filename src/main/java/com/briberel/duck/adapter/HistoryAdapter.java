/*
 * Binds each map in the list to one history row: an image loaded as a bitmap through Glide and two
 * text fields read from the same map. The Glide target is kept in the image view's tag, so the
 * next bind of a recycled row can clear it first. When a bitmap arrives it is shown, and a palette
 * is generated from it for a dispatcher that also holds the row binding. Map keys are produced at
 * bind time by stringDecrypt.
 */
package com.briberel.duck.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListClickRefreshPaletteDispatcher;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemHistoryBinding;

import com.bumptech.glide.request.target.CustomTarget;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.Transition;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row reports view type 0, so all rows share one pool of recycled holders.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHistoryBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemHistoryBinding itemHistoryBinding = (ItemHistoryBinding) binding;
        // A reused row first drops the load of the event it showed before.
        Glide.with(context).clear((CustomTarget<?>) itemHistoryBinding.image.getTag());
        // The target returned by into() is stored as the tag, which is what the clear above reads
        // on the next bind.
        itemHistoryBinding.image.setTag(Glide.with(context)
                .asBitmap()
                .load(String.valueOf(item.get(stringDecrypt("", 53))))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        itemHistoryBinding.image.setImageBitmap(resource);
                        // Palette.generate with a listener computes the palette in the background
                        // and hands it to the dispatcher, built here with 21 and this row's
                        // binding.
                        Palette.from(resource).generate(new ListClickRefreshPaletteDispatcher(21, itemHistoryBinding));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when the request is cleared; the bitmap it supplied
                        // must not stay on screen, so the view falls back to the placeholder.
                        itemHistoryBinding.image.setImageDrawable(placeholder);
                    }
                }));

        // String.valueOf shows a missing key as the text null instead of throwing.
        itemHistoryBinding.time.setText(String.valueOf(item.get(stringDecrypt("", 53))));
        itemHistoryBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 53))));
    }

    public HistoryAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    // Hex-decodes the string through the seed alphabet, then undoes a chained XOR derived from key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored.
            int len = str.length() / 2;
            char[] str2char = str.toCharArray();
            byte[] bytes = new byte[len];
            String seed = "";
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((seed.indexOf(str2char[2 * i]) << 4)
                        | seed.indexOf(str2char[2 * i + 1]));
            }
            // With key 53, fkey is 0x7a ^ 0x35 = 0x4f.
            byte fkey = (byte) (0x7a ^ key);
            byte last = (byte) (0x4a ^ bytes[0]);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                // Each decoded byte is the previous decoded byte XOR the encoded byte XOR fkey, so
                // decoding must run strictly left to right.
                last = (byte) (last ^ bytes[i] ^ fkey);
                bytes[i] = last;
            }
            return new String(bytes, seed);
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }
}
