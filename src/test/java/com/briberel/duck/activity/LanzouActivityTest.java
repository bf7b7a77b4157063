package com.briberel.duck.activity;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My Lanzou folders: the add dialog refuses a folder without name and address. Saving one can't
 * run here: the saved list shares the hidden preference key ("") with BaseActivity's boolean, so
 * the list never loads and the add path has no list to append to.
 */
@RunWith(RobolectricTestRunner.class)
public class LanzouActivityTest {
    @Test
    public void addDialogRefusesAFolderWithoutAddress() {
        LanzouActivity activity = Robolectric.buildActivity(LanzouActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        shadowOf(Looper.getMainLooper()).idle(); // runs the dialog's show listener, which wires its buttons
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.text_input_edit_text1)).setText("mine");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
