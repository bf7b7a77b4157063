/*
 * Gson type token used to parse a JSON object into a map from string keys to values.
 */
package com.briberel.duck.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ShixinVideoRefreshResponseType extends TypeToken<HashMap<String, Object>> {
    public ShixinVideoRefreshResponseType() {
    }
}
