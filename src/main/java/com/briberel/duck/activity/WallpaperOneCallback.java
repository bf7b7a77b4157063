/*
 * Handles the response of the list request started by WallpaperOneActivity. On success it parses
 * the body as JSON, stores a nested object and a nested array in the activity through its static
 * setters, and installs a WallpaperOneAdapter whose clicks open WallpaperTwoActivity. Both
 * outcomes dismiss Utils.dialog first. JSON syntax or null errors during parsing are printed and
 * leave the list without an adapter.
 */
package com.briberel.duck.activity;

import android.content.Intent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.WallpaperOneAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

final class WallpaperOneCallback extends BodyConverter {

    /**
     * Activity whose fields receive the parsed data and whose context and binding are used for the
     * adapter and navigation.
     */
    private final WallpaperOneActivity activity;

    public WallpaperOneCallback(WallpaperOneActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        // Only closes the dialog; within this callback the error is neither shown nor logged, and
        // the list keeps no adapter.
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object input) {
        // The body must arrive as a String; any other type makes this cast throw before the dialog
        // is dismissed.
        final String _response = (String) input;
        Utils.dialog.dismiss();
        try {
            WallpaperOneActivity.setMap(activity, new Gson().fromJson(
                    _response,
                    new TypeToken<HashMap<String, Object>>() {}.getType()
            ));

            // Gson yields generic values for nested objects, so the chosen entry is serialised
            // back to JSON and parsed again as a typed HashMap; this replaces the top-level map,
            // and the next step reads from the nested one.
            WallpaperOneActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperOneActivity.getMap(activity).get(stringDecrypt(""))),
                            new TypeToken<HashMap<String, Object>>() {}.getType())
            );

            // The array is read from the nested map stored just above, so these two steps must
            // stay in this order.
            WallpaperOneActivity.setListmap(activity, new Gson().fromJson(
                    new Gson().toJson(WallpaperOneActivity.getMap(activity).get(stringDecrypt(""))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));

            // Starting the transition before setAdapter animates the resulting change in rv's
            // layout.
            TransitionManager.beginDelayedTransition(
                    activity.binding.rv,
                    new AutoTransition()
            );
            BaseAdapter adapter = new WallpaperOneAdapter(WallpaperOneActivity.getListmap(activity));

            adapter.setOnItemClickListener((_view, _position, _item) -> {
                // The row comes from listmap at click time, not from _item; it needs a non-null
                // value under that key, because toString runs here outside the try block.
                HashMap<String, Object> currentItem = (HashMap<String, Object>) WallpaperOneActivity.getListmap(activity).get(_position);
                Intent swap1 = new Intent();
                swap1.setClass(activity.context, WallpaperTwoActivity.class);
                swap1.putExtra(stringDecrypt("42"), currentItem.get(stringDecrypt("0d3b9cde7ec2")).toString());
                activity.startActivity(swap1);
            });

            // Reached only when every parse step succeeded; a JsonSyntaxException or
            // NullPointerException above skips it and is printed instead.
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String input) {
        try {
            int dataLength = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[dataLength];
            String lookup = "";
            for (int i = 0; i < dataLength; i++) {
                int high = lookup.indexOf(chars[i * 2]) << 4;
                int low = lookup.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // Bytes are paired from hex as in the other decoders, but the chain key is the fixed
            // 16 and the first byte uses 0x4c, with no key argument.
            byte xorKey = (byte) 16;
            data[0] = (byte) (data[0] ^ 0x4c);
            for (int i = 1; i < dataLength; i++) {
                // Each byte is XORed with the already decoded previous byte and 16, so decoding
                // must proceed in order.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorKey);
            }
            String result = new String(data, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
