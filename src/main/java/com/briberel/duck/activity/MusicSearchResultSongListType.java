package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for the result list parsed in MusicSearchResultCallback.
 */
class MusicSearchResultSongListType  extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicSearchResultSongListType() {}
}
