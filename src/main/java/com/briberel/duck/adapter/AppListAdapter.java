/*
 * Binds app-list rows from maps. Each row gets a name with one substring removed, a size text, an
 * image loaded through Glide with a 300 ms cross-fade, a button shown or hidden, and a slanted
 * corner label. Which image source, button state and label apply depends on comparing map entries
 * against decoded strings. Every path sets the button's and the label's visibility.
 */
package com.briberel.duck.adapter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.haozhang.lib.SlantedTextView;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * The key is seed ^ 0x52, so the seed 44 used throughout gives 0x2C^0x52 = 0x7E. The first
     * byte is masked with 0x47, and the rest use the chained XOR; exceptions are printed and
     * return an empty string.
     */
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // Decode hex digit pairs into bytes
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = ("".indexOf(chars[charIndex])) << 4;
                bytes[index] = (byte) (high | ("".indexOf(chars[charIndex + 1])));
            }

            // Perform the XOR decryption process
            byte key = (byte) (seed ^ 0x52);
            byte current = (byte) (bytes[0] ^ 0x47);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) ((current ^ bytes[index]) ^ key);
                bytes[index] = current;
            }

            // Convert the decrypted byte array back to a string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int listSize, ArrayList<HashMap<String, Object>> list) {
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        // Every occurrence of the decoded substring is removed from the name; a missing entry
        // shows as "null".
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 44))).replace(stringDecrypt("", 44), ""));
        // The cast requires the stored value to be a CharSequence or null, otherwise it throws
        // ClassCastException.
        binding.size.setText((CharSequence) item.get(stringDecrypt("", 44)));
        // When the entry equals the decoded value, the image address is a decoded prefix joined
        // with another entry and the button shows. Otherwise a content text is set, and the image
        // is loaded either straight from the entry, with the button hidden, or through the prefix,
        // with the button shown.
        if (String.valueOf(item.get(stringDecrypt("", 44))).equals(stringDecrypt("", 44))) {
            // Passing Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the
            // image is decoded at its source size before centerCrop fits it to the view.
            Glide
                    .with(context)
                    .load(stringDecrypt("", 44) + item.get(stringDecrypt("", 44)))
                    .centerCrop()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
        } else {
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 44))));
            if (String.valueOf(item.get(stringDecrypt("", 44))).contains(stringDecrypt("", 44))) {
                // The cross-fade is applied through a helper that receives the same 300 and true
                // used in the inline transitions of the other branches.
                android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide
                        .with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 44))))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE))
                        .into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.GONE);
            } else {
                Glide
                        .with(context)
                        .load(stringDecrypt("", 44) + item.get(stringDecrypt("", 44)))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE)
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                        .into(binding.imageview1);
                binding.materialbutton1.setVisibility(View.VISIBLE);
            }
        }
        // This block runs after the image block above, so when its condition holds it reloads the
        // image from the entry directly and forces the button visible, replacing what the earlier
        // branch chose. The slanted label is then shown with decoded text and a colour.
        if (String.valueOf(item.get(stringDecrypt("", 44))).equals(stringDecrypt("", 44))
                && !String.valueOf(item.get(stringDecrypt("", 44))).contains(stringDecrypt("", 44))) {
            android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide
                    .with(context)
                    .load(String.valueOf(item.get(stringDecrypt("", 44))))
                    .centerCrop()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE))
                    .into(binding.imageview1);
            binding.materialbutton1.setVisibility(View.VISIBLE);
            binding.st.setVisibility(View.VISIBLE);
            SlantedTextView st = binding.st;
            // The text field is assigned directly, so postInvalidate is called to schedule a
            // redraw that picks up the new text.
            st.mText = stringDecrypt("", 44);
            st.postInvalidate();
            SlantedTextView slanted = binding.st;
            // The colour is read through ContextCompat and written to both the background colour
            // field and the paint, and then a redraw is posted.
            int color = slanted.mSlantedBackgroundColor = ContextCompat.getColor(context, 2131035392);
            slanted.mPaint.setColor(color);
            slanted.postInvalidate();
        } else {
            // Outside the block above, the label shows with decoded text if either of two entries
            // contains a decoded marker, and is otherwise hidden.
            if (String.valueOf(item.get(stringDecrypt("", 44))).contains(stringDecrypt("", 44)) || String.valueOf(item.get(stringDecrypt("", 44))).contains(stringDecrypt("", 44))) {
                binding.st.setVisibility(View.VISIBLE);
                SlantedTextView st = binding.st;
                st.mText = stringDecrypt("", 44);
                st.postInvalidate();
            } else {
                binding.st.setVisibility(View.GONE);
            }
        }
    }
}
