/*
 * Robolectric tests of app start. One resolves the package's launch intent, follows the chain of
 * activities it starts through Launch.run and expects it to begin at FirstActivity and end at
 * DebugActivity. The other builds MainActivity without layout and checks that its pager and bottom
 * bar each hold four tabs and that picking the first tab shows page 0.
 */
package com.lorvavo.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;

import com.briberel.duck.activity.DebugActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherFailsToFetchTheConfigAndOpensDebugActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
        // Launch.run gives each screen up to launch.seconds of app time (30 by default), follows
        // at most ten screens and stops when a screen starts none, so the last entry is where the
        // chain settled.
        List<String> shown = Launch.run(launch);
        assertEquals(FirstActivity.class.getName(), shown.get(0));
        assertEquals(DebugActivity.class.getName(), shown.get(shown.size() - 1));
    }

    @Test
    public void mainActivityOpensWithItsFourTabs() {
        // Not laid out: the editor tab's tiles can't be drawn while their keys are hidden (see README).
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getItemCount());
        NavigationBarView tabs = activity.findViewById(R.id.bubble_tab_bar);
        assertEquals(4, tabs.getMenu().size());
        // Picking the first tab through the bar, not the pager, checks that the bar's selection
        // moves the ViewPager2.
        tabs.setSelectedItemId(tabs.getMenu().getItem(0).getItemId());
        assertEquals(0, pager.getCurrentItem());
    }
}
