package com.briberel.duck.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PictureBingActivity$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public PictureBingActivity$1$2() {
    }
}
