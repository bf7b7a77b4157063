/*
 * Handles the first page of a search made with option 1. It parses the response string in three
 * Gson steps into the owner's map and listmap, then gives the owner's RecyclerView a new
 * WallpaperThreeAdapter in a two-span grid. The owner's static accessors are its only path to
 * those private fields, and stringDecrypt supplies the JSON keys. If parsing fails, the list keeps
 * its previous adapter.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.WallpaperThreeAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

public final class ThreeColumnResultCallback extends BodyConverter {
    public final WallpaperSearchActivity owner;

    public ThreeColumnResultCallback(WallpaperSearchActivity owner) { super(2); this.owner = owner; }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSuccess(Object o) {
        String string = (String) o;
        final WallpaperSearchActivity activity = owner;
        // The dialog is closed before parsing, so the loading dialog goes away even when parsing
        // then fails.
        Utils.dialog.dismiss();
        try {
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(string, new ThreeColumnFirstMapType().getType()));
            // Re-serializing the nested value lets Gson rebuild it as a HashMap. If the key is
            // missing, the value becomes null and the next lookup throws the NullPointerException
            // that is caught below.
            WallpaperSearchActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt(""))), new ThreeColumnSecondMapType().getType()));
            WallpaperSearchActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(activity).get(stringDecrypt(""))), new ThreeColumnListType().getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter adapter = new WallpaperThreeAdapter(WallpaperSearchActivity.getListmap(activity));
            // Item clicks are accepted but do nothing.
            adapter.setOnItemClickListener((view, position, item) -> {
            });
            activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 2));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string and undoes the chained XOR
    public static String stringDecrypt(String hexEncStr) {
        try {
            byte[] bytes = new byte[hexEncStr.length() / 2];
            char[] chars = hexEncStr.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int k = "".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) (k);
            }
            // Byte 0 is XORed with 0x29, and each later byte with the already decoded previous
            // byte XOR 1. For example, raw 0x2A, 0x10 gives 0x03, then 0x10^0x02 = 0x12.
            bytes[0] ^= 0x29;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ 1;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Exception e) {
        Utils.dialog.dismiss();
    }
}
