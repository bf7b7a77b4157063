/*
 * Robolectric tests of the wallpaper screens. The category list and a category page each show the
 * shared loading dialog and end without data. A page filled through
 * WallpaperTwoLandscapeRefreshCallback opens WallpaperFourActivity on a tap. The search screen
 * refuses an empty keyword, then asks for an orientation. Tests that wait on Utils.dialog reset it
 * to null first, so they wait on the dialog their own screen shows.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperOneActivityTest {
    /** Runs the main looper until the loading dialog is gone (HTTP results come from OkHttp threads). */
    private static void waitForDialog() throws InterruptedException {
        // At most 100 rounds of 20 ms. A dialog that never closes is caught by the caller's
        // assertFalse rather than by a hang.
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void categoryListRequestFailsAndTheListStaysEmpty() throws Exception {
        Utils.dialog = null;
        WallpaperOneActivity activity = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void categoryPageIsTitledByItsCategoryAndFailsQuietly() throws Exception {
        Utils.dialog = null;
        // The extra is shown as the collapsing toolbar title.
        Intent intent = new Intent().putExtra("", "cars");
        WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        assertEquals("cars", activity.binding.ctl.getTitle().toString());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void aCategoryPageWallpaperOpensFullScreen() throws Exception {
        Intent intent = new Intent().putExtra("", "cars");
        WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        // The list's address is hidden: the screen's callback gets a made-up page of wallpapers.
        new WallpaperTwoLandscapeRefreshCallback(activity).onSuccess("{\"\":{\"\":[{\"\":\"file:///none.png\"}]}}");
        RecyclerView rv = activity.binding.rv;
        // Measured and laid out at 1080 by up to 1920 pixels so the RecyclerView binds its first
        // row. Without a layout pass, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperFourActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent so it receives the same extras the tap put in.
        WallpaperFourActivity four = Robolectric.buildActivity(WallpaperFourActivity.class, started).setup().get();
        assertFalse(four.isFinishing());
        // Checks that the inflated root view is the same object as the coordinator field.
        assertSame(four.binding.getRoot(), four.binding.coordinator);
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenAsksTheOrientation() throws Exception {
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("cars");
        // With a keyword, the search action brings up the orientation dialog that getLatestDialog
        // fetches below.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Reset after the orientation dialog appears and before its button is pressed, so the
        // dialog waited on afterwards belongs to the search that button starts.
        Utils.dialog = null;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }
}
