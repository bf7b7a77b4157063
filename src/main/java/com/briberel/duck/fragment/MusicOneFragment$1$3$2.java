package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicOneFragment$1$3$2 extends TypeToken<HashMap<String, Object>> {
    public MusicOneFragment$1$3$2() {}
}
