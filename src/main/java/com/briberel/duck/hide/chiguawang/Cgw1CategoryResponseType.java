/*
 * Gson type token used to parse a JSON object into a map from string keys to values.
 */
package com.briberel.duck.hide.chiguawang;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class Cgw1CategoryResponseType extends TypeToken<HashMap<String, Object>> {
    public Cgw1CategoryResponseType() {
    }
}
