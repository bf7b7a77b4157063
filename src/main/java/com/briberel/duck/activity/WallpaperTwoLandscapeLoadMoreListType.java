/*
 * Captures the generic type ArrayList<HashMap<String, Object>> for Gson list deserialization.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallpaperTwoLandscapeLoadMoreListType extends TypeToken<ArrayList<HashMap<String, Object>>>{
}
