/*
 * Click listener that passes a stored ActivityResultLauncher and the clicked view to an
 * image-picker helper. Kind 0 selects PictureColorActivity's helper and any other value selects
 * PictureSketchActivity's.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener3 implements View.OnClickListener {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public LauncherClickListener3(ActivityResultLauncher activityResultLauncher, int i) {
        this.kind = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        // Kind is not checked, so an unexpected value opens the sketch picker.
        switch (this.kind) {
            case 0:
                ActivityResultLauncher activityResultLauncher = this.launcher;
                PictureColorActivity.openImagePicker(activityResultLauncher, view);
                return;
            default:
                ActivityResultLauncher activityResultLauncher2 = this.launcher;
                PictureSketchActivity.openImagePicker(activityResultLauncher2, view);
                return;
        }
    }
}
