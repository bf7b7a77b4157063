/*
 * Gson TypeToken subclass whose getType() gives HashMap<String, Object> for parsing.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicSearchSpareMapTypeTwo  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchSpareMapTypeTwo() {}
}
