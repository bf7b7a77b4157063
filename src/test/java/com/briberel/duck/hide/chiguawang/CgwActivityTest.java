package com.briberel.duck.hide.chiguawang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgwActivityTest {
    @Test
    public void configRequestFailsAndNoPagesAreBuilt() throws Exception {
        Utils.dialog = null;
        CgwActivity activity = Robolectric.buildActivity(CgwActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.viewPager.getAdapter());
    }
}
