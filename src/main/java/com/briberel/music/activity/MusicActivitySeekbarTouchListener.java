/*
 * On release of a slider drag, seeks the shared media controller to the slider's value and clears
 * the activity's seeking flag; touch start does nothing, so the flag must already be set elsewhere
 * for a release to seek.
 */
package com.briberel.music.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.briberel.music.notification.MediaControllerHolder;


public final class MusicActivitySeekbarTouchListener implements Slider.OnSliderTouchListener {

    public final MusicControllerCallback parent;

    public MusicActivitySeekbarTouchListener(MusicControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        if (MusicActivity.isSeeking(parent.activity)) {
            // The float value is truncated to an int before seeking, so 12345.9 becomes 12345.
            MediaControllerHolder.getInstance().controller.getTransportControls()
                    .seekTo((int) ((Slider) slider).getValue());
            MusicActivity.setSeeking(parent.activity, false);
        }
    }
}
