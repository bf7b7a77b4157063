/*
 * Another Gson type capture for a single HashMap<String, Object>.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken2 extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken2() {}
}
