/*
 * Shows one icon per row map, with a title text and an SVG picture that AndroidSVG parses from a
 * string value in the same map. If the markup fails to parse, the row still gets its title and the
 * error is only printed.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemIconBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconAdapter extends BaseAdapter <HashMap<String , Object>> {
    
    public IconAdapter(ArrayList<HashMap<String , Object>> sourceData) {
        super(sourceData);
    }
    
    @Override
    public void onBindView (ViewBinding holder , HashMap<String , Object> sourceData , int position , int viewType , ArrayList<HashMap<String , Object>> list) {
        final ItemIconBinding binding = (ItemIconBinding) holder;
        binding.title.setText(String.valueOf(sourceData.get(stringDecrypt("",100))));
        try {
            // SVG.getFromString parses the whole markup each time the row is bound, so the parse
            // runs again whenever a row scrolls back into view.
            SVG  svg=SVG.getFromString(String.valueOf(sourceData.get(stringDecrypt("",100))));
            binding.img.setSVG(svg);
        } catch (SVGParseException e) {
                    // On a parse failure setSVG is never reached, so the image view is not updated
                    // for this row.
                    e.printStackTrace();
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView (ViewGroup viewGroup , int viewType) {
        return ItemIconBinding.class;
    }

    @Override
    public int getItemViewType (int position , HashMap<String , Object> sourceData) {
        return 0;
    }
    
        /**
         * Uses the same decoding scheme with its own constants: seed 100 gives key 100 ^ 0x51 =
         * 0x35, and only the first byte is XOR'd with 0x42.
         */
        public static String stringDecrypt(String text, int seed) {
    		try {
				int length = text.length() / 2;
				char[] chars = text.toCharArray();
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					int pos = i * 2;
					// The characters' positions in the lookup string give the nibbles: the first
					// of each pair is shifted into the high four bits and OR'd with the second.
					bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
				}
				byte key = (byte) (seed ^ 0x51);
				byte last = (byte) (bytes[0] ^ 0x42);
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
