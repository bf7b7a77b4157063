/*
 * Robolectric test of find-and-replace. With no find text the output stays empty; with one, every
 * occurrence is replaced.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextReplaceActivityTest {
    @Test
    public void replacesEveryMatchAndNeedsAFindText() {
        TextReplaceActivity activity = Robolectric.buildActivity(TextReplaceActivity.class).setup().get();
        activity.binding.textInputEditText.setText("a-b-c");
        // Find is still empty here, so nothing is written to the output.
        activity.binding.button1.performClick();
        assertEquals("", activity.binding.textview.getText().toString());
        activity.binding.find.setText("-");
        activity.binding.replace.setText("+");
        // Both dashes in a-b-c are replaced, giving a+b+c, so replacing is not limited to the
        // first match.
        activity.binding.button1.performClick();
        assertEquals("a+b+c", activity.binding.textview.getText().toString());
    }
}
