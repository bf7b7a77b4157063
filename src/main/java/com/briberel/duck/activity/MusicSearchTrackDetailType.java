/*
 * Gson type token for the detail map read in MusicSearchTrackSourceCallback.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicSearchTrackDetailType  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchTrackDetailType() {}
}
