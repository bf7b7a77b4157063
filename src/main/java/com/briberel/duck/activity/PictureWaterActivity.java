/*
 * Lets the user pick an image and overlay a text watermark, then save the result to storage. The
 * text field, the toggle group, the color picker and the three sliders all call setWater. It
 * rebuilds the watermark from the picked bitmap and the current control values, then shows the
 * rendered result in the img view. The bitmap field is the shared source image, and syys holds the
 * chosen color. Saving runs on a worker thread and writes whatever img currently shows. It then
 * scans the file and reports back on the UI thread.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureWaterBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import watermark.WatermarkText;
import watermarkrender.WatermarkRenderer;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
    /**
     * Mutable ARGB_8888 copy of the picked image. It stays null until a pick decodes, so setWater
     * returns early and save shows a toast instead.
     */
    private Bitmap bitmap = null;
    private WatermarkText watermarkText;
    /**
     * Composed watermark text. If no toggle id matches, it keeps its previous value.
     */
    private String string = "";
    /**
     * Chosen text color; the initial -1 is the int 0xFFFFFFFF, which is opaque white. It also
     * seeds the picker's starting color.
     */
    private int syys = -1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar font and navigation icons are used unless uiMode is exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 95));
        binding.ctl.setSubtitle(stringDecrypt("", 95));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        Utils.applyViewOutline(binding.linear, 10);

        // Registered during initActivity because result launchers must exist before the activity
        // starts. A cancelled pick delivers null to onImagePicked.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

        binding.button1.setOnClickListener(v -> launchImagePicker(launcher, v));
        binding.button2.setOnClickListener(this::onSaveClicked);
        binding.selectColor.setOnClickListener(this::onColorPickClicked);
        // The checked button decides the text suffix, so any toggle change re-renders.
        binding.toggle.addOnButtonCheckedListener((g, c, i) -> setWater());
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the error before each edit. setWater sets it again if the field ends up
                // empty.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setWater();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Labels drop the fraction, so a value of 12.7 shows as "12".
        binding.seekbar1.setLabelFormatter(PictureWaterActivity::formatSeekbarLabel1);
        binding.seekbar2.setLabelFormatter(PictureWaterActivity::formatSeekbarLabel2);
        binding.seekbar3.setLabelFormatter(PictureWaterActivity::formatSeekbarLabel3);
        // Every slider change re-renders, because setWater reads all three sliders fresh each
        // time.
        binding.seekbar1.addOnChangeListener(this::onWaterSliderMoved);
        binding.seekbar2.addOnChangeListener(this::onWaterSliderAdjusted);
        binding.seekbar3.addOnChangeListener(this::onWaterSliderChanged);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private static String formatSeekbarLabel3(float value) {
        int x3 = (int) value;
        return String.valueOf(x3);
    }

    public static String formatSeekbarLabel2(float value) {
        int x2 = (int) value;
        return String.valueOf(x2);
    }

    private void onWaterSliderChanged(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    private void onWaterSliderMoved(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    private void onWaterSliderAdjusted(Slider slider, float value, boolean fromUser) {
        setWater();
    }

    public static void launchImagePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 95));
    }

    private void onImagePicked(Uri selectedImageUri) {
        if (selectedImageUri != null) {
            // Animates the container becoming visible.
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            // If decoding fails, bitmap becomes null even when an earlier image was loaded, and
            // img keeps showing the old picture.
            bitmap = BitmapFactory.decodeFile(FileUtils.getPath(context, selectedImageUri));
            if (bitmap == null) return;
            // Replaces the decoded bitmap with a mutable ARGB_8888 copy.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            setWater();
        }
    }

    private void showSaveMessage(String path) {
        // Shows only the part of the path after the external storage root.
        Toast.makeText(context, stringDecrypt("", 95) + Utils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    private void onImageSaved(String path, String scannedPath, Uri uri) {
        // Runs in the media scanner's callback rather than on the UI thread, which is why the
        // toast goes through runOnUiThread.
        Intent mediaScanIntent = new Intent(stringDecrypt("", 95));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        // Closes the loading dialog that onSaveClicked opened.
        Utils.dialog.dismiss();
        runOnUiThread(() -> showSaveMessage(path));
    }

    private void saveWatermarkedImage() {
        // Saves what img shows: the last rendered watermark, or the plain bitmap when the text is
        // empty. The cast requires the drawable to be a BitmapDrawable.
        Bitmap imageBitmap = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();
        // The file name embeds the current time, so repeated saves differ down to the format's
        // resolution.
        String path = Utils.saveBitmapToFile(imageBitmap, stringDecrypt("", 95) + getString(2131820599) + stringDecrypt("", 95), stringDecrypt("", 95) + new SimpleDateFormat(stringDecrypt("", 95)).format(new Date()) + stringDecrypt("", 95));
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (p, u) -> onImageSaved(path, p, u));
        } else {
            Utils.dialog.dismiss();
        }
    }

    private void onSaveClicked(View v) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 95), Toast.LENGTH_SHORT).show();
        } else {
            Utils.showLoadingDialog(context);
            // The write happens off the UI thread, and the dialog stays up until the scan callback
            // or the failure branch closes it.
            new Thread(this::saveWatermarkedImage).start();
        }
    }

    private static String formatSeekbarLabel1(float value) {
        int x1 = (int) value;
        return String.valueOf(x1);
    }

    private void onColorPickClicked(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowCustom = false;
        // Opens the picker on the current color, so reopening it keeps the previous choice.
        builder.color = syys;
        builder.showColorShades = true;
        ColorPickerDialog dialog = builder.build();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Stores the color, updates the swatch, and re-renders with it.
                syys = color;
                binding.color.setBackgroundColor(color);
                setWater();
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 95));
    }

    /**
     * With no image this does nothing. With empty text it flags the field and shows the bare
     * bitmap, so no stale watermark remains.
     */
    private void setWater() {
        if (bitmap == null) return;
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 95));
            binding.textInputLayout.setErrorEnabled(true);
            binding.img.setImageBitmap(bitmap);
        } else {
            // Button1 uses the text as is; buttons 2 and 3 each append their own stringDecrypt
            // suffix.
            if (binding.toggle.getCheckedButtonId() == R.id.button1) {
                string = String.valueOf(binding.textInputEditText.getText());
            } else if (binding.toggle.getCheckedButtonId() == R.id.button2) {
                string = binding.textInputEditText.getText() + stringDecrypt("", 95);
            } else if (binding.toggle.getCheckedButtonId() == R.id.button3) {
                string = binding.textInputEditText.getText() + stringDecrypt("", 95);
            }
            // A new WatermarkText and renderer are built on every call from the bitmap field and
            // the current controls.
            WatermarkText watermarkText = new WatermarkText(string);
            watermarkText.textColor = syys;
            // The size is truncated, for example 24.6 becomes 24. The shadow radius and angle keep
            // their fractions.
            watermarkText.textSize = (int) binding.seekbar3.getValue();
            watermarkText.textShadow.radius = binding.seekbar2.getValue();
            watermarkText.positionAngle = binding.seekbar1.getValue();
            this.watermarkText = watermarkText;
            WatermarkRenderer watermarkRenderer = new WatermarkRenderer(
                    this,
                    bitmap,
                    new ArrayList<>(),
                    watermarkText,
                    new ArrayList<>(),
                    true
            );
            // The rendered output only replaces what img displays; the bitmap field is not
            // reassigned.
            binding.img.setImageBitmap(watermarkRenderer.result);
        }
    }

    // Decodes a hex string and reverses the chained XOR over its bytes.
    public static String stringDecrypt(String hexString, int key) {
        try {
            int length = hexString.length() / 2;
            byte[] bytes = new byte[length];
            String hexChars = "";
            char[] hexCharArray = hexString.toCharArray();

            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((hexChars.indexOf(hexCharArray[2 * i]) << 4) |
                        hexChars.indexOf(hexCharArray[2 * i + 1]));
            }

            // With key 95 the mask is 95 ^ 108 = 51. Each later byte is XORed with the previous
            // decoded byte and this mask.
            byte encryptionKey = (byte) (key ^ 108);
            // Example: bytes {0x41, 0x10} give 0x41 ^ 32 = 0x61 first, then 0x61 ^ 0x10 ^ 0x33 =
            // 0x42.
            byte previousByte = (byte) (bytes[0] ^ 32);
            bytes[0] = previousByte;

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (previousByte ^ bytes[i] ^ encryptionKey);
                previousByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty result rather than rethrown.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that let outside code reach the private handlers through an activity
     * instance.
     */
    public static void onActionClick(PictureWaterActivity activity, View v) {
        activity.onBackClicked(v);
    }

    public static void onColorPickClicked(PictureWaterActivity activity, View v) {
        activity.onColorPickClicked(v);
    }

    public static void onSaveClicked(PictureWaterActivity activity, View v) {
        activity.onSaveClicked(v);
    }

    public static void onImageSaved(PictureWaterActivity activity, String path, String scannedPath, Uri uri) {
        activity.onImageSaved(path, scannedPath, uri);
    }

    public static void onWaterSliderMoved(PictureWaterActivity activity, Slider slider, float value, boolean fromUser) {
        activity.onWaterSliderMoved(slider, value, fromUser);
    }

    public static void onWaterSliderChanged(PictureWaterActivity activity, Slider slider, float value, boolean fromUser) {
        activity.onWaterSliderChanged(slider, value, fromUser);
    }
}
