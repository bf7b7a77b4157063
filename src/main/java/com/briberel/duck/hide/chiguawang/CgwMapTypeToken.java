package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CgwMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
