package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briberel.duck.fragment.MusicOneFragment;
import com.briberel.duck.fragment.SniffWebFragment;
import com.briberel.duck.fragment.StickerFragment;
import com.briberel.duck.fragment.VxatAppFragment;
import com.briberel.duck.fragment.WallFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Universal search: a keyword plus a picked kind opens the result tabs. The kind names are hidden
 * (all ""), so every kind's branch matches at once and all twelve tabs open together.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ActivityController<SearchActivity> controller;

    private SearchActivity search(String keyword) {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        return search(controller.get(), keyword);
    }

    private static SearchActivity search(SearchActivity activity, String keyword) {
        assertEquals(View.GONE, activity.getBinding().viewpager.getVisibility());
        activity.getBinding().searchEdit.setText(keyword);
        RecyclerView kinds = activity.getBinding().switchRv;
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, 1920); // the kind picker sits in a hidden panel: lay it out to tap a row
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.getBinding().viewpager.getVisibility());
        assertEquals(12, activity.getBinding().viewpager.getAdapter().getItemCount());
        return activity;
    }

    /** Shows the tab of the given kind and returns its fragment once it is resumed. */
    private static <F extends Fragment> F openTab(SearchActivity activity, Class<F> kind) throws Exception {
        ViewPager2 pager = activity.getBinding().viewpager;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) pager.setCurrentItem(Integer.parseInt(f.getTag().substring(1)), false);
        }
        for (int t = 0; t < 10; t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.isResumed()) return kind.cast(f);
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    @Test
    public void snifferOpensTheKeywordAsAPage() throws Exception {
        SniffWebFragment web = openTab(search("example.invalid"), SniffWebFragment.class);
        assertEquals("example.invalid", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesOnePageBackInTheSnifferBeforeItClosesTheScreen() throws Exception {
        SearchActivity activity = search("example.invalid");
        WebView page = openTab(activity, SniffWebFragment.class).mAgentWeb.getWebCreator().getWebView();
        shadowOf(page).pushEntryToHistory("https://example.invalid/two"); // the user followed two links
        shadowOf(page).pushEntryToHistory("https://example.invalid/three");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void aRebuiltScreenStartsAfreshAndSearchesAgain() throws Exception {
        SearchActivity activity = search("example.invalid");
        openTab(activity, SniffWebFragment.class);
        openTab(activity, WallFragment.class);
        SearchActivity rebuilt = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rebuilt.getSupportFragmentManager().getFragments().isEmpty()); // no page hangs unlinked
        assertEquals(View.GONE, rebuilt.getBinding().viewpager.getVisibility());
        SniffWebFragment web = openTab(search(rebuilt, "cat"), SniffWebFragment.class);
        assertEquals("cat", shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    /**
     * Only the tabs' opening runs for music, wallpapers, stickers and app markets: their layouts
     * hold no refresh header and no default one is set, so their autoRefresh never starts a load.
     */
    @Test
    public void musicWallpaperStickerAndAppTabsOpen() throws Exception {
        SearchActivity activity = search("cat");
        assertNotNull(openTab(activity, MusicOneFragment.class).binding.rv);
        assertNotNull(openTab(activity, WallFragment.class).binding.rv);
        assertNotNull(openTab(activity, StickerFragment.class).binding.rv);
        assertNotNull(openTab(activity, VxatAppFragment.class).binding.rv);
    }
}
