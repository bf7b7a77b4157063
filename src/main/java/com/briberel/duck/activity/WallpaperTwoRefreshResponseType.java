/*
 * Gson type token for a JSON object read as HashMap<String, Object>.
 */
package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoRefreshResponseType extends TypeToken<HashMap<String, Object>>{
}
