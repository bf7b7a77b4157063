/*
 * Both listeners send a tap on a song row to playRow. playRow marks the row in the adapter and
 * asks MusicSearchActivity to play the song, passing two values read from the row's map. The two
 * classes differ only in which callback owns them and where the activity is read from. Their kind
 * field is stored but never read here.
 */
package com.briberel.duck.activity;

import android.view.View;

import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.base.BaseAdapter;

import java.util.HashMap;

/** Taps on the song lists of MusicSearchActivity: the tapped row is marked and its song played. */
public final class ClickListeners {
    private ClickListeners() {
    }

    /**
     * item must be a HashMap, or the cast fails. A missing key is passed as the text "null",
     * because String.valueOf turns a null value into that.
     */
    static void playRow(MusicSearchActivity activity, MusicAdapter adapter, int position, Object item) {
        // The row is highlighted before play is called, so the mark shows even while the song is
        // still loading.
        adapter.setSelection(position);
        HashMap song = (HashMap) item;
        activity.play(String.valueOf(song.get(MusicSearchActivity.stringDecrypt("", 90))),
                String.valueOf(song.get(MusicSearchActivity.stringDecrypt("", 83))));
    }

    /** List of a search (MusicSearchResultCallback). */
    public static final class ItemClickListener implements BaseAdapter.OnItemClickListener {
        /**
         * Set by the constructor; onItemClick does not read it.
         */
        public final int kind;
        public final MusicSearchResultCallback owner;
        public final MusicAdapter adapter;

        public ItemClickListener(int kind, MusicSearchResultCallback owner, MusicAdapter adapter) {
            this.kind = kind;
            this.owner = owner;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View view, int position, Object item) {
            playRow(owner.activity, adapter, position, item);
        }
    }

    /** Plain list (MusicSearchPlainListCallback). */
    public static final class ItemClickHandler implements BaseAdapter.OnItemClickListener {
        public final int kind;
        public final MusicSearchPlainListCallback owner;
        public final MusicAdapter adapter;

        public ItemClickHandler(int kind, MusicSearchPlainListCallback owner, MusicAdapter adapter) {
            this.kind = kind;
            this.owner = owner;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View view, int position, Object item) {
            playRow(owner.activity, adapter, position, item);
        }
    }
}
