/*
 * Lists audio entries as ItemAudioSniffBinding rows, one HashMap per row. onBindView shows a file
 * name guessed from one stored value and a formatted size parsed from another, with keys decoded
 * by stringDecrypt on each bind. getItemViewType returns the position, so each row has its own
 * type, though onCreateView returns the same binding class whatever the type.
 */
package com.briberel.duck.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemAudioSniffBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String,Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String,Object>> _arr){
        super(_arr);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String _source, int _key) {
        String _result = "";
        try {
            int _k = _key;
            int _len = _source.length() / 2;
            char[] source_array = _source.toCharArray();
            byte[] arrayOfByte = new byte[_len];
            for (int _pos = 0; _pos < _len; _pos++) {
                arrayOfByte[_pos] = ((byte) ("".indexOf(source_array[_pos * 2]) << 4 | "".indexOf(source_array[_pos * 2 + 1])));
            }
            // Key 62 mixes to 0x3E ^ 0x2B = 0x15, which masks every byte after the first together
            // with its decoded predecessor.
            _k ^= 0x2B;
            arrayOfByte[0] = ((byte) (arrayOfByte[0] ^ 0x6A));
            for (int _i = 1; _i < arrayOfByte.length; _i++)
                arrayOfByte[_i] ^= arrayOfByte[(_i - 1)] ^ _k;
            return new String(arrayOfByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _result;
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item){
        return position;
    }

    @Override
    public void onBindView(final ViewBinding _vBinding, final HashMap<String,Object> item, final int position, final int viewType, ArrayList<HashMap<String,Object>> list){
        final ItemAudioSniffBinding binding = (ItemAudioSniffBinding) _vBinding;
        // With null content disposition and MIME type, guessFileName derives the name from the
        // value's URL alone.
        binding.name.setText(URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 62))), null, null));
        // The value is stringified, has one substring replaced, then parsed as a double and
        // rounded to a long for formatFileSize. A missing entry becomes the text "null", and any
        // non-numeric text throws NumberFormatException, which this method does not catch.
        binding.content.setText(Utils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 62))).replace(stringDecrypt("", 62), stringDecrypt("", 62))))));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType){
        return ItemAudioSniffBinding.class;
    }
}
