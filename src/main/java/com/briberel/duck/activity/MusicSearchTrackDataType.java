package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for the nested data map parsed in MusicSearchTrackSourceCallback.
 */
class MusicSearchTrackDataType  extends TypeToken<HashMap<String, Object>> {
    public MusicSearchTrackDataType() {}
}
