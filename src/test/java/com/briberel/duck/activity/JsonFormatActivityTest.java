package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavo.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonFormatActivityTest {
    private static void format(JsonFormatActivity activity) throws InterruptedException {
        activity.binding.button2.performClick(); // format
        // A main thread kept in a loop after formatting can't be interrupted under Robolectric: the
        // run is stopped with a message instead of hanging.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(60000);
                System.err.println("JsonFormatActivityTest: the main thread never came back from formatting");
                System.exit(1);
            } catch (InterruptedException disarmed) {
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        try {
            for (int i = 0; i < 200 && Utils.dialog.isShowing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            watchdog.interrupt();
        }
    }

    // The indent pattern is hidden (""), so each indent shows as its width in digits.
    @Test
    public void formatsOnAWorkerShowsTheResultAndClears() throws Exception {
        JsonFormatActivity activity = Robolectric.buildActivity(JsonFormatActivity.class).setup().get();
        activity.binding.textInputEditText.setText("{\"a\": [1, \"b c\"]}");
        format(activity);
        String nl = System.lineSeparator();
        assertEquals("{" + nl + "4\"a\":[" + nl + "81," + nl + "8\"b c\"" + nl + "4]" + nl + "}",
                activity.binding.textview.getText().toString());
        activity.binding.button1.performClick(); // clear
        assertEquals("", activity.binding.textInputEditText.getText().toString());
        assertEquals("", activity.binding.textview.getText().toString());

        activity.binding.textInputEditText.setText("[1\\"); // ends in a backslash with nothing after it
        format(activity);
        assertEquals("[" + nl + "41\\", activity.binding.textview.getText().toString());
    }
}
