/*
 * Click listener that holds an ActivityResultLauncher and passes it, with the clicked view, to a
 * static picker method. Selector 0 uses AvatarMakeActivity.launchPicker and any other value uses
 * PictureWaterActivity.launchImagePicker. As ActivityResultLauncher requires, the launcher must
 * already be registered when the click arrives.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener2 implements View.OnClickListener {
    public final int switching_field;
    public final ActivityResultLauncher val$launcher;

    public LauncherClickListener2(ActivityResultLauncher launchersource, int i) {
        this.switching_field = i;
        this.val$launcher = launchersource;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        ActivityResultLauncher launchersource = this.val$launcher;

        switch (i) {
            case 0:
                AvatarMakeActivity.launchPicker(launchersource, view);
                return;
            default:
                PictureWaterActivity.launchImagePicker(launchersource, view);
                return;
        }
    }
}
