/*
 * Tests the movie screen and its detail screen. Categories from the shared config decide the pager
 * pages and the chip list, and a search builds one result page per source. The detail screen lists
 * one button per episode. An empty reply to a category page's refresh callback must still return
 * the refresh layout to idle.
 */
package com.briberel.movie.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.movie.fragment.MovieFragment;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {
    @Test
    public void showsCategoryPagesAndSearchesEachSourceFromTheConfig() {
        // The categories come from the remote config; its keys are hidden, so one entry stands in.
        FirstActivity.config1.put("", new ArrayList<>(Arrays.asList("Films", "Series", "Cartoons")));
        // The config is a shared static, so it is set before the screen is built, and the pages
        // come from these three entries.
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three categories give six pager pages, twice as many as categories, while the chip list
        // holds exactly three.
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(3, activity.binding.flRv.getAdapter().getItemCount());
        activity.binding.searchView.getEditText().setText("hero");
        // Fires the search action on the field, and the looper is drained next so the result pager
        // gets built.
        activity.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.viewpager.getAdapter().getItemCount()); // one result page per source
    }

    @Test
    public void detailsListOneButtonPerEpisode() {
        // The name, intro and episode list share the hidden extra key; the list is split per character.
        Intent intent = new Intent().putExtra("", "abc");
        // With "abc" as the extra, the name shows abc and three episode buttons are created, one
        // for each character.
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("abc", activity.binding.name.getText().toString());
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyReplyEndsTheRefreshAsFailed() throws Exception {
        // Resets the shared config to a single category, which replaces the three entries the
        // other test may have left, so the first category page exists.
        FirstActivity.config1.put("", new ArrayList<>(Arrays.asList("Films")));
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MovieFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The page == null check keeps the first MovieFragment found, so later ones do not
            // overwrite it.
            if (f instanceof MovieFragment && page == null) page = (MovieFragment) f;
        }
        // The list URL is hidden, so the empty body goes to the page's own refresh callback (its first anonymous class).
        Constructor<?> reply = Class.forName(MovieFragment.class.getName() + "$1").getDeclaredConstructors()[0];
        reply.setAccessible(true);
        ((BodyConverter) reply.newInstance(page, 2, page.binding)).onSuccess("");
        // Polls up to 50 times, moving the looper clock 100 ms each time, until the refresh layout
        // is idle. An empty body must end the refresh instead of leaving it running.
        for (int t = 0; t < 50 && page.binding.srl.getState() != RefreshState.None; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RefreshState.None, page.binding.srl.getState());
    }
}
