package com.briberel.movie.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.briberel.duck.activity.MovieDetailsActivity;
import com.lorvavo.app.FirstActivity;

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
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(3, activity.binding.flRv.getAdapter().getItemCount());
        activity.binding.searchView.getEditText().setText("hero");
        activity.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.viewpager.getAdapter().getItemCount()); // one result page per source
    }

    @Test
    public void detailsListOneButtonPerEpisode() {
        // The name, intro and episode list share the hidden extra key; the list is split per character.
        Intent intent = new Intent().putExtra("", "abc");
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("abc", activity.binding.name.getText().toString());
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
    }
}
