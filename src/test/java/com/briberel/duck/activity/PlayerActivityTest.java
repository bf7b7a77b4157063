/*
 * Robolectric test that the player screen, started with one string extra, goes full screen. It
 * must also show that string as the controller's title and include the app's speed view.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Test
    public void playsTheIntentUrlFullScreenWithItsTitle() {
        // Every extra key is hidden (""), so the url, the title and the "short" flag share one key.
        Intent intent = new Intent().putExtra("", "file:///sdcard/none.mp4");
        // The intent is passed to buildActivity, so it is the one the screen reads during setup.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertTrue(activity.binding.videoView.isFullScreen());
        // The title view comes from the video controller library's resources, not from the app's.
        TextView title = activity.findViewById(xyz.doikki.videocontroller.R.id.title);
        assertEquals("file:///sdcard/none.mp4", title.getText().toString());
        assertNotNull(activity.findViewById(com.lorvavo.app.R.id.tv_speed));
    }
}
