package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/** Gson type of an app-list page's rows. */
public final class AppListListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
