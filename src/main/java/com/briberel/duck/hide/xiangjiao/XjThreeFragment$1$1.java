package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjThreeFragment$1$1 extends TypeToken<HashMap<String, Object>> {
  }
