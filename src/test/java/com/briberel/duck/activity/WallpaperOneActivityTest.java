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
public class WallpaperOneActivityTest {
    /** Runs the main looper until the loading dialog is gone (HTTP results come from OkHttp threads). */
    private static void waitForDialog() throws InterruptedException {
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
        Intent intent = new Intent().putExtra("", "cars");
        WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        assertEquals("cars", activity.binding.ctl.getTitle().toString());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenAsksTheOrientation() throws Exception {
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("cars");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Utils.dialog = null;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Utils.dialog);
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }
}
