package videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of the short-video screen: it has no layout of its own (the components added to it
 * draw the bars and overlays), takes the swipe gestures of {@link GestureVideoController}, and
 * leaves full screen on back before the screen itself handles back.
 */
public class ShortVideoController extends GestureVideoController {

    public ShortVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
