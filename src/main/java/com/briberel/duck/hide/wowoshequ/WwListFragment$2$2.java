package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WwListFragment$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WwListFragment$2$2() {
    }
}
