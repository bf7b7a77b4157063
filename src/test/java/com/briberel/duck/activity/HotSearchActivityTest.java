/*
 * Opens the hot search screen and checks its five tabs. On the first list fragment it starts a
 * refresh and waits until the refresh layout returns to idle with no adapter set, which means the
 * request's error callback has ended the refresh. A second test recreates the activity and checks
 * that the tabs and the list fragments are rebuilt.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.briberel.duck.fragment.HotSearchFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {
    @Test
    public void fiveListsOpenAndARefreshEndsOnTheErrorPath() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        // The screen must create exactly five tabs, one per list.
        assertEquals(5, activity.binding.tab.getTabCount());
        HotSearchFragment first = null;
        // Keeps the first HotSearchFragment in the fragment manager's order. If there is none,
        // first stays null and the refresh call below fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotSearchFragment && first == null) first = (HotSearchFragment) f;
        }
        // autoRefresh moves the layout out of the None state straight away, which the next line
        // checks.
        first.binding.srl.autoRefresh();
        assertNotEquals(RefreshState.None, first.binding.srl.getState());
        // the layout stays refreshing until the request's callback finishes it
        for (int i = 0; i < 200 && first.binding.srl.getState() != RefreshState.None; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(RefreshState.None, first.binding.srl.getState());
        // No adapter is set because the request failed, so no list was built.
        assertNull(first.binding.rv.getAdapter());
    }

    @Test
    public void listsComeBackWhenTheSystemRebuildsTheScreen() {
        ActivityController<HotSearchActivity> controller = Robolectric.buildActivity(HotSearchActivity.class).setup();
        // recreate destroys the activity and builds a new one from its saved state, as the system
        // does after a configuration change.
        HotSearchActivity rebuilt = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rebuilt.binding.tab.getTabCount());
        // The fragment manager restores the fragments, so the first one must again be a list
        // fragment.
        assertTrue(rebuilt.getSupportFragmentManager().getFragments().get(0) instanceof HotSearchFragment);
    }
}
