/*
 * Captures the generic type HashMap<String, Object> for Gson deserialization.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoLoadMoreResponseType extends TypeToken<HashMap<String, Object>>{
}
