/*
 * Holds everything one toggle on the app details screen needs and passes it, plus the clicked view
 * as the last argument, to AppDetailsActivity.onToggleClick on each click.
 */
package com.lorvavo.app;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Forwards clicks to {@link AppDetailsActivity} together with the captured state. */
public final class AppDetailsClickListener implements View.OnClickListener {
    public final AppDetailsActivity activity;
    /**
     * The same AtomicBoolean instance given to the constructor is kept, so a change made through
     * it carries over to later clicks.
     */
    public final AtomicBoolean flag;
    public final AppCompatImageView imageView;
    public final Map params;
    public final DatabaseHelper viewHolder;

    public AppDetailsClickListener(AppDetailsActivity activity, AtomicBoolean ab, DatabaseHelper holder, HashMap map, AppCompatImageView view) {
        this.activity = activity;
        this.flag = ab;
        this.viewHolder = holder;
        this.params = map;
        this.imageView = view;
    }

    @Override
    public final void onClick(View view) {
        AppDetailsActivity.onToggleClick(this.activity, this.flag, this.viewHolder, this.params, this.imageView, view);
    }
}
