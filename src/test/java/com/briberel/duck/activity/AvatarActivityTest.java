/*
 * Robolectric tests for the avatar screens: the tab screen's pager and tab counts, and the
 * category, category-page and detail screens, whose requests are expected to fail. Each request
 * test clears Utils.dialog first, so a non-null dialog afterwards shows the screen itself opened
 * the loading dialog; the test then waits for it to close.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AvatarActivityTest {
    /** Runs the main looper until the loading dialog is gone (HTTP results come from OkHttp threads). */
    private static void waitForDialog() throws InterruptedException {
        // Up to 100 rounds of 20 ms, about two seconds, stopping early once the dialog is gone.
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsSixAvatarTabs() {
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // Equal counts of six keep each tab paired with one page.
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(6, activity.binding.tab.getTabCount());
    }

    @Test
    public void categoryListAndCategoryPageRequestsFail() throws Exception {
        Utils.dialog = null;
        AvatarOneActivity one = Robolectric.buildActivity(AvatarOneActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        assertNull(one.binding.rv.getAdapter());
        // Cleared again so the checks that follow concern the second screen's dialog, not the
        // first one's.
        Utils.dialog = null;
        // The value under this extra becomes the collapsing toolbar title, as the assertion after
        // setup shows.
        Intent intent = new Intent().putExtra("", "cute");
        AvatarTwoActivity two = Robolectric.buildActivity(AvatarTwoActivity.class, intent).setup().get();
        assertEquals("cute", two.binding.ctl.getTitle().toString());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void detailsRequestFails() throws Exception {
        Utils.dialog = null;
        Intent intent = new Intent().putExtra("", "set-1");
        AvatarDetailsActivity activity = Robolectric.buildActivity(AvatarDetailsActivity.class, intent).setup().get();
        assertEquals("set-1", activity.binding.ctl.getTitle().toString());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        // No adapter means the failure path never filled the list.
        assertNull(activity.binding.rv.getAdapter());
    }
}
