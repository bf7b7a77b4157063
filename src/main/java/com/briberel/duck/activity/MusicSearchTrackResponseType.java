package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the top-level response map parsed in MusicSearchTrackSourceCallback.
 */
class MusicSearchTrackResponseType  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchTrackResponseType() {}
}
