/*
 * Handles the reply of a search request for MusicListFragment. On success it closes the shared
 * dialog, parses the body into a map, re-parses one entry as a list of string-keyed maps, stores
 * that list on the fragment and sets a new MusicAdapter on the recycler view, with click listeners
 * that receive this callback. On error only the dialog is closed.
 */
package com.briberel.music.fragment;

import androidx.fragment.app.HomePanLiveFolderItemCallbacks;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.BodyConverter;
import com.briberel.music.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.EventRouter;

public final class MusicListFragmentSearchCallback extends BodyConverter {
    /**
     * Fragment updated by the success path; this$0 holds the same reference.
     */
    public final MusicListFragment outer;
    public final MusicListFragment this$0;

    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }

    public MusicListFragmentSearchCallback(MusicListFragment outer) {
        super(2);
        this.outer = outer;
        this.this$0 = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        String str = (String) o;
        MusicListFragment musicListFragment = this.outer;
        // Closing the dialog first means it closes even when parsing fails.
        Utils.dialog.dismiss();
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new MusicListFragmentSearchResponseMapType().getType());
            Gson gson2 = new Gson();
            // Round-tripping the entry through toJson and fromJson gives it the concrete ArrayList
            // of HashMaps type that setListmap stores.
            MusicListFragment.setListmap(musicListFragment, (ArrayList) gson2.fromJson(gson2.toJson(hashMap.get(decryptText(""))), new MusicListFragmentSearchSongListType().getType()));
            TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
            // The adapter is built on the list just stored, so the adapter and the fragment share
            // one list.
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
            musicAdapter.setOnItemClickListener(new EventRouter(21, this));
            musicAdapter.setOnMoreClickListener(new HomePanLiveFolderItemCallbacks(19, this));
            musicListFragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A JsonSyntaxException or NullPointerException is logged and ends the update, leaving
            // whatever steps had not yet run undone.
            e.printStackTrace();
        }
    }

    public static String decode(String str) {
        // Delegates to decryptText without change.
        return decryptText(str);
    }

    /**
     * Turns each character pair into one byte, the first character's index in the high four bits,
     * then XORs the first byte with 0x31 and each later byte with its already-decoded predecessor
     * and key 53, in ascending order. Any exception is printed and gives an empty string.
     */
    public static String decryptText(String str) {
        char[] charArray;
        try {
            charArray = str.toCharArray();
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(charArray[i * 2])) << 4) | ("".indexOf(charArray[(i * 2) + 1])));
            }
            byte key = (byte) 53;
            bytes[0] = (byte) (bytes[0] ^ 0x31);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (key ^ (bytes[i] ^ bytes[i - 1]));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
