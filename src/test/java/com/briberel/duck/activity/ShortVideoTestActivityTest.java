package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTestActivityTest {
    @Test
    public void choosingVideoSendsTheLinkAndTheListStaysEmptyOnError() throws Exception {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        activity.binding.textInputEditText.setText("https://v.example/abc");
        activity.binding.fab.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        Utils.dialog = null;
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Utils.dialog); // the loading dialog of the request
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
