/*
 * Lets the user pick an image, sends it Base64-encoded as a form parameter to a remote endpoint
 * whose URL is assembled from `config`, and shows the image returned in the JSON reply. The upload
 * button reads and encodes the file on a worker thread, then builds and queues the request on the
 * UI thread; the reply is parsed in the callback, which also shows or hides the save menu item.
 * Saving writes the displayed bitmap on a worker thread, then media-scans the file, broadcasts it
 * and shows a snackbar. `path`, `base64` and `firstMenuItem` carry state between these steps, and
 * `Utils.dialog` is shown before each background job and dismissed when it ends.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureClarityBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {
    /**
     * Taken from `FirstActivity.config1` when the activity is constructed; one of its values
     * supplies the end of the request URL.
     */
    public HashMap<String, Object> config = FirstActivity.config1;
    private MenuItem firstMenuItem;
    private String path = "";
    /**
     * Written on the worker thread in `encodeImage` and read in `startClarityRequest`, which is
     * only posted to the UI thread after the assignment.
     */
    private String base64;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 55));
        binding.ctl.setSubtitle(stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        Utils.applyViewOutline(binding.linear, 10);

        // Registered during `initActivity` because result launchers must exist before the activity
        // starts; the callback gets null when the picker is cancelled.
        ActivityResultLauncher<String> activityLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), result -> {
                    handlePickedImage(result);
                });

        binding.button1.setOnClickListener(v -> openPicker(activityLauncher, v));
        binding.button2.setOnClickListener(v -> uploadImage(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one `onOptionsItemSelected` handles; it stays hidden until a result
        // image has been decoded.
        menu.add(0, 0, 0, stringDecrypt("", 55)).setIcon(R.drawable.ic_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        firstMenuItem = menu.findItem(0);
        firstMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void handlePickedImage(Uri result) {
        if (result != null) {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // Both `path` and the label get the resolved file path; `uploadImage` checks the
            // label, so a pick that never happened blocks the upload.
            path = FileUtils.getPath(context, result);
            binding.path.setText(FileUtils.getPath(context, result));
        }
    }

    private static void openPicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 55));
    }

    /*将图片编码*/
    private void encodeImage() {
        // Runs off the UI thread so reading a large file does not block it; the result is handed
        // back through `runOnUiThread`.
        base64 = imageToBase64(path);
        runOnUiThread(this::startClarityRequest);
    }

    private void uploadImage(View v) {
        // An empty label means nothing has been picked yet, so a toast is shown and no dialog or
        // thread is started.
        if (TextUtils.isEmpty(binding.path.getText().toString())) {
            Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
        } else {
            // Shown before the thread starts; it is dismissed in the request callbacks.
            Utils.showLoadingDialog(context);
            new Thread(this::encodeImage).start();
        }
    }

    /*开始请求 图片高清化 api*/
    private void startClarityRequest() {
        final HttpRequest.Form apiRequest = new HttpRequest.Form();
        apiRequest.url = stringDecrypt("", 55) + config.get(stringDecrypt("", 55));
        apiRequest.addParam(stringDecrypt("", 55), base64);
        apiRequest.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object result) {
                // Dismissed first so that every branch below, including a caught exception, leaves
                // no dialog open.
                Utils.dialog.dismiss();
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> response = gson.fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // A missing key gives `String.valueOf(null)`, which is the text `"null"`;
                    // those four characters decode to three bytes that are not an image, so the
                    // null branch hides the card.
                    Bitmap bitmap = base64ToFile(String.valueOf(response.get(decryptMapKey())));
                    // Null means the bytes were not a decodable image; hiding the save item stops
                    // an earlier result from being saved as if it were this one.
                    if (bitmap == null) {
                        binding.imgCard.setVisibility(View.GONE);
                        getFirstMenuItem(PictureClarityActivity.this).setVisible(false);
                        return;
                    }
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.imgCard.setVisibility(View.VISIBLE);
                    binding.img.setImageBitmap(bitmap);
                    getFirstMenuItem(PictureClarityActivity.this).setVisible(true);
                } catch (JsonSyntaxException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                Utils.dialog.dismiss();
            }
        });
    }

    private MenuItem getFirstMenuItem(PictureClarityActivity pictureClarityActivity) {
        return pictureClarityActivity.firstMenuItem;
    }

    /**
     * Decodes into an in-memory Bitmap and writes no file; it returns null when the bytes are not
     * an image format that BitmapFactory can read.
     */
    public static Bitmap base64ToFile(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Reads the whole file into one array sized by `available()` and encodes it with NO_WRAP, so
     * the string has no line breaks; it returns null for an empty path or on any exception.
     */
    public static String imageToBase64(String imgPath) {
        if (TextUtils.isEmpty(imgPath))
            return null;
        FileInputStream fileInputStream = null;
        String base64 = null;
        try {
            fileInputStream = new FileInputStream(imgPath);
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success and the failure path.
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        return base64;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only id 0 is handled; every other item goes straight to the superclass.
        switch (item.getItemId()) {
            case 0:
                Utils.showLoadingDialog(context);
                // Writing the file happens off the UI thread; the dialog is dismissed in
                // `saveBitmap` or `onImageSaved`.
                new Thread(this::saveBitmap).start();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveBitmap() {
        // The cast relies on `img` holding the bitmap set by `setImageBitmap`, which is true
        // whenever the save item is visible; the file name wraps a timestamp formatted at the
        // moment of saving.
        String s = Utils.saveBitmapToFile(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 55) + getString(2131820599) + stringDecrypt("", 55), stringDecrypt("", 55) + new SimpleDateFormat(stringDecrypt("", 55)).format(new Date()) + stringDecrypt("", 55));
        if (s != null) {
            // The scan callback runs off the UI thread, which is why `onImageSaved` posts the
            // snackbar back through `runOnUiThread`.
            MediaScannerConnection.scanFile(context, new String[]{s}, null, (path, uri) -> onImageSaved(this, s, path, uri));
        } else {
            Utils.dialog.dismiss();
        }
    }

    private void showSnackbar(String s) {
        // The action's handler does nothing, so tapping it only closes the snackbar.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 55) + Utils.substringBetween(s, FileUtils.getExternalStoragePath(), "")
                , Snackbar.LENGTH_LONG).setAction(stringDecrypt("", 55), PictureClarityActivity::onMenuClick).show();
    }

    /**
     * Reads `str` two characters at a time into bytes (a trailing odd character is ignored), then
     * undoes a chained XOR; any exception prints its trace and returns an empty string.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            byte[] keyBytes = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i2 = 0; i2 < keyBytes.length; i2++)
                keyBytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            // Per-byte mask taken from `i`; for the value 55 used everywhere here, 55 ^ 20 = 35.
            byte b2 = (byte) (i ^ 20);
            byte b3 = (byte) (keyBytes[0] ^ 54);
            keyBytes[0] = b3;

            for (int i3 = 1; i3 < keyBytes.length; i3++) {
                // Each output byte folds in the previous output, so the bytes must be processed in
                // order from index 1.
                b3 = (byte) (b3 ^ keyBytes[i3] ^ b2);
                keyBytes[i3] = b3;
            }

            return new String(keyBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /* Key of the result image in the response map */
    private static String decryptMapKey() {
        try {
            // The same chained XOR as `stringDecrypt`, but with a fixed length of 5 bytes and
            // fixed constants, so the source needs at least 10 characters.
            byte[] bArr = new byte[5];
            char[] charArray = "".toCharArray();
            for (int i = 0; i < 5; i++) {
                bArr[i] = (byte) (("".indexOf(charArray[(i * 2) + 0]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte b = (byte) 95;
            byte b2 = (byte) (bArr[0] ^ 44);
            bArr[0] = b2;
            for (int i2 = 1; i2 < 5; i2++) {
                b2 = (byte) (b2 ^ bArr[i2] ^ b);
                bArr[i2] = b2;
            }
            return new String(bArr, "");
        } catch (Exception th) {
            th.printStackTrace();
            return "";
        }
    }

    /**
     * Called from the scan callback: it sends a broadcast carrying the scanned uri, dismisses the
     * dialog, then posts the snackbar to the UI thread.
     */
    public static void onImageSaved(PictureClarityActivity activity, String s, String path, Uri uri) {
        Intent scanFileIntent = new Intent(stringDecrypt("", 55));
        scanFileIntent.setData(uri);
        activity.context.sendBroadcast(scanFileIntent);
        Utils.dialog.dismiss();
        activity.runOnUiThread(() -> activity.showSnackbar(s));
    }

    /** The saved-image snackbar action only closes the snackbar. */
    public static void onMenuClick(View v) {
    }

    /**
     * Static forwarder to the instance method `uploadImage`.
     */
    public static void handleClick(PictureClarityActivity activity, View v) {
        activity.uploadImage(v);
    }

    /**
     * Static forwarder to the instance method `goBack`.
     */
    public static void onNavigationClick(PictureClarityActivity activity, View v) {
        activity.goBack(v);
    }

    /**
     * Static forwarder to `openPicker`.
     */
    public static void openImagePicker(ActivityResultLauncher<String> launcher, View v) {
        openPicker(launcher, v);
    }
}
