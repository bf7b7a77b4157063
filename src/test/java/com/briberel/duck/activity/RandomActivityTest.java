/*
 * Robolectric test of RandomActivity's number generation. A minimum above the maximum flags the
 * second field. A 3 to 5 range with the count slider at its top yields that many entries, all
 * within range. A non-whole minimum empties the list, and the full int range generates nothing
 * without closing the screen.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import com.briberel.duck.base.BaseAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {
    @Test
    public void generatesCountNumbersBetweenMinAndMax() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        activity.binding.textInputEditText1.setText("9");
        activity.binding.textInputEditText2.setText("3");
        activity.binding.button2.performClick();
        // 9 is above 3, so the maximum field's layout shows an error.
        assertTrue(activity.binding.textInputLayout2.isErrorEnabled());
        activity.binding.textInputEditText1.setText("3");
        activity.binding.textInputEditText2.setText("5");
        // The count slider is moved to its upper bound, so the adapter must hold exactly that many
        // items.
        activity.binding.seekbar1.setValue(activity.binding.seekbar1.getValueTo());
        activity.binding.button2.performClick();
        BaseAdapter<?> adapter = (BaseAdapter<?>) activity.binding.rv.getAdapter();
        assertEquals((int) activity.binding.seekbar1.getValue(), adapter.getItemCount());
        for (Object item : adapter.data) {
            // Each item is a Map whose entry is read back as text and parsed to an int, which must
            // lie in 3..5.
            int n = Integer.parseInt(String.valueOf(((Map<?, ?>) item).get("")));
            assertTrue(n >= 3 && n <= 5);
        }
        // Idling lets the RecyclerView lay out its rows, so the child count reflects the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.rv.getChildCount() > 0);

        activity.binding.textInputEditText1.setText("1.5"); // a number, but not a whole one: nothing is generated
        activity.binding.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.rv.getChildCount()); // no stale rows left over an emptied list

        // The range 0 to Integer.MAX_VALUE inclusive holds 2147483648 values, one more than an int
        // can hold.
        activity.binding.textInputEditText1.setText("0");
        activity.binding.textInputEditText2.setText("2147483647"); // the widest range: its size doesn't fit an int
        activity.binding.button2.performClick(); // nothing is generated, and the screen stays
        assertFalse(activity.isFinishing());
    }
}
