/*
 * Turns a JSON response into the music result list. It closes the shared loading dialog and parses
 * the body as a map. It then takes the value under one decoded key and parses it as a list of item
 * maps. Finally it sets a new MusicAdapter over that list on the screen's RecyclerView. Item
 * clicks go to ClickListeners.ItemClickHandler (kind 2) and "more" clicks go to
 * ListTabRefreshCallbackHub (kind 12), both given this callback.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;

import androidx.activity.result.ListTabRefreshCallbackHub;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parses a response into the result list, without the transition used in MusicSearchResultCallback.
 */
public final class MusicSearchPlainListCallback extends BodyConverter {

    public final MusicSearchActivity activity;
    public final MusicSearchActivity this$0;

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onSuccess(Object responseBody) {

        String body = (String) responseBody;
        
        // Dismissed before parsing, so the dialog closes even when the body cannot be parsed.
        // Utils.dialog must be non-null here, since this call is outside the try.
        Utils.dialog.dismiss();

        try {
            HashMap<String, Object> $Gson = new Gson().fromJson(body, new MusicSearchPlainListResponseType().getType());
            // Writing the value back to JSON and reading it with the items token turns Gson's
            // generic parse into the typed list. An empty body makes $Gson null, so get throws
            // NullPointerException and the catch leaves the old adapter in place.
            ArrayList<HashMap<String, Object>> $data = new Gson().fromJson(new Gson().toJson($Gson.get(decodeString("304e504c5c59534c51"))), new MusicSearchPlainListItemsType().getType());
        
            MusicAdapter musicAdapter = new MusicAdapter($data);
            musicAdapter.setOnItemClickListener(new ClickListeners.ItemClickHandler(2, this, musicAdapter));
            musicAdapter.setOnMoreClickListener(new ListTabRefreshCallbackHub(12, this));
            ((ActivityMusicSearchBinding) activity.binding).rv.setAdapter(musicAdapter);
        
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public MusicSearchPlainListCallback(MusicSearchActivity activity) {
        super(2);
        this.activity = activity;
        this.this$0 = this.activity;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String input) {
        try {
            int len = input.length() / 2;
            char[] data = input.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                result[i] = (byte) ((("0123456789abcdef".indexOf(data[i * 2])) << 4) | "0123456789abcdef".indexOf(data[(i * 2) + 1]));
            }
            // Decoding works in three steps. Hex pairs become bytes, the first byte is XORed with
            // 93, and each later byte is XORed with the already decoded previous byte and with 86.
            // For example, "4142" gives 0x41^0x5d = 0x1c, then 0x42^0x1c^0x56 = 0x08.
            byte key = (byte) 86;
            result[0] ^= (byte) 93;
            for (int i = 1; i < len; i++) {
                result[i] ^= result[i - 1] ^ key;
            }
            String decoded = new String(result, "UTF-8");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onError(Exception e) {
        // On failure only the loading dialog is closed, and the list keeps its current contents.
        Utils.dialog.dismiss();
    }
}
