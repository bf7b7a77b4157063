/*
 * Turns a view click into a launch through the given ActivityResultLauncher. Mode 0 calls
 * ExtractAudioActivity.openFilePicker and any other mode calls
 * PictureCompressActivity.openImagePicker; both receive the launcher and the clicked view.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Comes from the owning activity; this class only passes it on.
     */
    public final ActivityResultLauncher launcher;


    public LauncherClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.mode = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ExtractAudioActivity.openFilePicker(launcher, view);
                return;
            }
            default: {
                PictureCompressActivity.openImagePicker(launcher, view);
                return;
            }
        }
    }
}
