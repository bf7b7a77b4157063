package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.FirstActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {
    @Test
    public void refusesAnEmptyLinkAndOffersTheConfigApis() {
        // The parse APIs come from the remote config. A pasted link can't be sent: the request's
        // params are built with replace(hidden "", link), which breaks the JSON (see report).
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        FirstActivity.shortvideo_api1.clear();
        FirstActivity.shortvideo_api1.add(api);
        FirstActivity.shortvideo_api1.add(api);
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("https://v.example/abc");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        shadowOf(activity).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
    }

    @Test
    public void shortVideoScreenRefusesAnEmptyLinkAndOffersTheConfigApis() {
        // The banner's near-copy of the same job.
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "{}");
        FirstActivity.shortvideo_api1.clear();
        FirstActivity.shortvideo_api1.add(api);
        FirstActivity.shortvideo_api1.add(api);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("https://v.example/abc");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        shadowOf(activity).clickMenuItem(0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
    }
}
