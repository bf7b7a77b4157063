package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for the list read into $artistArray in MusicSearchActivity$1.
 */
class MusicSearchActivity$2$4  extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicSearchActivity$2$4() {}
}
