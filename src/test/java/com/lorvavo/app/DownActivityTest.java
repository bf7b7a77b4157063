/*
 * Robolectric test that builds DownActivity and checks its two lists: the task list has an adapter
 * and the switch list offers two choices. Tapping the icon card must leave the task list with no
 * rows and show a toast whose text is the empty string.
 */
package com.lorvavo.app;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The download manager: lists the Aria tasks and clears them all. */
@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {
    @Test
    public void clearingAllTasksEmptiesTheList() {
        DownActivity activity = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView tasks = activity.binding.rv;
        RecyclerView choices = activity.binding.switchRv;
        assertNotNull(tasks.getAdapter());
        assertEquals(2, choices.getAdapter().getItemCount());
        // No looper is run after this click, so the task list must be emptied inside the click
        // handler itself.
        activity.binding.iconCard.performClick();
        assertEquals(0, tasks.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast(""));
    }
}
