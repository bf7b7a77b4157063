package com.briberel.movie.adapter;

import com.briberel.duck.adapter.MovieOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Movie grid of a category page: poster, title and note of each movie, as in the search results. */
public class MovieItemAdapter extends MovieOneAdapter {

    public MovieItemAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }
}
