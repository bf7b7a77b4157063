package com.briberel.movie.adapter;

import androidx.activity.result.ufeafufeb5u62aufedd_2;

import com.briberel.duck.adapter.MovieOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Hot-movie grid: a click searches the clicked title in MovieSearchActivity. */
public class MovieHotAdapter extends MovieOneAdapter {

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
        setOnItemClickListener(new ufeafufeb5u62aufedd_2(22, new MovieHotAdapter$1(this)));
    }
}
