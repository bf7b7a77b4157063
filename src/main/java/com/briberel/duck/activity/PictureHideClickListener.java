/*
 * Click listener whose handler only reads PictureHideSaveCallback's static state into a local.
 */
package com.briberel.duck.activity;

import android.view.View;

public final class PictureHideClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        int state = PictureHideSaveCallback.state;
    }
}
