/*
 * Forwards each touch to a static handler picked by the action fixed at construction: 0 goes to
 * LengthActivity and any other value to VolumeActivity, each cast from the stored activity. The
 * handler's boolean becomes the touch result.
 */
package com.briberel.duck.activity;

import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.base.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int action;
    public final BaseActivity activity;

    public ActivityTouchListener(final BaseActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return switch (action) {
            case 0 -> LengthActivity.onViewTouch((LengthActivity) activity, view, event);
            default -> VolumeActivity.onViewTouch((VolumeActivity) activity, view, event);
        };
    }
}
