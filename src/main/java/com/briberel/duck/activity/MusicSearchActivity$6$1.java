package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the top-level response map parsed in MusicSearchActivity$5.
 */
class MusicSearchActivity$6$1  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchActivity$6$1() {}
}
