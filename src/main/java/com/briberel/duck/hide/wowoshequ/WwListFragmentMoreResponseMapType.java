/*
 * Gson type token used to parse the JSON object of a load-more response into a string-keyed map.
 */
package com.briberel.duck.hide.wowoshequ;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WwListFragmentMoreResponseMapType extends TypeToken<HashMap<String, Object>> {
    public WwListFragmentMoreResponseMapType() {
    }
}
