/*
 * Routes a click by mode: mode 0 goes to SearchPictureActivity.ignoreClick, and every other mode
 * tells the shared media controller to skip to the previous item.
 */
package com.briberel.duck.activity;

import android.view.View;

import com.briberel.music.notification.MediaControllerHolder;

public final class ControlClickListener implements View.OnClickListener {
    public final int mode;

    public ControlClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SearchPictureActivity.ignoreClick(v);
                return;
            }
            default: {
                // Assumes MediaControllerHolder already holds a connected controller; no null
                // check is made here.
                MediaControllerHolder.getInstance().controller.getTransportControls().skipToPrevious();
                return;
            }
        }
    }

}
