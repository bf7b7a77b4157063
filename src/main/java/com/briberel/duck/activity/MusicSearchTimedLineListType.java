package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for the list read into $artistArray in MusicSearchTrackSourceCallback.
 */
class MusicSearchTimedLineListType  extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicSearchTimedLineListType() {}
}
