/*
 * Gson type token used to parse a JSON response object into a string-keyed map.
 */
package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WwListFragmentResponseMapType extends TypeToken<HashMap<String, Object>> {
    public WwListFragmentResponseMapType() {
    }
}
