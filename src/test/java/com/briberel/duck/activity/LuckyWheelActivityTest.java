/*
 * Spins the wheel screen five times under native graphics. Each reported result must match both
 * the stop angle and the colour drawn under the pointer. The options dialog opened by fab sets
 * three options, so each sector spans 360 / 3 = 120 degrees. go starts a spin and stays disabled
 * until the animation ends, and the end listener then receives the sector index.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.briberel.duck.widget.RotatePan;
import com.lorvavo.app.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelActivityTest {
    @Test
    public void spinReportsTheSectorUnderThePointer() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // Edit the options; the hidden separator is "", so each character is one option.
        activity.binding.fab.performClick();
        // Idling first makes sure the dialog has been shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input_edit_text)).setText("ABC");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        RotatePan pan = activity.binding.rotatePan;
        assertEquals(120, pan.sectorAngle);
        List<Integer> reported = new ArrayList<>();
        // The listener is installed after the options change, so only spin results are recorded,
        // in order.
        activity.binding.luckPanLayout.setAnimationEndListener(reported::add);
        for (int spin = 1; spin <= 5; spin++) {
            activity.binding.go.performClick();
            assertFalse(activity.binding.go.isEnabled());
            // Twenty seconds of virtual time lets the spin animation finish and fire its listener
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertEquals(spin, reported.size());
            assertTrue(activity.binding.go.isEnabled());
            int turned = pan.currentAngle;
            assertEquals(60, turned % 120); // stops mid-sector
            // The sector counts back from the turned angle. For currentAngle 60: (360 - 60) % 360
            // = 300, and 300 / 120 gives sector 2.
            int expected = ((360 - turned) % 360) / 120;
            assertEquals(expected, (int) reported.get(spin - 1));
            // the colour drawn under the pointer (top of the disc) is that sector's own colour
            Bitmap bitmap = Bitmap.createBitmap(pan.getWidth(), pan.getHeight(), Bitmap.Config.ARGB_8888);
            pan.draw(new Canvas(bitmap));
            // This samples the point a fifth of the width above the centre, inside the disc near
            // its top.
            int top = bitmap.getPixel(pan.getWidth() / 2, pan.getHeight() / 2 - pan.getWidth() / 5);
            // The expected colours are listed in sector order, and the index computed from the
            // angle picks one.
            int[] colours = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722};
            // Comparing hex strings makes a mismatch print readable ARGB values.
            assertEquals(Integer.toHexString(colours[expected]), Integer.toHexString(top));
        }
    }
}
