/*
 * Gson type token that reads a JSON object as a String-to-Object HashMap.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicOneFragmentListResponseType extends TypeToken<HashMap<String, Object>> {
    public MusicOneFragmentListResponseType() {}
}
