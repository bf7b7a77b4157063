/*
 * Robolectric test of RubbishActivity's search. A search on empty text sets an error, and typing
 * clears it. A search for "battery" opens the loading dialog, which closes on the error path with
 * the result text left empty.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RubbishActivityTest {
    @Test
    public void emptyItemIsRefusedAndALookupReachesTheErrorPath() throws Exception {
        RubbishActivity activity = Robolectric.buildActivity(RubbishActivity.class).setup().get();
        // onEditorAction with IME_ACTION_SEARCH fires the field's editor action, as the keyboard's
        // search key would.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("battery");
        // Typing clears the error at once, with no new search.
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Utils.dialog.isShowing());
        // Polls up to 200 times at 20 ms, idling the main looper so the closing of the dialog can
        // run.
        for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertEquals("", activity.binding.textview1.getText().toString());
    }
}
