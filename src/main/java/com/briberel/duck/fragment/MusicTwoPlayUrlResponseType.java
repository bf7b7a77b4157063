package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of a song's play-url response. */
public final class MusicTwoPlayUrlResponseType extends TypeToken<HashMap<String, Object>> {
}
