/*
 * Captures HashMap<String, Object> as a Gson type token for parsing a JSON object.
 */
package com.briberel.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MovieFragmentMoreResponseMapType extends TypeToken<HashMap<String, Object>> {
    public MovieFragmentMoreResponseMapType() {
    }
}
