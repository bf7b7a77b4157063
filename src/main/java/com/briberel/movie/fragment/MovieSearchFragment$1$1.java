package com.briberel.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

    class MovieSearchFragment$1$1 extends TypeToken<HashMap<String, Object>> {
        public MovieSearchFragment$1$1() {}
    }
