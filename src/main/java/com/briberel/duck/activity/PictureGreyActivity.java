/*
 * Lets the user pick an image through the system content picker, decodes it from its file path,
 * turns it into opaque greyscale and shows it in a card. A save button writes the shown image on a
 * background thread, then media-scans it. onImageSaved sends a broadcast and toasts the saved
 * path. The bitmap field is the only shared state: it stays null until a picked image decodes, and
 * onSaveClick uses it to decide whether there is anything to save.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.color.MaterialColors;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureGreyBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {
    /**
     * Holds the latest greyscale result and is null until an image decodes. It serves as the
     * "image loaded" check before saving.
     */
    private Bitmap bitmap = null;

    /**
     * Called from the media-scan callback. It broadcasts the scanned uri, dismisses the loading
     * dialog and posts the Toast through runOnUiThread, so the Toast is created on the main
     * thread.
     */
    private void onImageSaved(String path, String type, Uri uri) {
        Intent it = new Intent(stringDecrypt("", 114));
        it.setData(uri);
        context.sendBroadcast(it);
        Utils.dialog.dismiss();
        runOnUiThread(
                () ->
                        Toast.makeText(
                                        context,
                                        stringDecrypt("", 114)
                                                + Utils.substringBetween(
                                                        path,
                                                        FileUtils.getExternalStoragePath(),
                                                        ""),
                                        Toast.LENGTH_SHORT)
                                .show());
    }

    // Converts to opaque grey using weighted luminance (0.3 R, 0.59 G, 0.11 B).
    public static Bitmap convertGreyImg(Bitmap img) {
        // Reads every pixel into one row-major array with stride width, so pixel (x, y) sits at y
        // * width + x.
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int r = (pixels[index] >> 16) & 0xFF;
                int g = (pixels[index] >> 8) & 0xFF;
                int b = pixels[index] & 0xFF;
                // Example: 0xFF804020 has r=128, g=64, b=32, giving 38.4 + 37.76 + 3.52 = 79.68,
                // which truncates to 79 (0x4F). The weights sum to 1, so grey stays within 0–255
                // and cannot spill into the next channel.
                int grey = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                // Alpha is forced to 0xFF, so transparent pixels come out opaque. The result here
                // is 0xFF4F4F4F.
                grey = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
                pixels[index] = grey;
            }
        }

        // Writes into a new bitmap, so the input bitmap keeps its colours.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

    // Decodes a string stored as pairs of key-alphabet characters, chained with XOR.
    public static String stringDecrypt(String str, int r) {
        // Same pair-of-characters decoding as in the colour activity, but the first byte is XORed
        // with 0xC and the chain key is 114 ^ 0x15 = 0x67.
        String k = "";
        try {
            byte[] c = new byte[str.length() / 2];
            char[] cs = str.toCharArray();
            for (int i = 0; i < c.length; i++) {
                c[i] = (byte) ((k.indexOf(cs[2 * i]) << 4) | k.indexOf(cs[2 * i + 1]));
            }
            byte rd = (byte) (r ^ 0x15);
            // A decode of input shorter than two characters fails here at c[0]. The exception is
            // printed and "" is returned.
            byte prev = (byte) (c[0] ^ 0xc);
            c[0] = prev;
            for (int i = 1; i < c.length; i++) {
                prev = (byte) (prev ^ c[i] ^ rd);
                c[i] = prev;
            }
            return new String(c, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar i = ImmersionBar.with(this);
        i.transparentStatusBar();
        i.titleBar(binding.toolbar);
        i.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        i.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        i.init();
        binding.toolbar.setTitle(stringDecrypt("", 114));
        binding.toolbar.setSubtitle(stringDecrypt("", 114));

        setSupportActionBar(binding.toolbar);
        // requireNonNull turns a missing action bar into an immediate exception; here it follows
        // setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        Utils.setRoundedBackground(
                context,
                binding.bottom,
                MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034858),
                3);
        Utils.applyViewOutline(binding.bottom, 10);

        // The launcher is made once here and reused by every click, because
        // registerForActivityResult accepts registration only before the activity reaches STARTED.
        ActivityResultLauncher<String> launcher =
                registerForActivityResult(
                        new ActivityResultContracts.GetContent(),
                        result -> {
                            // A null result means the picker was cancelled, and nothing changes.
                            if (result != null) {
                                // The card is made visible, with an automatic transition, before
                                // decoding. If decoding then returns null, the card stays shown
                                // with its earlier image and the field keeps its value.
                                androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
                                binding.card.setVisibility(View.VISIBLE);
                                Bitmap bitmap =
                                        BitmapFactory.decodeFile(FileUtils.getPath(context, result));
                                if (bitmap == null) return;
                                // Copies to a mutable ARGB_8888 bitmap before the grey conversion
                                // reads its pixels.
                                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                this.bitmap = convertGreyImg(bitmap);
                                binding.img.setImageBitmap(this.bitmap);
                            }
                        });

        // The picker is asked for a decoded MIME-type string.
        binding.button1.setOnClickListener(v -> launcher.launch(stringDecrypt("", 114)));
        binding.button2.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View v) {
                {
                    // With nothing decoded yet, only a decoded Toast is shown and no thread
                    // starts.
                    if (bitmap == null) {
                        Toast.makeText(
                                        context,
                                        stringDecrypt("", 114),
                                        Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Utils.showLoadingDialog(context);
                        new Thread(
                                        () -> {
                                            // Saves the bitmap from the ImageView's drawable,
                                            // which is the grey image set by the picker callback.
                                            // The folder and file name are built the same way as
                                            // in the colour activity.
                                            String path =
                                                    Utils.saveBitmapToFile(
                                                            ((BitmapDrawable) binding.img.getDrawable())
                                                                    .getBitmap(),
                                                            (stringDecrypt("", 114)
                                                                            + getString(2131820599)
                                                                            + stringDecrypt(
                                                                                    "",
                                                                                    114))
                                                                    .toString(),
                                                            stringDecrypt("", 114)
                                                                    + new SimpleDateFormat(
                                                                                    stringDecrypt(
                                                                                            "",
                                                                                            114))
                                                                            .format(
                                                                                    new java.util
                                                                                            .Date())
                                                                    + stringDecrypt("", 114));
                                            // A null path means the save failed, so only the
                                            // loading dialog is dismissed.
                                            if (path != null) {
                                                MediaScannerConnection.scanFile(
                                                        context,
                                                        new String[] {path},
                                                        null,
                                                        (scannedPath, uri) ->
                                                                onImageSaved(path, scannedPath, uri));
                                            } else {
                                                Utils.dialog.dismiss();
                                            }
                                        })
                                .start();
                    }
                }
    }

    /**
     * Static entry point that forwards to onSaveClick.
     */
    public static void handleClick(PictureGreyActivity activity, View v) {
        activity.onSaveClick(v);
    }

    /**
     * Static entry point that closes the activity with finish.
     */
    public static void onNavigationClick(PictureGreyActivity activity, View v) {
        activity.finish();
    }

    /**
     * Launches the given picker with the same MIME-type string used by button1.
     */
    public static void openImagePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 114));
    }

    /**
     * Static wrapper that forwards to the private instance onImageSaved.
     */
    public static void onImageSaved(PictureGreyActivity activity, String path, String type, Uri uri) {
        activity.onImageSaved(path, type, uri);
    }
}
