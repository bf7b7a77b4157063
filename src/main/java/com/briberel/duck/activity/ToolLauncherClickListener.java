/*
 * Opens an image picker through the given ActivityResultLauncher, with the helper chosen by mode:
 * 0 uses AvatarMakeActivity, 1 uses PictureClarityActivity, 2 uses PictureGreyActivity, and any
 * other value uses PictureUrlActivity.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ToolLauncherClickListener implements View.OnClickListener {
    public final int mode;

    public final ActivityResultLauncher launcher;


    public ToolLauncherClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.mode = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AvatarMakeActivity.openImagePicker(launcher, view);
                return;
            }
            case 1: {
                PictureClarityActivity.openImagePicker(launcher, view);
                return;
            }
            // This default label comes before case 2, but Java matches case labels first, so mode
            // 2 still reaches PictureGreyActivity; only values other than 0, 1 and 2 end up here.
            default: {
                PictureUrlActivity.openImagePicker(launcher, view);
                return;
            }
            case 2: {
                PictureGreyActivity.openImagePicker(launcher, view);
                return;
            }
        }
    }
}
