/*
 * Handles the response of a song-list refresh for MusicOneFragment. onSuccess parses the body into
 * a map, reads the list under a decoded key, stores it in the fragment and installs a new adapter
 * whose clicks start playback of the tapped row, then ends the refresh as success. A parse failure
 * or a request error ends the refresh as failed.
 */
package com.briberel.duck.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.MusicOneAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentMusicOneBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.HashMap;

public final class MusicOneRefreshCallback extends BodyConverter {
    public final FragmentMusicOneBinding binding;
    public final MusicOneFragment owner;

    public MusicOneRefreshCallback(MusicOneFragment owl_instance, FragmentMusicOneBinding binding0) {
        super(2);
        this.owner = owl_instance;
        this.binding = binding0;
    }

    @Override
    public void onSuccess(Object param1) {
        String body = (String) param1;
        MusicOneFragment fragment = this.owner;
        FragmentMusicOneBinding binding = this.binding;

        try {
            HashMap<String, java.lang.Object> map = (HashMap<String, java.lang.Object>) new Gson().fromJson(body, new MusicOneFragmentListResponseType().getType());
            MusicOneFragment.setItems(fragment, (java.util.ArrayList<HashMap<String, java.lang.Object>>) new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new MusicOneFragmentListItemsType().getType()));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

            BaseAdapter adapter = new MusicOneAdapter(MusicOneFragment.getItems(fragment));
            // The listener reads the fragment's list at click time, so it indexes whatever list
            // setItems stored last.
            adapter.setOnItemClickListener((view, position, item) -> MusicOneFragment.startPlayback(fragment, MusicOneFragment.getItems(fragment).get(position)));
            binding.rv.setAdapter(adapter);
            binding.getRoot().finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // Only JSON and null errors are caught; the refresh is still closed so the layout
            // leaves its refreshing state.
            binding.getRoot().finishRefresh(false);
        }
    }

    public static String decodeString(String text) {
        try {
            int len = text.length() / 2;
            char[] data = text.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; ++i) {
                // Each character pair forms one byte, the first character's index giving the high
                // nibble and the second's the low nibble.
                final int high = "".indexOf(data[i * 2]) << 4;
                final int low = "".indexOf(data[i * 2 + 1]);
                raw[i] = (byte) (high | low);
            }
            final byte s = (byte) 18;
            // The first byte is XORed with 0x14 and each later one with the previous decoded byte
            // and 18: raw 0x20, 0x30 decode to 0x34, then 0x34 ^ 0x30 ^ 0x12 = 0x16.
            byte temp = (byte) (raw[0] ^ 0x14);
            raw[0] = temp;
            for (int i = 1; i < len; ++i) {
                temp = (byte) (temp ^ raw[i] ^ s);
                raw[i] = temp;
            }
            String str = new String(raw, "");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Exception param1) {
        this.binding.getRoot().finishRefresh(false);
    }
}
