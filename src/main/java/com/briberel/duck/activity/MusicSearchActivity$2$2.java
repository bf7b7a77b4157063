package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the nested data map parsed in MusicSearchActivity$1.
 */
class MusicSearchActivity$2$2  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchActivity$2$2() {}
}
