package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of one level of a song-detail response. */
public final class MusicOneDataType extends TypeToken<HashMap<String, Object>> {
}
