package com.lorvavo.app;

import static org.junit.Assert.*;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * App search. Only the empty-keyword branch runs here: with a keyword the code first asks for a
 * system service by a hidden name (""), gets null and stops before the source picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAppActivityTest {
    @Test
    public void emptyKeywordTakesTheSearchKeyButAsksForNoSource() {
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
