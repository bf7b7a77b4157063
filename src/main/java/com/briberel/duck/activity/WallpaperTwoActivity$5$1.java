package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoActivity$5$1 extends TypeToken<HashMap<String, Object>>{
}
