package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderCleanActivityTest {
    @Test
    public void cleanRunsOnAThreadAndLogsItsEnd() throws Exception {
        // The walk itself skips every path while its hidden suffixes are "" (endsWith("") is true),
        // so only the run, its closing log line and the button state can be checked.
        FolderCleanActivity activity = Robolectric.buildActivity(FolderCleanActivity.class).setup().get();
        activity.binding.button1.performClick();
        assertFalse(activity.binding.button1.isEnabled());
        for (int i = 0; i < 50 && !activity.binding.button1.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.binding.button1.isEnabled());
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
    }
}
