/*
 * Drives the word-board entry screen under Robolectric. An empty field must flag an error, and
 * filled text must start the board screen. The board screen must show text that arrives in its
 * launch intent.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordBoardActivityTest {
    @Test
    public void showButtonNeedsTextThenOpensTheBoard() {
        WordBoardActivity activity = Robolectric.buildActivity(WordBoardActivity.class).setup().get();
        // With the field still empty, this click must switch on the input layout's error state.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("HELLO");
        activity.binding.fab.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordBoardShowActivity.class.getName(), next.getComponent().getClassName());
        // the extra keys are hidden (""): a board opened with the text under "" shows it
        Intent text = new Intent(activity, WordBoardShowActivity.class).putExtra("", "HELLO");
        // The board screen is built from this intent rather than the one recorded above, so its
        // display is checked on its own.
        WordBoardShowActivity show = Robolectric.buildActivity(WordBoardShowActivity.class, text).setup().get();
        assertEquals("HELLO", show.binding.txt.getText().toString());
    }
}
