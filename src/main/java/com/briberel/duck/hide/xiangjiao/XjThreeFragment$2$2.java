package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjThreeFragment$2$2 extends TypeToken<HashMap<String, Object>> {
}
