/*
 * Gson type token used to parse an item array into a list of string-keyed maps.
 */
package com.briberel.duck.hide.xiangjiao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class XjThreeFragmentItemListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
