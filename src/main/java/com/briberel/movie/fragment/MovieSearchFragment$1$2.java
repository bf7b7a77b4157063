package com.briberel.movie.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

    class MovieSearchFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
        public MovieSearchFragment$1$2() {}
    }
