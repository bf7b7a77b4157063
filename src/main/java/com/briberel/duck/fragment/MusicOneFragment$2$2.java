package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicOneFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MusicOneFragment$2$2() {}
}
