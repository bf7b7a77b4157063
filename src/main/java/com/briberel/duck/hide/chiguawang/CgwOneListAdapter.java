/*
 * Binds each item map to an ItemVideoBinding row. One map value is shown as HTML text, and one is
 * loaded as an image URL through Glide with a cross-fade. All rows use a single view type, and the
 * row's position label is hidden. The map keys come from stringDecrypt with salt 14.
 */
package com.briberel.duck.hide.chiguawang;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwOneListAdapter extends BaseAdapter<HashMap<String, Object>>{

    public CgwOneListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @SuppressLint("")
    @Override
    public  void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int isLogin, ArrayList<HashMap<String, Object>> lists) {
        ItemVideoBinding binding = (ItemVideoBinding) viewBinding;
        // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT; a missing value is shown as the text
        // "null".
        binding.text.setText(HtmlCompat.fromHtml(String.valueOf(data.get(stringDecrypt("", 14))), 63));
        binding.position.setVisibility(View.GONE);
        // SIZE_ORIGINAL loads the image at full size before centerCrop. The 300 ms fade has
        // cross-fading enabled, so the old drawable fades out while the new one fades in.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 14)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // A constant type means every row shares one layout and can be recycled for any position.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int isLogin) {
        // Returns the binding class rather than an instance; the cast in onBindView relies on this
        // being ItemVideoBinding.
        return ItemVideoBinding.class;
    }

    public static String stringDecrypt(String encryptedString,int salt) {
        try {
            int len = encryptedString.length();
            byte[] data = new byte[len / 2];
            char[] encryptedChars = encryptedString.toCharArray();

            // 十六进制转字节
            for (int i = 0; i < len / 2; i++) {
                data[i] = (byte) (("".indexOf(encryptedChars[i * 2]) << 4)
                        | "".indexOf(encryptedChars[i * 2 + 1]));
            }

            // 解密循环
            byte key = (byte) (salt ^ (0x44 - 3));
            // The key above is salt ^ 0x41, so salt 14 gives 0x0E ^ 0x41 = 0x4F; the first byte is
            // XORed with 5 only and starts the chain.
            byte prev = (byte) (data[0] ^ 5);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                byte current = (byte) (prev ^ data[i] ^ key);
                data[i] = current;
                prev = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
