/*
 * Lists sniffed video entries, where each row gets a thumbnail grabbed off the main thread through
 * Utils.getVideoFrame, a name from the row's map, a fixed decoded caption and a size string built
 * from a numeric entry. The image view is tagged with the row's map before the background work
 * starts, and that tag is compared again on the UI thread, so a frame that arrives late is not put
 * on a view that has since been bound to another row.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemVideoSniffBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemVideoSniffBinding itemVideoSniffBinding = (ItemVideoSniffBinding) viewBinding;
        itemVideoSniffBinding.image.setTag(item);
        // The frame grab runs on a cached thread pool and its result is posted back through
        // runOnUiThread, so context must be an Activity or the cast throws ClassCastException.
        Executors.newCachedThreadPool().execute(() -> {
            Bitmap veo_image = Utils.getVideoFrame(String.valueOf(item.get(stringDecrypt("", 26))));
            ((Activity) context).runOnUiThread(() -> {
                // This is a reference comparison, so the thumbnail is set only while the view
                // still carries this same map object.
                if (itemVideoSniffBinding.image.getTag() == item) setThumbnail(itemVideoSniffBinding, veo_image);
            });
        });
        itemVideoSniffBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 26))));
        // The caption is one decoded constant, the same for every row.
        itemVideoSniffBinding.content.setText(stringDecrypt("", 26));
        // After the replace, the entry must parse as a double or parseDouble throws
        // NumberFormatException; for example, "2048.6" rounds to 2049 before it is formatted.
        itemVideoSniffBinding.size.setText(
                Utils.formatFileSize(Math.round(Double.parseDouble(
                        String.valueOf(item.get(stringDecrypt("", 26))).replace(stringDecrypt("", 26), stringDecrypt("", 26))))));
    }

    private static void setThumbnail(ItemVideoSniffBinding itemVideoSniffBinding, Bitmap bitmap) {
        itemVideoSniffBinding.image.setImageBitmap(bitmap);
    }

    // Decodes a hex string whose bytes are chained with XOR against a key derived from k.
    public static String stringDecrypt(String str, int k) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            // For k = 26 (0x1A) the key is 0x1A ^ 0x7B = 0x61, and the first byte is unmasked with
            // 0x23 alone.
            byte key = (byte) (k ^ 0x7B);
            byte previousByte = (byte) (0x23 ^ bytes[0]);
            bytes[0] = previousByte;

            for (int i = 1; i < len; i++) {
                byte decryptedByte = (byte) (bytes[i] ^ previousByte ^ key);
                bytes[i] = decryptedByte;
                previousByte = decryptedByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
