/*
 * Turns a refresh response body for WallpaperTwoActivity into a three-column grid. The JSON string
 * is parsed into a map, the activity's map is replaced by a nested object read from it, and the
 * row list is then read from that nested map. The list is shown through WallpaperTwoAdapter. A tap
 * opens WallpaperOneActivity with the tapped row serialized as JSON in an Intent extra. Malformed
 * JSON, a missing field, or a transport error all end the refresh as failed.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.WallpaperTwoAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.BodyConverter;

public final class WallpaperTwoRefreshCallback extends BodyConverter {
    @Override
    public final void onError(Exception e) {
        // A transport failure ends the pull-to-refresh as unsuccessful and keeps the current grid.
        activity.binding.srl.finishRefresh(false);
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public final void onSuccess(Object o) {
        // The cast sits outside the try, so a non-String body is not handled by the catch below.
        String result = (String) o;
        try {
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(result, new WallpaperTwoRefreshResponseType().getType()));

            // The round trip through JSON converts the nested value into a HashMap. An absent key
            // makes Gson produce null here.
            WallpaperTwoActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(stringDecrypt(""))), new WallpaperTwoRefreshDataType().getType()));

            // The read uses the nested map just stored, so these two statements must stay in this
            // order.
            WallpaperTwoActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(WallpaperTwoActivity.getMap(activity).get(stringDecrypt(""))), new WallpaperTwoRefreshListType().getType()));

            // One cached view per row; 60 rows keep 60 views, so scrolling back avoids rebinding.
            activity.binding.rv.setItemViewCacheSize(WallpaperTwoActivity.getListmap(activity).size());

            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());

            BaseAdapter adapter = new WallpaperTwoAdapter(WallpaperTwoActivity.getListmap(activity));

            adapter.setOnItemClickListener((view, position, item) -> {
                // The list is read at tap time, so the row comes from the activity's current list.
                Intent intent = new Intent(activity.context, WallpaperOneActivity.class);

                // The row travels as a JSON string. The extra's key comes from
                // WallpaperTwoActivity's decoder with argument 98.
                intent.putExtra(WallpaperTwoActivity.stringDecrypt("", 98), new Gson().toJson(WallpaperTwoActivity.getListmap(activity).get(position)));

                activity.startActivity(intent);
            });

            // Three columns.
            activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, (int) 3));

            activity.binding.rv.setAdapter(adapter);
            // Success is reported only after the new adapter is attached.
            activity.binding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            activity.binding.srl.finishRefresh(false);
        }
    }


    public WallpaperTwoRefreshCallback(WallpaperTwoActivity activity) {
        super(2);
        this.activity = activity;
        this.this$0 = this.activity;
    }

    public final WallpaperTwoActivity activity;
    public final WallpaperTwoActivity this$0;

    /**
     * Character pairs become bytes through a lookup string, with the high nibble first. Byte 0 is
     * XORed with 99, and each later byte with the previous decoded byte and 63. For example, 0x10
     * then 0x20 give 0x73, then 0x73^0x20^0x3F = 0x6C. An odd trailing character is ignored, and
     * empty input returns "" through the catch.
     */
    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1]));
            }
            byte b = (byte) 63;
            byte b2 = (byte) (bArr[0] ^ 99);
            bArr[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                b2 = (byte) (b2 ^ bArr[i3] ^ b);
                bArr[i3] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Alias of stringDecrypt.
     */
    public static String decode(String s) {
        return stringDecrypt(s);
    }

    public static String decryptString(String s) {
        return stringDecrypt(s);
    }

    public static String decodeString(String s) {
        return stringDecrypt(s);
    }
}
