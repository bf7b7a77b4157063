/*
 * Frames the wheel. onFinishInflate stores the RotatePan child in rotatePan and treats any other
 * child as the start button. onDraw paints a red disc with a ring of 18 lights whose even and odd
 * members swap colour when showSelected flips. While the layout is attached, a PanRefreshTask
 * built with it is posted after delay ms. onSpinEnd resets delay to 500, re-enables the start
 * button and passes the stopped position to the listener.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame of the lucky wheel: a ring of blinking lights around its {@link RotatePan} child. Its
 * other child is the start button, disabled while the pan spins.
 */
public class LuckPanLayout extends FrameLayout {

    /** Told which option the pan stopped on. */
    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    /** The lambda hub androidx.constraintlayout.core.state.ToolSliderLabelCallbackHub implements it (its release()). */
    public interface Callback {
        void release();
    }

    private static final int LIGHTS = 18;

    public RotatePan rotatePan;
    private View startBtn;
    public boolean showSelected;
    /**
     * Milliseconds before the refresh task runs; onSpinEnd sets it back to 500.
     */
    public int delay = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PanRefreshTask refreshTask = new PanRefreshTask(this);
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, and clearing that flag lets the light ring be
        // drawn behind the children.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePan) {
                rotatePan = (RotatePan) child;
            } else {
                // With several non-pan children, the last one becomes the start button.
                startBtn = child;
            }
        }
    }

    public final void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /** Blink period of the lights in ms. */
    public final void setDelayTime(int delay) {
        this.delay = delay;
    }

    public final void setStartBtnEnable(boolean enable) {
        if (startBtn != null) {
            startBtn.setEnabled(enable);
        }
    }

    /** Called by the pan's animator listener when the spin is over. */
    final void onSpinEnd(int position) {
        setDelayTime(500);
        setStartBtnEnable(true);
        if (animationEndListener != null) {
            animationEndListener.endAnimation(position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the first run is posted here, and removing it on detach keeps the task from running
        // once the layout is off the window.
        postDelayed(refreshTask, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        paint.setColor(Color.rgb(255, 92, 93));
        canvas.drawCircle(cx, cy, radius, paint);
        float lightRadius = radius / 24f;
        // Each light's centre sits two light-radii inside the edge, so the whole light stays on
        // the disc; for example radius 240 gives lights of radius 10 on a ring of radius 220.
        float ringRadius = radius - lightRadius * 2;
        for (int i = 0; i < LIGHTS; i++) {
            double angle = Math.toRadians(360.0 * i / LIGHTS);
            // When showSelected is true the even lights are yellow, and when it is false the odd
            // ones are, so toggling it makes the ring blink alternately.
            boolean lit = (i % 2 == 0) == showSelected;
            paint.setColor(lit ? Color.rgb(255, 235, 59) : Color.WHITE);
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), lightRadius, paint);
        }
    }
}
