/*
 * Types a keyword and sends the keyboard's search action to the icon search screen. It then waits
 * for the loading dialog to close and checks that no results were shown.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.utils.Utils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// NETWORK job: the URL is hidden (""), so the request can't be built and must reach the error path.
@RunWith(RobolectricTestRunner.class)
public class IconSearchActivityTest {
    /**
     * Polls up to 200 times at 20 ms, about 4 s, idling the main looper each time. The final
     * assert makes a timeout fail the test instead of letting it pass silently.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void searchFromTheKeyboardReachesTheErrorPath() throws Exception {
        IconSearchActivity activity = Robolectric.buildActivity(IconSearchActivity.class).setup().get();
        activity.binding.textInputEditText.setText("star");
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The loading dialog opens as soon as the search starts.
        assertTrue(Utils.dialog.isShowing());
        waitFor(() -> !Utils.dialog.isShowing());
        RecyclerView.Adapter<?> adapter = activity.binding.rv.getAdapter();
        // On failure the list is either never given an adapter or given an empty one, and both
        // count as no results.
        assertTrue(adapter == null || adapter.getItemCount() == 0);
    }
}
