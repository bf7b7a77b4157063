/*
 * Handles a song-detail response: it closes the loading dialog, parses the body into a map and
 * shows a dialog titled with the song's name. The positive and neutral buttons get their listeners
 * after show, because getButton returns null before that. The negative button keeps its default
 * dismiss.
 */
package com.briberel.duck.activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * Song callback of MusicSearchActivity: owner of a playback, and on a song-detail response it
 * offers to play (shared dispatcher, kind 2) or download (kind 0) the song.
 */
public final class MusicSearchSongDetailCallback extends BodyConverter<String> {
    public final MusicSearchActivity this$0;

    public MusicSearchSongDetailCallback(MusicSearchActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(String body) {
        // The loading dialog is closed first, so it closes even when parsing fails.
        Utils.dialog.dismiss();
        HashMap<String, Object> song;
        try {
            song = new Gson().fromJson(body, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // Gson returns null for an empty body, and then no dialog is shown.
        if (song == null) return;
        String name = String.valueOf(song.get(MusicSearchActivity.stringDecrypt("", 83)));
        AlertDialog dialog = new MaterialAlertDialogBuilder(this$0.context).setTitle(name)
                .setPositiveButton(MusicSearchActivity.stringDecrypt("", 95), null)
                .setNeutralButton(MusicSearchActivity.stringDecrypt("", 96), null)
                .setNegativeButton(MusicSearchActivity.stringDecrypt("", 87), null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener3(this, song, song, 2));
        // The name and the id both go through String.valueOf, so a missing key gives "null".
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogActionClickListener(this, name,
                String.valueOf(song.get(MusicSearchActivity.stringDecrypt("", 90))), 0));
    }

    @Override
    public void onError(Exception error) {
        Utils.dialog.dismiss();
    }
}
