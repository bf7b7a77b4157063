/*
 * Gson type token reading a JSON array of objects as an ArrayList of HashMaps.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicOneFragmentListItemsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicOneFragmentListItemsType() {}
}
