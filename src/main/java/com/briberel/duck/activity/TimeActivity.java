/*
 * Keeps a clock on screen. While the activity is resumed, tick writes the current time and date
 * and reschedules itself on the main-thread handler for the next whole second, and onPause removes
 * it. The static entries flip the orientation, flip the dark flag or step the text size, and each
 * flag or size change is followed by reapplying colours or sizes. Tapping the time shows or hides
 * the bottom bar.
 */
package com.briberel.duck.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityTimeBinding;
import com.google.android.material.search.ActivityClickListener;
import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Full-screen clock: time and date refreshed every second, with theme, size and rotation controls. */
public class TimeActivity extends BaseActivity<ActivityTimeBinding> {
    /**
     * Text size limits in sp. Each step is 8, so from the starting 64 the size reaches 24 after 5
     * steps down and 200 after 17 steps up.
     */
    private static final float MIN_SIZE = 24f;
    private static final float MAX_SIZE = 200f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can find the posted tick.
     */
    private final Runnable tick = this::tick;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
    private boolean dark = true;
    private float textSize = 64f;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(!dark).navigationBarDarkIcon(!dark).init();
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.rotate.setOnClickListener(new ClickDispatchListener(2, this));
        binding.theme.setOnClickListener(new ActivityClickListener(26, this));
        binding.minus.setOnClickListener(new MultiScreenClickDispatcher(20, this));
        binding.plus.setOnClickListener(new com.lorvavo.app.ActivityClickListener(21, this));
        binding.time.setOnClickListener(v -> binding.bottom.setVisibility(
                binding.bottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        applyTheme();
        applySize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws at once and restarts the once-a-second chain that onPause stopped.
        tick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    private void tick() {
        Date now = new Date();
        binding.time.setText(timeFormat.format(now));
        binding.date.setText(dateFormat.format(now));
        // Dropping any pending tick keeps a single chain when tick is called from onResume while
        // one is already queued.
        handler.removeCallbacks(tick);
        // Delay to the next whole second: at 12:00:00.250 it waits 750 ms, so the seconds change
        // near the boundary instead of drifting.
        handler.postDelayed(tick, 1000 - System.currentTimeMillis() % 1000);
    }

    private void applyTheme() {
        int background = dark ? Color.BLACK : Color.WHITE;
        int foreground = dark ? Color.WHITE : Color.BLACK;
        binding.getRoot().setBackgroundColor(background);
        binding.time.setTextColor(foreground);
        binding.date.setTextColor(foreground);
        // A dark background gets light bar icons, and the reverse.
        ImmersionBar.with(this).statusBarDarkFont(!dark).navigationBarDarkIcon(!dark).init();
    }

    private void applySize() {
        binding.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The date is the time size divided by 3.5, but at least 14 sp: 64 gives about 18.3, and
        // 24 gives 14.
        binding.date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(14f, textSize / 3.5f));
    }

    public static void toggleLayout(TimeActivity activity, View view) {
        boolean landscape = activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Any orientation other than landscape, portrait or square, requests landscape.
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void toggleTheme(TimeActivity activity, View view) {
        activity.dark = !activity.dark;
        activity.applyTheme();
    }

    public static void decreaseTextSize(TimeActivity activity, View view) {
        activity.textSize = Math.max(MIN_SIZE, activity.textSize - 8f);
        activity.applySize();
    }

    public static void increaseTextSize(TimeActivity activity, View view) {
        activity.textSize = Math.min(MAX_SIZE, activity.textSize + 8f);
        activity.applySize();
    }
}
