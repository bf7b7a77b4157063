package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of a song's play-url response. */
public final class MusicTwoFragment$1$2$1 extends TypeToken<HashMap<String, Object>> {
}
