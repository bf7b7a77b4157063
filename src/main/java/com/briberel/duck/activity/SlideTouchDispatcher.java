/*
 * Touch listener that passes each event to a slide handler: type 0 casts the activity to
 * LengthActivity and calls onSlideTouchDispatch, and any other value does the same with
 * VolumeActivity. The handler's return value decides whether the view consumes the touch.
 */
package com.briberel.duck.activity;

import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.base.BaseActivity;

public final class SlideTouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public SlideTouchDispatcher(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return LengthActivity.onSlideTouchDispatch((LengthActivity) baseActivity, v, event);
            default:
                return VolumeActivity.onSlideTouchDispatch((VolumeActivity) baseActivity, v, event);
        }
    }
}
