/*
 * Gson type token reading a JSON object as a String-to-Object HashMap.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicOneMoreResponseType extends TypeToken<HashMap<String, Object>> {
    public MusicOneMoreResponseType() {}
}
