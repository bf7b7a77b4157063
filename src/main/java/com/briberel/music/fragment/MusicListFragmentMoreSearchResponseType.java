/*
 * Gson type token that reads a top-level JSON object as a HashMap of String to Object.
 */
package com.briberel.music.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicListFragmentMoreSearchResponseType extends TypeToken<HashMap<String, Object>> {
    public MusicListFragmentMoreSearchResponseType() {
    }
}
