package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Type token for the result list parsed in MusicSearchActivity$5.
 */
class MusicSearchActivity$6$2  extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicSearchActivity$6$2() {}
}
