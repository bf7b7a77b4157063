/*
 * Gson type token used to parse a JSON array of further items into a list of string-keyed maps.
 */
package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WwListFragmentMoreItemListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public WwListFragmentMoreItemListType() {
    }
}
