/*
 * Captures ArrayList of HashMap<String, Object> as a Gson type token, so a JSON array keeps its
 * generic map elements.
 */
package com.briberel.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

    class MovieSearchFragmentMoreResultListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
        public MovieSearchFragmentMoreResultListType() {}
    }
