/*
 * Tests the camera wallpaper screen's permission gate. Without the permission the notice card
 * shows and the button starts nothing. Once it is granted, the card is gone and the button starts
 * a chooser intent whose component extra names CameraWallpaperService.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.service.CameraWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraWallActivityTest {
    @Test
    public void withoutCameraPermissionNoChooserOpens() {
        CameraWallActivity activity = Robolectric.buildActivity(CameraWallActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensTheWallpaperChooserForTheCameraWallpaper() {
        // Granted before the screen is built, so its setup already sees the permission when it
        // decides the card's visibility.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the camera permission's name is hidden
        CameraWallActivity activity = Robolectric.buildActivity(CameraWallActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.qxCard.getVisibility());
        activity.binding.button1.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The component travels as a parcelable ComponentName extra on the started intent.
        ComponentName wallpaper = chooser.getParcelableExtra("");
        assertEquals(CameraWallpaperService.class.getName(), wallpaper.getClassName());
    }
}
