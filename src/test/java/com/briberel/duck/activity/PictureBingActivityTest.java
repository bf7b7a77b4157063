/*
 * Checks that the picture list screen starts a refresh on open. The refresh fails, and the refresh
 * layout returns to its idle state with no adapter set on the list.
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
public class PictureBingActivityTest {
    @Test
    public void autoRefreshFailsAndStops() throws Exception {
        PictureBingActivity activity = Robolectric.buildActivity(PictureBingActivity.class).setup().get();
        // The loop runs up to 100 rounds of a 20 ms sleep plus 100 ms of looper time, letting the
        // request fail and the layout settle back to None.
        for (int i = 0; i < 100 && activity.binding.srl.getState() != RefreshState.None; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        // A null adapter means the failure path never filled the list.
        assertNull(activity.binding.rv.getAdapter());
    }
}
