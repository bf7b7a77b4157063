/*
 * Binds each map to a music row. One value becomes the song text, and another is read as
 * milliseconds since the epoch and formatted as a date into the singer field. Each position
 * reports its own view type. Map keys and the date pattern come from stringDecrypt, whose
 * constants here differ from the other adapters'.
 */
package com.briberel.duck.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicOneBinding musicOneBinding = (ItemMusicOneBinding) binding;
        musicOneBinding.song.setText(String.valueOf(item.get(stringDecrypt("", 85))));
        // The value is parsed as a double and rounded to long milliseconds, so 1.5E12 becomes
        // 1500000000000. A missing key gives the text null, and parseDouble then throws
        // NumberFormatException, which this method does not catch.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 85))))));
        // A new formatter is made on every bind and uses the default locale and time zone.
        DateFormat myFormat = new SimpleDateFormat(stringDecrypt("", 85));
        musicOneBinding.singer.setText(myFormat.format(date));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    // Hex-decodes the string through the seed alphabet, then undoes a chained XOR derived from key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] str2char = str.toCharArray();
            byte[] bytes = new byte[len];
            String seed = "";
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((seed.indexOf(str2char[2 * i]) << 4)
                        | seed.indexOf(str2char[2 * i + 1]));
            }
            // With key 85, fkey is 0x1 ^ 0x55 = 0x54.
            byte fkey = (byte) (0x1 ^ key);
            byte last = (byte) (0x1d ^ bytes[0]);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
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
