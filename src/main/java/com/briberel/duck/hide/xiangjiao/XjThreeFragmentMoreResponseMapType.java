/*
 * Gson type token used to parse a load-more response object into a string-keyed map.
 */
package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class XjThreeFragmentMoreResponseMapType extends TypeToken<HashMap<String, Object>> {
  }
