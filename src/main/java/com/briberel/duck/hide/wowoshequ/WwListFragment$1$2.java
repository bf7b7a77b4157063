package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WwListFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WwListFragment$1$2() {
    }
}
