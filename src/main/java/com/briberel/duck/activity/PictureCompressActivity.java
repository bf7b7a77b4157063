/*
 * Lets the user pick an image and keeps both its raw byte count and its decoded bitmap. On
 * request, a background thread re-encodes the bitmap as JPEG at the slider's quality. The result
 * is written to a file named after the current time under the app's folder in external storage,
 * and then handed to the media scanner. The info text then shows the original size followed by the
 * compressed size. handlePickedUri sets bitmap and originalSize, and onCompressClick reads them.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureCompressBinding;
import com.google.android.material.search.ActivityClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Re-encodes the chosen picture as JPEG at the chosen quality and saves it to the app folder. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {
    /**
     * Last successfully decoded picture; null until one decodes, and reset to null after a failed
     * read.
     */
    private Bitmap bitmap;
    /**
     * Byte length of the picked file as read, not the size of the decoded bitmap.
     */
    private long originalSize;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 is treated as light.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 66));
        binding.ctl.setSubtitle(stringDecrypt("", 66));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Registered during initialisation, as the result API requires; results go to the
        // dispatcher with the code 1.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new androidx.activity.result.ActivityResultItemClickDispatcher(1, this));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickListener(16, this));
    }

    public static void openImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void handlePickedUri(PictureCompressActivity activity, Uri uri) {
        // A null uri means nothing was chosen.
        if (uri == null) return;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // The whole stream is buffered so its length can be shown and the same bytes decoded.
            // The loop ends when read returns -1 at end of stream.
            for (int n; (n = in.read(chunk)) > 0; ) bytes.write(chunk, 0, n);
            byte[] data = bytes.toByteArray();
            activity.originalSize = data.length;
            // decodeByteArray returns null for bytes that are not an image, and the check below
            // treats that like a read failure.
            activity.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed pick clears the old bitmap, so a later compress shows the toast instead of
            // reusing the previous picture.
            activity.bitmap = null;
        }
        if (activity.bitmap == null) return;
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.bitmap);
        // Until a compression succeeds, the info text shows the original size alone.
        activity.binding.info.setText(Formatter.formatFileSize(activity.context, activity.originalSize));
    }

    public static void onCompressClick(PictureCompressActivity activity, View view) {
        // Captured in a local so the worker thread keeps this bitmap even if a new pick replaces
        // the field.
        Bitmap source = activity.bitmap;
        if (source == null) {
            Toast.makeText(activity.context, stringDecrypt("", 66), Toast.LENGTH_SHORT).show();
            return;
        }
        // The slider value is a float and is truncated. Bitmap.compress accepts quality 0 to 100.
        int quality = (int) activity.binding.quality.getValue();
        Utils.showLoadingDialog(activity.context);
        new Thread(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Encoding goes to memory first, so the compressed size is known later from
            // out.size().
            source.compress(Bitmap.CompressFormat.JPEG, quality, out);
            File folder = new File(FileUtils.getExternalStoragePath() + File.separator
                    + activity.getString(R.string.app_name) + File.separator + stringDecrypt("", 66));
            // Each save gets a fresh file named after the current millisecond count.
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            boolean saved;
            try {
                // mkdirs also creates missing parent folders. Its result is ignored; a folder that
                // cannot be made surfaces as an IOException when the file is opened.
                folder.mkdirs();
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    out.writeTo(stream);
                }
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
            // saved is assigned in both branches, so it is copied to an effectively final local
            // for use in the lambdas.
            boolean ok = saved;
            // Scanning makes the new file visible to other apps, and it runs only after a
            // successful write.
            if (ok) MediaScannerConnection.scanFile(activity.context, new String[]{file.getPath()}, null, null);
            activity.runOnUiThread(() -> {
                // The loading dialog is dismissed on the UI thread whatever the outcome.
                Utils.dialog.dismiss();
                if (ok) activity.binding.info.setText(Formatter.formatFileSize(activity.context, activity.originalSize)
                        + " > " + Formatter.formatFileSize(activity.context, out.size()));
                // The toast text is chosen by whether the write succeeded.
                Toast.makeText(activity.context, stringDecrypt("", ok ? 67 : 68), Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
