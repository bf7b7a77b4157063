/*
 * Lets the user pick a media file, copies its audio track into a folder under external storage
 * named after the app, registers the new file with the media scanner and reports it in a snackbar.
 * button1's listener holds the GetContent launcher, and a picked uri reaches handleFileSelected,
 * which shows the resolved path. The extract click handler reads that path, shows the shared
 * loading dialog in Utils.dialog and starts a worker thread that leads to scanMediaFile. Success
 * continues through the scan callback to handleExtractDone and showSnackbar, and failure goes to
 * showExtractFailed. Both endings dismiss Utils.dialog, so it must have been shown first. The
 * public static forwarders let separate listener and runnable objects reach these private methods.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.MediaRemuxer;
import com.lorvavo.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends com.briberel.duck.base.BaseActivity<com.briberel.duck.databinding.ActivityExtractAudioBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x78));
        binding.ctl.setSubtitle(stringDecrypt("", 0x78));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.DownloadWallpaperBackClickRouter(10, this));
        Utils.applyViewOutline(binding.linear, 10);
        
        // registerForActivityResult must be called during initialization, before the activity is
        // started, because AndroidX throws IllegalStateException if it is registered later.
        ActivityResultLauncher<String> mediaSelected = registerForActivityResult(
            new ActivityResultContracts.GetContent(), 
            new androidx.activity.result.ActivityResultItemClickDispatcher(9, this));
        // The listener receives the launcher itself, which openFilePicker passes on to
        // launchFilePicker.
        binding.button1.setOnClickListener(new LauncherClickListener(mediaSelected, 0));
        binding.button2.setOnClickListener(new listeners.NavigationClickListener(13, this));
    }
    
    /**
     * Reads text two characters at a time, with each character's position in the lookup string
     * giving one 4-bit half of a byte. It then undoes a chained XOR: the first byte is XORed with
     * 0x65, and each later byte with the previous decoded byte and keybyte. Every call here passes
     * 0x78, so keybyte is 0x6f ^ 0x78 = 0x17. Odd-length text drops its last character. Empty text
     * throws on byte_data[0], and that exception, like any other, is printed before an empty
     * string is returned.
     */
    public static String stringDecrypt(String text ,int key) {
        try {
            final String initial_box = "";
            int length = text.length() / 2;
            char[] char_data = text.toCharArray();
            byte[] byte_data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                byte_data[i] = (byte)(initial_box.indexOf(char_data[pos]) << 4 | initial_box.indexOf(char_data[pos + 1]));
            }
            byte xor_prev = (byte)(0x65);
            byte keybyte = (byte)(0x6f ^ key);
            byte_data[0] = (byte) (xor_prev ^ byte_data[0]);
            // Chaining uses the decoded value, so one wrong input byte corrupts every byte decoded
            // after it.
            xor_prev = byte_data[0];
            for (int i = 1; i < length; i++) {
                byte_data[i] = (byte) (byte_data[i] ^ xor_prev ^ keybyte);
                xor_prev = byte_data[i];
            }
            return new String(byte_data, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // Entry points called by the listener and callback classes.
    public static void openFilePicker(ActivityResultLauncher launcher, View view) {
        launchFilePicker(launcher, view);
    }

    public static void ignoreClick(View view) {
        doNothing(view);
    }

    public static void onScanCompleted(ExtractAudioActivity activity, String file, String filePath, Uri uri) {
        activity.handleExtractDone(file, filePath, uri);
    }

    public static void onBackClick(ExtractAudioActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void handlePickedUri(ExtractAudioActivity activity, Uri uri) {
        activity.handleFileSelected(uri);
    }

    public static void onExtract(ExtractAudioActivity activity, String file) {
        activity.scanMediaFile(file);
    }

    public static void onExtractClick(ExtractAudioActivity activity, View view) {
        activity.handleExtractClick(view);
    }

    /**
     * This two-argument overload shows the snackbar, while the four-argument onExtractDone
     * finishes the scan the same way onScanCompleted does.
     */
    public static void onExtractDone(ExtractAudioActivity activity, String file) {
        activity.showSnackbar(file);
    }

    private static void launchFilePicker(androidx.activity.result.ActivityResultLauncher<String> launcher, 
        android.view.View view) {
        launcher.launch(stringDecrypt("", 0x78));
    }
	
    /**
     * GetContent delivers null when the picker is dismissed without a choice; that case leaves the
     * card hidden and the path unchanged.
     */
    private void handleFileSelected(android.net.Uri uri) {
        if(uri != null) {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding.path.setText(FileUtils.getPath(context, uri));
        }
    }
	
    private void handleExtractClick(View view) {
        // The path text is the only input to extraction, so until a file is picked it stays empty
        // and the click only shows a toast.
        if(TextUtils.isEmpty(binding.path.getText())) {
            Toast.makeText(context, stringDecrypt("", 0x78), Toast.LENGTH_SHORT).show();
        }else{
            Utils.showLoadingDialog(context);
            SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 0x78));
            String time = sdf.format(new Date());
            // The output folder is the external storage path joined with the app name. It is
            // created here, before the worker starts, so that copyAudioTrack has a directory to
            // write into.
            if(!FileUtils.fileExists(FileUtils.getExternalStoragePath() + stringDecrypt("", 0x78) + getString(R.string.app_name) + stringDecrypt("", 0x78))){
                FileUtils.ensureDirectory(FileUtils.getExternalStoragePath() + stringDecrypt("", 0x78) + getString(R.string.app_name) + stringDecrypt("", 0x78));
            }
            // The name embeds the formatted current time, so runs at different formatted times get
            // distinct output files.
            String newFileName = stringDecrypt("", 0x78) + time + stringDecrypt("", 0x78);
            // The copy runs on a new thread so the UI stays responsive while the loading dialog is
            // up.
            new Thread(new UiTasks.UiRunnable(3, this, newFileName)).start();
        }
    }
	
    /**
     * Rebuilds the same output path as handleExtractClick, so the two must keep matching pieces. A
     * false result from copyAudioTrack, an IOException and a RuntimeException all end in
     * showExtractFailed. That call is posted through runOnUiThread so the dialog and toast are
     * handled on the main thread whichever thread runs this method.
     */
    private void scanMediaFile(String file) {
        try {
            if(MediaRemuxer.copyAudioTrack(binding.path.getText().toString(), FileUtils.getExternalStoragePath() + stringDecrypt("", 0x78) + getString(R.string.app_name) + stringDecrypt("", 0x78) + file)) {
                // The listener is given the bare file name so the completion path can name it in
                // the snackbar.
                MediaScannerConnection.scanFile(context, new String[] {FileUtils.getExternalStoragePath() + stringDecrypt("", 0x78) + getString(R.string.app_name) + stringDecrypt("", 0x78) + file}, null, new ActivityScanListener(this, file, 0)); 
            } else {
                runOnUiThread(this::showExtractFailed);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            runOnUiThread(this::showExtractFailed);
        }
    }
	
    /**
     * Broadcasts an intent carrying the scanned uri, closes the loading dialog opened by
     * handleExtractClick, then posts a runnable to the UI thread; filePath is not used.
     */
    private void handleExtractDone(String file, String filePath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 0x78));
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.dialog.dismiss();
        runOnUiThread(new tasks.ActivityRunnable(this, file, 4));
    }
	
    private void showExtractFailed() {
        Utils.dialog.dismiss();
        Toast.makeText(context, "Could not extract the audio", Toast.LENGTH_SHORT).show();
    }

    private static void doNothing(View view) {}
					
    private void handleBackClick(View view) {
        onBackPressed();
    }
	
    /**
     * The message joins the app name and file name, matching the folder the file was written to,
     * and stays up for LENGTH_LONG with one action attached.
     */
    private void showSnackbar(String file) {
        Snackbar.make(
            binding.getRoot(),
            stringDecrypt("", 0x78) +
                getString(R.string.app_name) + 
                stringDecrypt("", 0x78) +
                file,
            Snackbar.LENGTH_LONG
        )
        .setAction(
            stringDecrypt("", 0x78),
            new MediaControlClickListener(2)
        )
        .show();
    }
	

    public static void onExtractDone(ExtractAudioActivity activity, String file, String filePath, Uri uri) {
        activity.handleExtractDone(file, filePath, uri);
    }
}
