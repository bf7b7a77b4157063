/*
 * Reuses the shared movie grid and only adds a click listener that routes item taps through a
 * dispatcher.
 */
package com.briberel.movie.adapter;

import androidx.activity.result.ActivityResultItemClickDispatcher;

import com.briberel.duck.adapter.MovieOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Hot-movie grid: a click searches the clicked title in MovieSearchActivity. */
public class MovieHotAdapter extends MovieOneAdapter {

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
        // The target holds this adapter so the dispatcher can reach it.
        setOnItemClickListener(new ActivityResultItemClickDispatcher(22, new MovieHotAdapterSearchClickTarget(this)));
    }
}
