/*
 * Measures sound level from the microphone. The button either starts or stops a background thread
 * that reads 16-bit mono samples at 8000 Hz, turns each buffer into a decibel value and posts it
 * to the UI thread. The UI thread updates the reading, a progress bar and the lowest and highest
 * values seen. Without the record permission, start shows a dialog instead, whose positive button
 * path requests the permission and calls start again once it is granted. Stopping only clears the
 * running flag; the worker notices it and then releases the recorder itself.
 */
package com.briberel.duck.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDecibelBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MultiActionClickListener;

import java.util.ArrayList;
import java.util.Locale;

import permission.PermissionRequester;

/** Sound level meter: reads the microphone and shows the level in decibels with its min and max. */
public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {
    private static final int RATE = 8000;
    /**
     * Volatile because the UI thread clears it while the worker thread loops on it.
     */
    private volatile boolean running;
    private Thread worker;
    /**
     * The minimum starts at the largest double, so the first reading becomes the minimum. The
     * maximum starts at 0, which measure never goes below.
     */
    private double min = Double.MAX_VALUE;
    private double max = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A uiMode of 33 is night mode with a normal UI type (0x20 | 0x01). Every other value gets
        // dark status-bar text and icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 52));
        binding.ctl.setSubtitle(stringDecrypt("", 52));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.fab.setOnClickListener(v -> {
            if (running) stop();
            else start();
        });
    }

    private void start() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 52), null)
                    .setNegativeButton(stringDecrypt("", 52), null).create();
            dialog.setTitle(stringDecrypt("", 52));
            dialog.setMessage(stringDecrypt("", 52));
            dialog.setOnShowListener(new ShowDispatchListener(this, dialog, 1));
            dialog.show();
            return;
        }
        // The buffer is at least 1024 bytes. A negative error code from getMinBufferSize is also
        // replaced by 1024.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1024);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            try {
                // If starting fails, the recorder is released here and the exception is rethrown,
                // so the outer catch shows the toast without leaving a recorder open.
                record.startRecording();
            } catch (RuntimeException e) {
                record.release();
                throw e;
            }
        } catch (RuntimeException e) {
            Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag and the extremes are reset only after recording has really started, so a failed
        // start keeps the old values on screen.
        running = true;
        min = Double.MAX_VALUE;
        max = 0;
        worker = new Thread(() -> measure(record, size));
        worker.start();
    }

    private void measure(AudioRecord record, int size) {
        // size is in bytes and each sample takes two, so for example 1024 bytes give 512 samples.
        short[] buffer = new short[size / 2];
        while (running) {
            int read = record.read(buffer, 0, buffer.length);
            // A read of zero or a negative error code is skipped, and the loop checks running
            // again.
            if (read <= 0) continue;
            double sum = 0;
            for (int i = 0; i < read; i++) sum += (double) buffer[i] * buffer[i];
            double rms = Math.sqrt(sum / read);
            // rms is the root mean square of the samples. For example, rms 1000 gives
            // 20·log10(1000) = 60 dB, and full scale 32767 gives about 90.3 dB. An rms up to 1
            // gives 0, so the value is never negative.
            double db = rms > 1 ? 20 * Math.log10(rms) : 0;
            runOnUiThread(() -> show(db));
        }
        // Stop and release run on the worker once the loop ends, so the recorder is never freed
        // while a read is still in progress.
        record.stop();
        record.release();
    }

    private void show(double db) {
        // A reading that was posted before stop but runs after it is dropped, so the display
        // freezes at the moment of stopping.
        if (!running) return;
        min = Math.min(min, db);
        max = Math.max(max, db);
        binding.value.setText(String.format(Locale.ROOT, "%.1f", db) + stringDecrypt("", 53));
        // The cast truncates, so 59.8 becomes 59.
        binding.progress.setProgress((int) db);
        binding.extremes.setText(String.format(Locale.ROOT, "%.1f / %.1f", min, max));
    }

    private void stop() {
        running = false;
        // Dropping the reference does not end the thread; it exits after its current read returns.
        worker = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    public static void onDecibelShow(DecibelActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        // Setting the listeners after the dialog is shown replaces the builder's null listeners.
        // The positive button now goes to MultiActionClickListener and the negative one only
        // dismisses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(1, activity, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Dismisses the dialog, requests RECORD_AUDIO and passes the result to onListLoaded, with the
     * granted permissions copied into a new list.
     */
    public static void onDialogButtonClick(DecibelActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        PermissionRequester requester = new PermissionRequester(activity.context);
        requester.permission(Manifest.permission.RECORD_AUDIO);
        requester.request((PermissionRequester.ResultListener) (granted, all) -> onListLoaded(activity, new ArrayList<>(granted), all));
    }

    public static void onListLoaded(DecibelActivity activity, ArrayList granted, boolean allGranted) {
        // Measuring starts only when every requested permission was granted; otherwise a toast is
        // shown.
        if (allGranted) activity.start();
        else Toast.makeText(activity.context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
    }
}
