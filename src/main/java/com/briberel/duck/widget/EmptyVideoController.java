/*
 * Video controller with no layout (getLayoutId returns 0) and showNetWarning fixed at false, for a
 * player that needs no controller views.
 */
package com.briberel.duck.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public final class EmptyVideoController extends BaseVideoController {
    public EmptyVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean showNetWarning() {
        return false;
    }
}
