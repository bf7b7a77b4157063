package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briberel.duck.fragment.HomeThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Favourites: the starred tools saved in the preferences are listed on the second page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Test
    public void listsTheSavedStarredTools() {
        // Saved after create: the preference file and keys are hidden (all ""), so a string stored
        // before would also meet BaseActivity's boolean read of the same key.
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class).create();
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "[{\"\":\"a\"},{\"\":\"b\"}]").commit();
        MyCollectionActivity activity = screen.start().resume().visible().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getItemCount());
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        HomeThreeFragment stars = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeThreeFragment) stars = (HomeThreeFragment) f;
        }
        RecyclerView list = stars.binding.rv;
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
