package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorvavo.utils.Utils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {
    @Test
    public void pickedVideoIsShownThenExtracted() throws Exception {
        // The remux target path is built from hidden parts ("" + app name + ""), so only the
        // pick and the start of the extraction are checked here.
        ExtractAudioActivity activity = Robolectric.buildActivity(ExtractAudioActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast()); // nothing picked yet
        activity.binding.button1.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        video.createNewFile();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertEquals(video.getPath(), activity.binding.path.getText().toString());
        activity.binding.button2.performClick();
        assertTrue(Utils.dialog.isShowing());
        // The picked file is empty, so it holds no track to copy: the loader closes with a message.
        for (int t = 0; t < 50 && Utils.dialog.isShowing(); t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertEquals("Could not extract the audio", ShadowToast.getTextOfLatestToast());
    }
}
