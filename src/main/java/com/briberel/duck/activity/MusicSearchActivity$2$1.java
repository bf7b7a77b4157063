package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the top-level response map parsed in MusicSearchActivity$1.
 */
class MusicSearchActivity$2$1  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchActivity$2$1() {}
}
