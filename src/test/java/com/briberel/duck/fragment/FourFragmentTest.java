/*
 * Runs the tab on a bare main-screen host. One test picks an entry in a six-item theme chooser and
 * expects its index stored in shared preferences and the main screen started again. The other test
 * types a PIN twice in the lock sheet and expects it saved only when both entries agree.
 */
package com.briberel.duck.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.MainActivity;
import com.lorvavo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "me" tab: the theme chooser and the app-lock PIN it saves. */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {
    /**
     * Builds a resumed main screen and commits a new tab into its content frame synchronously, so
     * the binding is ready when the fragment is returned.
     */
    private FourFragment open() {
        // Added to the main screen by hand: its pager can't be laid out while the editor tab's keys are hidden.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        FourFragment fragment = new FourFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void themeChooserSavesThePickedThemeAndRestartsTheMainScreen() {
        FourFragment fragment = open();
        fragment.binding.five.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(6, list.getCount());
        // Picks entry 3 of 6, and the stored preference must hold that same index once the choice
        // is confirmed.
        list.performItemClick(list.getChildAt(3), 3, 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the save and the restart have happened before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 tells a missing value apart from every valid index, 0 through 5.
        assertEquals(3, fragment.context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("", -1));
        Intent next = shadowOf(fragment.context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lockSheetSavesThePinOnlyWhenBothFieldsMatch() {
        FourFragment fragment = open();
        fragment.binding.three.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView first = sheet.findViewById(R.id.text_input_edit_text1);
        TextView second = sheet.findViewById(R.id.text_input_edit_text2);
        first.setText("2468");
        second.setText("2469");
        // With mismatched entries, 2468 against 2469, the sheet must stay open and nothing may be
        // stored.
        sheet.findViewById(R.id.button2).performClick();
        assertTrue(sheet.isShowing());
        assertEquals("", fragment.context.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
        second.setText("2468");
        // Once both entries read 2468, the sheet closes and the PIN is stored exactly as typed.
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("2468", fragment.context.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
    }
}
