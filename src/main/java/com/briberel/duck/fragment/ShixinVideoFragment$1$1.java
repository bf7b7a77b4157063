package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShixinVideoFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    public ShixinVideoFragment$1$1() {
    }
}
