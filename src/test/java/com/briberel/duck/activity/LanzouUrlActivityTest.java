/*
 * Drives the link screen under Robolectric through two search actions. An empty field only puts an
 * error on the input layout. Text that is no URL opens the shared loading dialog held in
 * Utils.dialog, and the test then pumps the main looper until that dialog closes.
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

/** Lanzou direct-link resolver: an empty link is refused; a link that can't be fetched closes the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class LanzouUrlActivityTest {
    @Test
    public void resolvesTheSharedLinkOrReportsIt() throws Exception {
        LanzouUrlActivity activity = Robolectric.buildActivity(LanzouUrlActivity.class).setup().get();
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("not a url");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Utils.dialog.isShowing());
        // The loop runs up to 50 rounds of a 20 ms sleep and a looper idle, about one second.
        // Sleeping gives the request time to run off the test thread, and idling runs whatever it
        // posted back to the main looper.
        for (int t = 0; t < 50 && Utils.dialog.isShowing(); t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
    }
}
