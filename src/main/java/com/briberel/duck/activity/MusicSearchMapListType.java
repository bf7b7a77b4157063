/*
 * Gson type token describing a list of string-keyed maps for JSON parsing.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicSearchMapListType  extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicSearchMapListType() {}
}
