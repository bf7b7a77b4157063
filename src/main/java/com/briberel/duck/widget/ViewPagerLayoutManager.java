/*
 * Lays out a RecyclerView one page at a time and turns its events into listener calls. A
 * PagerSnapHelper, attached only while the view is in the window, settles each scroll on a single
 * page. The first child attached while a listener is set fires onInitComplete once and becomes the
 * selected page. After that, each idle scroll state reports onPageSelected only when the snapped
 * page has changed, and every detached child reports onPageRelease.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout manager that snaps one full page at a time and reports page changes. */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewPagerListener listener;
    /**
     * Set once, so onInitComplete fires at most once per manager, even when the listener is set
     * late.
     */
    private boolean initDone;
    private int selected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public final void setOnViewPagerListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        // Attaching the snap helper to null removes it from the old view, so the manager can be
        // attached again later.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (!initDone && listener != null && getChildCount() >= 1) {
            initDone = true;
            selected = getPosition(view);
            listener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (listener != null) {
            // Fires for every child leaving the window, including pages recycled during scrolling,
            // not only the selected one.
            listener.onPageRelease(getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll counts; dragging and settling states would report pages while they
        // are still moving.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View page = snapHelper.findSnapView(this);
        if (page == null) {
            return;
        }
        int position = getPosition(page);
        // A fling that snaps back to the page already selected reports nothing.
        if (position != selected) {
            selected = position;
            listener.onPageSelected(position);
        }
    }
}
