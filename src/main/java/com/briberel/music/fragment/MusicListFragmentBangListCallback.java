/*
 * Handles the reply of a list request made for MusicListFragment. On success it closes the shared
 * dialog, parses the JSON body into a map, converts one entry of that map into a list of
 * string-keyed maps, stores the list on the fragment and sets a new MusicBangListAdapter on the
 * fragment's recycler view. The item and more-click listeners are given this callback, so they
 * reach the fragment through outer. On error only the dialog is closed. Map keys come from
 * decryptText.
 */
package com.briberel.music.fragment;

import android.annotation.SuppressLint;

import androidx.activity.result.ActivityResultItemClickDispatcher;
import androidx.activity.result.ListTabRefreshCallbackHub;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.BodyConverter;
import com.briberel.music.adapter.MusicBangListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicListFragmentBangListCallback
extends BodyConverter {
    /**
     * Fragment whose list and recycler view the success path writes to; this$0 holds the same
     * reference.
     */
    public final MusicListFragment outer;
    public final MusicListFragment this$0;

    @Override
    @SuppressLint(value={"SimpleDateFormat"})
    public final void onSuccess(Object o) {
        String response = (String) o;
        MusicListFragment musicListFragment = this.outer;
        // The dialog is closed before parsing, so it closes even when the body cannot be parsed.
        Utils.dialog.dismiss();
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(response, new MusicListFragmentBangListResponseType().getType());
            // The entry is serialized back to JSON and parsed again with the list type token,
            // which turns Gson's untyped value into an ArrayList of HashMaps before it is stored
            // on the fragment.
            MusicListFragment.setListmap(musicListFragment, (ArrayList) new Gson()
                    .fromJson(new Gson().toJson(hashMap.get(decryptText(""))), new MusicListFragmentBangListSongsType().getType()));
            // Begins an AutoTransition on the recycler view before the adapter is swapped, so the
            // change is animated.
            TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
            MusicBangListAdapter musicAdapter = new MusicBangListAdapter(MusicListFragment.getListmap(musicListFragment));
            musicAdapter.setOnItemClickListener(new ListTabRefreshCallbackHub(27, this));
            musicAdapter.setOnMoreClickListener(new ActivityResultItemClickDispatcher(23, this));
            musicListFragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A JsonSyntaxException or NullPointerException anywhere in parsing or adapter setup
            // is logged, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

    public MusicListFragmentBangListCallback(MusicListFragment musicListFragment) {
        super(2);
        this.outer = musicListFragment;
        this.this$0 = this.outer;
    }

    /**
     * Turns each pair of characters into one byte, the first character's index filling the high
     * four bits, then XORs the first byte with 0x26 and each later byte with its already-decoded
     * predecessor and key 40, in ascending order. Any exception is printed and gives an empty
     * string.
     */
    public static String decryptText(String str) {
        char[] charArray;
        try {
            charArray = str.toCharArray();
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(charArray[i * 2])) << 4) | ("".indexOf(charArray[(i * 2) + 1])));
            }
            byte key = (byte) 40;
            bytes[0] = (byte) (bytes[0] ^ 0x26);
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
        // A failed request only closes the dialog, so the list and adapter stay as they were.
        Utils.dialog.dismiss();
    }

    /**
     * Delegates to decryptText without change.
     */
    public static String decodeKey(String str) {
        return decryptText(str);
    }
}
