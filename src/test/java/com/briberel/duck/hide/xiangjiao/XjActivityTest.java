package com.briberel.duck.hide.xiangjiao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorvavo.utils.BodyConverter;

import com.lorvavo.app.R;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XjActivityTest {
    @Test
    public void bottomTabsSwitchTheFourPages() {
        XjActivity activity = Robolectric.buildActivity(XjActivity.class).setup().get();
        assertEquals(4, activity.binding.viewPager.getAdapter().getItemCount());
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.menu_rm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.menu_my);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aHomeWithFewerThanSixVideosASectionShowsThoseItHas() {
        XjActivity activity = Robolectric.buildActivity(XjActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        XjOneFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof XjOneFragment) home = (XjOneFragment) f;
        }
        // The home URL is hidden, so a made-up home of two videos (every key is "") goes to the page's own callback.
        new XjOneFragmentHomeResponseCallback(home, home.binding).onSuccess("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
        assertEquals(2, home.binding.rmRv.getAdapter().getItemCount());
    }

    @Test
    public void aPlayReplyWithoutItsVideoLeavesThePlayerOpen() throws Exception {
        XjPlayerActivity activity = Robolectric.buildActivity(XjPlayerActivity.class).setup().get();
        // The video URL is hidden, so an error reply goes to the screen's own callback (its first anonymous class).
        Constructor<?> reply = Class.forName(XjPlayerActivity.class.getName() + "$1").getDeclaredConstructors()[0];
        reply.setAccessible(true);
        ((BodyConverter) reply.newInstance(activity, 2)).onSuccess("{\"error\":1}");
        assertFalse(activity.isFinishing());
    }
}
