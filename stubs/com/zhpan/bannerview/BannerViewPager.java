// Stand-in for BannerViewPager (com.zhpan.bannerview): a small working replacement written from
// the app's calls. A ViewPager2 that pages its adapter's items, loops past the last one back to
// the first and turns the page on its own every few seconds, pausing while touched, while the
// given lifecycle is paused and while detached.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    /**
     * The page turns every three seconds and nothing here can change that, unlike BannerViewPager,
     * whose setInterval sets the auto-play interval.
     */
    private static final long INTERVAL = 3000;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private Lifecycle lifecycle;
    private boolean lifecycleResumed = true;
    private boolean touching;
    private boolean scheduled;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            if (canAutoPlay()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                schedule();
            }
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        switch (event) {
            case ON_RESUME:
                lifecycleResumed = true;
                schedule();
                break;
            case ON_PAUSE:
                lifecycleResumed = false;
                stopLoop();
                break;
            case ON_DESTROY:
                stopLoop();
                source.getLifecycle().removeObserver(this.lifecycleObserver);
                lifecycle = null;
                break;
            default:
                break;
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Pauses auto-play while lifecycle is paused and stops it when it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != lifecycle) {
            if (this.lifecycle != null) {
                this.lifecycle.removeObserver(lifecycleObserver);
            }
            this.lifecycle = lifecycle;
            lifecycleResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            lifecycle.addObserver(lifecycleObserver);
        }
        return this;
    }

    /** Shows data, starting on its first item, and starts auto-play. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must come before create");
        }
        stopLoop();
        adapter.setData(data);
        pager.setAdapter(adapter);
        int size = adapter.getListSize();
        if (adapter.isLooping()) {
            int middle = BaseBannerAdapter.LOOP_COUNT / 2;
            pager.setCurrentItem(middle - middle % size, false);
        }
        schedule();
    }

    private boolean canAutoPlay() {
        return adapter != null && adapter.isLooping() && isAttachedToWindow() && lifecycleResumed && !touching;
    }

    private void schedule() {
        if (!scheduled && canAutoPlay()) {
            scheduled = true;
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    private void stopLoop() {
        scheduled = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
