package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of a song's singer names. */
public final class MusicTwoSingerListType extends TypeToken<ArrayList<String>> {
}
