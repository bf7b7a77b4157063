package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchToolActivityTest {
    // The A-Z tool list is a hidden string (""): building it stops on the empty name, so no list is shown.
    @Test
    public void opensAndTakesFilterTextWithoutTheHiddenList() {
        SearchToolActivity activity = Robolectric.buildActivity(SearchToolActivity.class).setup().get();
        activity.binding.textInputEditText.setText("a");
        assertNull(activity.binding.rv.getAdapter());
    }
}
