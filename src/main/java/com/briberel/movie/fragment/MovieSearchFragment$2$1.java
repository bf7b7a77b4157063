package com.briberel.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

    class MovieSearchFragment$2$1 extends TypeToken<HashMap<String, Object>> {
        public MovieSearchFragment$2$1() {}
    }
