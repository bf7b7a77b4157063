package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CgwOneList1Fragment$1$2 extends TypeToken<HashMap<String, Object>> {
    public CgwOneList1Fragment$1$2() {}
}
