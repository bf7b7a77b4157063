package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class Cgw1Activity$1$1 extends TypeToken<HashMap<String, Object>> {
    public Cgw1Activity$1$1() {
    }
}
