/*
 * Checks the four-page screen. The bottom menu must select pager pages, and a home reply with only
 * two videos must fill its section with two. An error-only reply handed to the callback of each
 * page and screen must crash none of them. Replies go straight to the callbacks instead of being
 * fetched. The reply helper reaches the anonymous callbacks through reflection.
 */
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
        // Each menu selection reaches the pager only after the main looper is drained, which is
        // why an idle call follows each one.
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
        // Keeps the last XjOneFragment that the manager holds. The loop expects the host to have
        // added it during setup.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof XjOneFragment) home = (XjOneFragment) f;
        }
        // The home URL is hidden, so a made-up home of two videos (every key is "") goes to the page's own callback.
        new XjOneFragmentHomeResponseCallback(home, home.binding).onSuccess("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
        // Two videos in must give exactly two rows, so a reply shorter than a full section still
        // shows what it has.
        assertEquals(2, home.binding.rmRv.getAdapter().getItemCount());
    }

    /** Hands a reply to a screen's own anonymous callback (its URL is hidden, so no request gets one). */
    private static void reply(Object screen, String callback, String body) throws Exception {
        // Looks up the nested class named after the screen class plus "$" plus the callback, the
        // way Java names anonymous classes, and takes its first constructor. setAccessible is
        // needed because that constructor is not public.
        Constructor<?> c = Class.forName(screen.getClass().getName() + "$" + callback).getDeclaredConstructors()[0];
        c.setAccessible(true);
        ((BodyConverter) c.newInstance(screen, 2)).onSuccess(body);
    }

    @Test
    public void anErrorReplyWithoutItsDataCrashesNoPage() throws Exception {
        XjActivity activity = Robolectric.buildActivity(XjActivity.class).setup().get();
        // Selects the third and fourth pages first, so their fragments are in the manager before
        // the loop below feeds them the reply.
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.menu_rm);
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.menu_my);
        shadowOf(Looper.getMainLooper()).idle();
        // A reply that carries only an error field and none of the data the callbacks read.
        String error = "{\"error\":1}";
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof XjOneFragment) new XjOneFragmentHomeResponseCallback((XjOneFragment) f, ((XjOneFragment) f).binding).onSuccess(error);
            if (f instanceof XjThreeFragment) reply(f, "1", error);
            if (f instanceof XjFourFragment) new FirstPageCallback((XjFourFragment) f).onSuccess(error);
        }
        new ListCallback(Robolectric.buildActivity(XjListActivity.class).setup().get()).onSuccess(error);
        reply(Robolectric.buildActivity(XjSearchActivity.class).setup().get(), "1", error);
        XjPlayerActivity player = Robolectric.buildActivity(XjPlayerActivity.class).setup().get();
        reply(player, "1", error);
        // Besides throwing nothing, the player screen must also stay open after the error reply.
        assertFalse(player.isFinishing());
    }
}
