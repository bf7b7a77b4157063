/*
 * Opens a picker through the given ActivityResultLauncher when a view is clicked. Mode 0 uses
 * PictureHideActivity.openImagePicker, and any other mode uses SearchPictureActivity.launchPicker.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PickerLauncherClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Passed through unchanged with the clicked view.
     */
    public final ActivityResultLauncher launcher;


    public PickerLauncherClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.mode = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PictureHideActivity.openImagePicker(launcher, view);
                return;
            }
            default: {
                SearchPictureActivity.launchPicker(launcher, view);
                return;
            }
        }
    }

}
