/*
 * Fills the music search result list from a JSON response. It closes the loading dialog and parses
 * the body as a map. It then re-parses the value under one decoded key as a list of maps. Finally
 * it begins an automatic transition on the RecyclerView and installs a new MusicAdapter. Item
 * clicks go to ClickListeners.ItemClickListener (kind 3) and "more" clicks go to
 * ListClickRefreshPaletteDispatcher (kind 9), each given this callback.
 */
package com.briberel.duck.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicSearchResultCallback extends BodyConverter {

    public final MusicSearchActivity activity;

    @Override
    public final void onSuccess(Object responseBody) {

        String body = (String) responseBody;
        
        MusicSearchActivity activity = this.activity;
        
        Utils.dialog.dismiss();
        
        try {
            HashMap<String, Object> $Gson = new Gson().fromJson(body, new MusicSearchResultResponseType().getType());
            // Serializing the value back to JSON and parsing it with the song-list token converts
            // Gson's generic parse into the typed list. An empty body makes $Gson null, so this
            // line throws NullPointerException, which the catch absorbs before the adapter
            // changes.
            ArrayList<HashMap<String, Object>> $data = new Gson().fromJson(new Gson().toJson($Gson.get(decodeString("185b49475d425f"))), new MusicSearchResultSongListType().getType());
        
            {
                // The transition begins before setAdapter, so the swap to the new adapter is
                // animated.
                TransitionManager.beginDelayedTransition(((ActivityMusicSearchBinding) activity.binding).rv, new AutoTransition());
                MusicAdapter musicAdapter = new MusicAdapter($data);
                musicAdapter.setOnItemClickListener(new ClickListeners.ItemClickListener(3, this, musicAdapter));
                musicAdapter.setOnMoreClickListener(new androidx.fragment.app.ListClickRefreshPaletteDispatcher(9, this));
                ((ActivityMusicSearchBinding) activity.binding).rv.setAdapter(musicAdapter);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public MusicSearchResultCallback(MusicSearchActivity activity) {
        super(2);
        this.activity = activity;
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
            // Uses the same chained XOR as the plain-list decoder but with different keys: 121 for
            // the first byte and 88 for the chain. Each byte i is XORed with decoded byte i-1 and
            // 88, so inputs must be encoded with exactly these keys.
            byte key = (byte) 88;
            result[0] ^= (byte) 121;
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
        // Only the loading dialog is closed on failure, and the list is left unchanged.
        Utils.dialog.dismiss();
    }
}
