/*
 * Touch listener that passes events to onSlideTouch on LengthActivity for type 0, or on
 * VolumeActivity for any other value. It returns the handler's result, which decides whether the
 * view consumes the touch.
 */
package com.briberel.duck.activity;

import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.base.BaseActivity;

public final class SlideTouchListener implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public SlideTouchListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return LengthActivity.onSlideTouch((LengthActivity) baseActivity, v, event);
            default:
                return VolumeActivity.onSlideTouch((VolumeActivity) baseActivity, v, event);
        }
    }
}
