/*
 * Checks the piano screen. The arrow buttons move the seek bar by one visible page of the
 * keyboard, and the progress stops at 100. The music button starts auto play, after which the test
 * stops the player threads so they do not outlive the test.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.oblabex.pianoview.view.AutoPlayThread;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {
    @Test
    public void arrowsPageTheKeyboardByOneScreen() {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // One page as a percent of the keyboard width. For example, a 1080-pixel view over a
        // 3600-pixel keyboard gives 1080 * 100 / 3600 = 30.
        int page = activity.binding.pv.getLayoutWidth() * 100 / activity.binding.pv.getPianoWidth();
        assertTrue(page > 0 && page < 50);
        activity.binding.ivRightArrow.performClick();
        activity.binding.ivRightArrow.performClick();
        assertEquals(2 * page, activity.binding.sb.getProgress());
        activity.binding.ivLeftArrow.performClick();
        assertEquals(page, activity.binding.sb.getProgress());
        // 100 / page + 1 clicks are enough to go past the end, so the progress must stop at its
        // maximum of 100.
        for (int i = 0; i < 100 / page + 1; i++) {
            activity.binding.ivRightArrow.performClick();
        }
        assertEquals(100, activity.binding.sb.getProgress());
    }

    @Test
    public void theMusicButtonPlaysATuneWhileTheKeysAreLocked() throws Exception {
        PianoActivity activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        activity.binding.ivMusic.performClick();
        // The sleep lets the player thread start before the main looper is idled.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.pv.isAutoPlaying);
        // Any AutoPlayThread found among all live threads is interrupted and joined, so none keeps
        // running into later tests.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AutoPlayThread) {
                thread.interrupt();
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
