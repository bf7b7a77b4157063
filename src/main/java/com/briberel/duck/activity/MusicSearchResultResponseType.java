package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the top-level response map parsed in MusicSearchResultCallback.
 */
class MusicSearchResultResponseType  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchResultResponseType() {}
}
