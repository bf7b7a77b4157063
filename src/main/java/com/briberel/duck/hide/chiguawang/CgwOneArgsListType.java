/*
 * Gson type token used to parse a JSON array into a list of string-keyed maps.
 */
package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CgwOneArgsListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public CgwOneArgsListType() {}
}
