/*
 * Gson type token used to parse a data object into a string-keyed map.
 */
package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjThreeFragmentDataMapType extends TypeToken<HashMap<String, Object>> {
}
