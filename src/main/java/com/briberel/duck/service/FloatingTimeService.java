/*
 * With overlay permission, adds a non-focusable text view near the top-left (200 px down) and
 * posts a self-rescheduling tick on the main looper. Each tick writes the formatted time and
 * schedules the next run for the following whole second. A touch listener moves the window by the
 * finger's travel since touch-down. onDestroy cancels the tick and removes the view if it is
 * attached.
 */
package com.briberel.duck.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * Floating clock: a small always-on-top label with the current time (to the second), refreshed
 * every second and movable by dragging. Needs the overlay permission; stopping the service removes it.
 */
public class FloatingTimeService extends Service {

    /**
     * The handler uses the main looper, so ticks run on the thread that owns the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DateFormat format = DateFormat.getTimeInstance(DateFormat.MEDIUM);
    private WindowManager windowManager;
    private TextView clock;
    private WindowManager.LayoutParams params;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            clock.setText(format.format(new Date()));
            // The delay runs to the next whole second: at 12,345 ms, 12345 % 1000 = 345, so the
            // tick waits 655 ms and lands on a boundary instead of drifting.
            handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it only runs when started.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        // Without the permission the overlay cannot be added, so the service stops before creating
        // anything, and onDestroy's null checks cover that path.
        if (!Settings.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        clock = new TextView(this);
        clock.setTextColor(Color.WHITE);
        clock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        clock.setBackgroundColor(0x99000000);
        // 6 dp converted to pixels, with horizontal padding set to twice that.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        clock.setPadding(pad * 2, pad, pad * 2, pad);
        // FLAG_NOT_FOCUSABLE keeps key input going to the window beneath the clock.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 200;
        clock.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Touch-down records both the finger and window positions, so each move
                        // applies the total offset; for example, a finger 30 px right of its start
                        // puts x at startX + 30.
                        startX = params.x;
                        startY = params.y;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        params.x = startX + (int) (event.getRawX() - downX);
                        params.y = startY + (int) (event.getRawY() - downY);
                        windowManager.updateViewLayout(clock, params);
                        return true;
                    default:
                        // Other actions are not consumed.
                        return false;
                }
            }
        });
        windowManager.addView(clock, params);
        handler.post(tick);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        // isAttachedToWindow stops removal of a view that was never added or has already been
        // removed.
        if (windowManager != null && clock != null && clock.isAttachedToWindow()) {
            windowManager.removeView(clock);
        }
        super.onDestroy();
    }
}
