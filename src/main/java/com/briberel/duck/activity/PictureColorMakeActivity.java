/*
 * Shows a solid-colour bitmap whose width and height come from two sliders and whose fill comes
 * from a colour-picker dialog, and saves the shown image from a menu item. The two fields,
 * imageColor and bitmap, are shared by every listener: each colour choice or slider release
 * rebuilds the bitmap from both current slider values and the current colour, then puts it in the
 * ImageView. Saving runs on a background thread and reads the ImageView's drawable. It then
 * media-scans the file, and onImageSaved sends a broadcast and shows the saved path.
 */
package com.briberel.duck.activity;

import android.view.View;
import com.google.android.material.slider.Slider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureColorMakeBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;

public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {

    /**
     * Starts as opaque black (alpha 0xFF, RGB all zero). Each rebuild fills with it, and the
     * picker dialog opens on it.
     */
    private int imageColor = 0xFF000000;
    /**
     * Replaced by a new bitmap on every colour change and every slider release, never edited in
     * place.
     */
    private Bitmap bitmap = null;

    /**
     * Runs from the media-scan callback once the file is indexed. It sends a broadcast carrying
     * the scanned uri, dismisses the shared loading dialog, then uses runOnUiThread so the
     * Snackbar is built on the main thread whatever thread the callback arrives on.
     */
    private void onImageSaved(String path, String type, Uri uri) {
        Intent it = new Intent(stringDecrypt("", 57));
        it.setData(uri);
        context.sendBroadcast(it);
        Utils.dialog.dismiss();
        runOnUiThread(
                () -> {
                    // The message is a decoded prefix plus the part of the saved path found by
                    // Utils.substringBetween after the external-storage root.
                    Snackbar s =
                            Snackbar.make(
                                    binding.getRoot(),
                                    stringDecrypt("", 57)
                                            + Utils.substringBetween(
                                                    path, FileUtils.getExternalStoragePath(), ""),
                                    Snackbar.LENGTH_LONG);
                    // The action's click handler does nothing, so tapping it only dismisses the
                    // Snackbar.
                    s.setAction(stringDecrypt("", 57), c -> {});
                    s.show();
                });
    }

    // Decodes a string stored as pairs of key-alphabet characters, chained with XOR.
    public static String stringDecrypt(String str, int r) {
        // Each pair of characters gives one byte: the first character's index in k becomes the
        // high nibble and the second's the low nibble. For example, indexes 3 and 10 give 0x3A.
        // With an odd length the last character is ignored.
        String k = "";
        try {
            byte[] c = new byte[str.length() / 2];
            char[] cs = str.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // indexOf returns -1 for a character not in k. Because -1 has every bit set, the
                // OR then yields a 0xFF byte whichever nibble is missing.
                c[i] = (byte) ((k.indexOf(cs[2 * i]) << 4) | k.indexOf(cs[2 * i + 1]));
            }
            // With r = 57 (0x39), rd = 0x39 ^ 0x6A = 0x53.
            byte rd = (byte) (r ^ 0x6a);
            byte prev = (byte) (c[0] ^ 2);
            c[0] = prev;
            // Each output byte is the previous output byte XOR the stored byte XOR rd, so bytes
            // must be decoded strictly in order from index 0.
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

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar i = ImmersionBar.with(this);
        i.transparentStatusBar();
        i.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used whenever the whole uiMode value
        // differs from 0x21.
        i.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        i.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        i.init();

        // Registers the toolbar as the action bar, so the save item added in onCreateOptionsMenu
        // appears on it.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 57));
        binding.ctl.setSubtitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.applyViewOutline(binding.linear, 10);

        // Slider floats are truncated to whole pixels, so 512.7 gives 512. Bitmap.createBitmap
        // throws when either size is 0 or less, so both sliders must stay at 1 or more.
        bitmap = Bitmap.createBitmap(
                (int) binding.seekbar1.getValue(), (int) binding.seekbar2.getValue(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(imageColor);
        binding.img.setImageBitmap(bitmap);

        binding.selectColor.setOnClickListener(
                v -> {
                    // The picker opens on the current imageColor, so it reopens on the last
                    // choice.
                    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                    builder.dialogType = 0;
                    builder.allowCustom = false;
                    builder.color = imageColor;
                    builder.showColorShades = true;
                    ColorPickerDialog dialog = builder.build();
                    dialog.setColorPickerDialogListener(
                            new ColorPickerDialogListener() {

                                @Override
                                public void onColorSelected(int dialogId, int color) {
                                    // imageColor is set before the rebuild, so the new bitmap, the
                                    // swatch and the next picker all use the chosen colour.
                                    imageColor = color;
                                    binding.color.setBackgroundColor(imageColor);
                                    bitmap =
                                            Bitmap.createBitmap(
                                                    (int) binding.seekbar1.getValue(),
                                                    (int) binding.seekbar2.getValue(),
                                                    Bitmap.Config.ARGB_8888);
                                    bitmap.eraseColor(imageColor);
                                    binding.img.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onDialogDismissed(int dialogId) {}
                            });
                    dialog.show(getSupportFragmentManager(), stringDecrypt("", 57));
                });

        // Both formatters truncate, like the int cast used for the bitmap size, so a value of
        // 300.9 is labelled "300" and gives a 300-pixel side.
        binding.seekbar1.setLabelFormatter(PictureColorMakeActivity::formatLabel);
        binding.seekbar2.setLabelFormatter(PictureColorMakeActivity::toProgressLabel);

        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

                    @Override
                    public void onStartTrackingTouch(@NonNull Slider o) {}

                    @Override
                    public void onStopTrackingTouch(@NonNull Slider o) {
                        bitmap =
                                Bitmap.createBitmap(
                                        (int) binding.seekbar1.getValue(),
                                        (int) binding.seekbar2.getValue(),
                                        Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(imageColor);
                        binding.img.setImageBitmap(bitmap);
                    }
                });

        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

                    @Override
                    public void onStartTrackingTouch(@NonNull Slider o) {}

                    @Override
                    public void onStopTrackingTouch(@NonNull Slider o) {
                        bitmap =
                                Bitmap.createBitmap(
                                        (int) binding.seekbar1.getValue(),
                                        (int) binding.seekbar2.getValue(),
                                        Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(imageColor);
                        binding.img.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id matched by case 0 in onOptionsItemSelected.
        menu.add(0, 0, 0, stringDecrypt("", 57))
                .setIcon(2131165602)
                .setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Case 0 shows the loading dialog, then writes the file on a new thread so the file I/O
        // stays off the main thread. Every item still falls through to super, because no case
        // returns true.
        switch (item.getItemId()) {
            case 0:
                {
                    Utils.showLoadingDialog(context);
                    new Thread(
                                    () -> {
                                        // Saves the bitmap held by the ImageView's drawable; the
                                        // cast holds because the image is always set with
                                        // setImageBitmap. The folder is a resource string between
                                        // two decoded strings, and the file name is a decoded
                                        // prefix, the current time formatted by a decoded pattern,
                                        // and a decoded suffix.
                                        String path =
                                                Utils.saveBitmapToFile(
                                                        ((BitmapDrawable) binding.img.getDrawable())
                                                                .getBitmap(),
                                                        (stringDecrypt("", 57)
                                                                        + getString(2131820599)
                                                                        + stringDecrypt("", 57))
                                                                .toString(),
                                                        stringDecrypt("", 57)
                                                                + new SimpleDateFormat(
                                                                                stringDecrypt(
                                                                                        "",
                                                                                        57))
                                                                        .format(new java.util.Date())
                                                                + stringDecrypt("", 57));
                                        // A null path means the save failed. The loading dialog is
                                        // then only dismissed, with no scan and no message.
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same result as toProgressLabel: the whole-number part of the slider value as text.
     */
    public static String formatLabel(float value) {
        return String.valueOf((int) value);
    }

    public static String toProgressLabel(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Static entry point that closes the screen through onBackPressed.
     */
    public static void onActionClick(PictureColorMakeActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Static wrapper that forwards to the private instance onImageSaved.
     */
    public static void onImageSaved(PictureColorMakeActivity activity, String path, String type, Uri uri) {
        activity.onImageSaved(path, type, uri);
    }
}
