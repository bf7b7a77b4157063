package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CgwOneFragment$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public CgwOneFragment$2() {}
}
