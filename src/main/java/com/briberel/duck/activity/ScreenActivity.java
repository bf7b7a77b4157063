/*
 * Shows full-screen test colours with the system bars hidden. Each tap on the root view sets the
 * next of three background colours, and the fourth tap finishes the activity.
 */
package com.briberel.duck.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityScreenBinding;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {

    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.getRoot().setOnClickListener(new MenuClickListener(25, this));
    }

    // Each tap shows the next test colour; the tap after the last one closes the screen
    private void handleColorCycleClick(View view) {
        // The checks run from 3 down to 0 so that each tap advances exactly one step. Starting at
        // 0, only the last block matches and sets position to 1, whereas ascending checks would
        // let a single tap fall through every colour to the finish call.
        if (position == 3) {
            supportFinishAfterTransition();
        }
        if (position == 2) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
            position = position + 1;
        }
        if (position == 1) {
            binding.getRoot().setBackgroundColor(-16776962);
            position = position + 1;
        }
        if (position == 0) {
            binding.getRoot().setBackgroundColor(-16711935);
            position = position + 1;
        }
    }

    /**
     * Static entry that forwards a tap to the colour-cycle handler.
     */
    public static void onActionClick(ScreenActivity activity, View view) {
        activity.handleColorCycleClick(view);
    }
}
