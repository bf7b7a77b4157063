/*
 * Gson type token used to parse a load-more data object into a string-keyed map.
 */
package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjThreeFragmentMoreDataMapType extends TypeToken<HashMap<String, Object>> {
}
