package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** Gson type of an app-list page response. */
public final class AppListMapType extends TypeToken<HashMap<String, Object>> {
}
