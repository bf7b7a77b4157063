/*
 * Handles the reply of a song-list request for MusicListFragment. The body is parsed in three
 * steps: the top-level object to a map, one of its entries to a nested map, and one entry of that
 * nested map to a list of string-keyed maps, which is stored on the fragment. A new MusicAdapter
 * is then set on the recycler view. Item clicks go to the fragment's
 * AudioAdapter.OnItemClickListener through CallbackDispatcher2, and more-clicks go to a
 * MusicListCallback through DelegatingListener. On error only the shared dialog is closed.
 */
package com.briberel.music.fragment;

import android.annotation.SuppressLint;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.hide.xiangjiao.DelegatingListener;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.BodyConverter;
import com.briberel.music.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackDispatcher2;

public final class MusicListFragmentSongListCallback extends BodyConverter {
    public final MusicListFragment outer;

    @Override
    @SuppressLint(value={"SimpleDateFormat"})
    public final void onSuccess(Object o) {
        String response = (String) o;
        MusicListFragment musicListFragment = this.outer;
        // Closed before parsing so that a failed parse still closes the dialog.
        Utils.dialog.dismiss();
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(response, new MusicListFragmentSongListResponseType().getType());
            HashMap hashMap2 = (HashMap) new Gson()
                    .fromJson(new Gson().toJson(hashMap.get(decryptText(""))), new MusicListFragmentSongListDataType().getType());
            MusicListFragment.setListmap(musicListFragment, (ArrayList) new Gson()
                    .fromJson(new Gson().toJson(hashMap2.get(decryptText(""))), new MusicListFragmentSongListSongsType().getType()));
            TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
            // Unlike the other list callbacks, these listeners are given the fragment and a
            // MusicListCallback rather than this callback.
            musicAdapter.setOnItemClickListener(new CallbackDispatcher2(25, new MusicListFragment.AudioAdapter.OnItemClickListener(musicListFragment)));
            musicAdapter.setOnMoreClickListener(new DelegatingListener(new MusicListCallback(musicListFragment)));
            musicListFragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A JsonSyntaxException or NullPointerException at any of the three parse levels is
            // logged, and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

    public MusicListFragmentSongListCallback(MusicListFragment musicListFragment) {
        super(2);
        this.outer = musicListFragment;
    }

    /**
     * Turns each character pair into one byte, the first character's index in the high four bits,
     * then XORs the first byte with 0xb and each later byte with its already-decoded predecessor
     * and key 117, in ascending order. Any exception is printed and gives an empty string.
     */
    public static String decryptText(String str) {
        char[] charArray;
        try {
            charArray = str.toCharArray();
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(charArray[i * 2])) << 4) | ("".indexOf(charArray[(i * 2) + 1])));
            }
            byte key = (byte) 117;
            bytes[0] = (byte) (bytes[0] ^ 0xb);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (key ^ (bytes[i] ^ bytes[i - 1]));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        // A failed request only closes the dialog, so the previous list stays shown.
        Utils.dialog.dismiss();
    }
}
