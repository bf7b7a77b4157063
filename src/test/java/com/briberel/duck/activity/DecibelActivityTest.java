/*
 * Drives the microphone level screen under Robolectric. One test shows that the button asks for
 * the record permission first when it is missing. The other grants it and replaces the recorder's
 * input with a fake source that always reads the same amplitude. It then waits on the main looper
 * until the reading appears and checks the number, the progress bar and the min/max line.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {
    @After
    public void clearSource() {
        // The fake source is set statically on ShadowAudioRecord, so it is cleared after each test
        // to keep it from feeding recorders in later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void withoutMicrophonePermissionItAsksFirst() {
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        // No permission is granted in this test, so the click must show a dialog instead of
        // starting the recorder.
        activity.binding.fab.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsTheLevelOfTheMicrophoneSignal() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a constant amplitude of 1000 is 20*log10(1000) = 60 dB
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Only the slice the reader asked for, from offset to offset + size, is filled.
                java.util.Arrays.fill(data, offset, offset + size, (short) 1000);
                try {
                    Thread.sleep(20); // a real microphone blocks until its buffer is full
                } catch (InterruptedException e) {
                    // An interrupt, which is how a stopped recording thread is woken, reads zero
                    // samples instead of throwing.
                    return 0;
                }
                return size;
            }
        });
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        activity.binding.fab.performClick();
        // Polls at most 50 times with 50 ms sleeps, about 2.5 s in all, and idles the main looper
        // each time so that readings posted from the recording thread reach the views. It stops as
        // soon as the value text is non-empty.
        for (int i = 0; i < 50 && activity.binding.value.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Recording is stopped before the asserts so that the worker can no longer change the
        // views while they are read.
        activity.binding.fab.performClick(); // stop
        assertEquals("60.0", activity.binding.value.getText().toString());
        // Every sample is 1000, so the bar shows 60, the minimum and maximum are both 60.0, and
        // the extremes read "60.0 / 60.0".
        assertEquals(60, activity.binding.progress.getProgress());
        assertEquals("60.0 / 60.0", activity.binding.extremes.getText().toString());
    }
}
