package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WwListFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    public WwListFragment$1$1() {
    }
}
