package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PictureBingActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    public PictureBingActivity$1$1() {
    }
}
