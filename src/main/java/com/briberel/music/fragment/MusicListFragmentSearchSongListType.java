/*
 * Gson type token that reads a JSON array as an ArrayList of HashMaps keyed by String.
 */
package com.briberel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicListFragmentSearchSongListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicListFragmentSearchSongListType() {
    }
}
