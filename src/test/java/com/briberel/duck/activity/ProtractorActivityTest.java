/*
 * Robolectric tests of ProtractorActivity's camera handling. Without the permission, a dialog is
 * showing after setup. With the permission granted, no dialog is made, and the toggle group
 * switches the preview surface between INVISIBLE and VISIBLE.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorvavo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivityTest {
    @Test
    public void asksForTheCameraWhenNotGranted() {
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        // getLatestDialog returns the most recent dialog, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toggleShowsAndHidesThePreview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the camera permission's name is hidden
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        // Null means that no dialog was created in this test.
        assertNull(ShadowDialog.getLatestDialog());
        activity.binding.toggle.check(R.id.pause);
        // The pause choice hides the surface with INVISIBLE, which keeps its layout space, rather
        // than with GONE.
        assertEquals(View.INVISIBLE, activity.binding.surface.getVisibility());
        activity.binding.toggle.check(R.id.start);
        assertEquals(View.VISIBLE, activity.binding.surface.getVisibility());
    }
}
