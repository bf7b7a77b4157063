package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Subclassing keeps the generic map type visible to Gson at runtime.
 */
class MusicSearchActivity$1$1  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchActivity$1$1() {}
}
