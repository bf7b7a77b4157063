/*
 * Shows SVG markup passed in the launching Intent and lets the user switch between its own colours
 * and one chosen fill colour, then save the result as an image. initActivity reads a title, a name
 * and the markup into svgString; the toggle group and the colour picker re-parse svgString into
 * binding.img, going through setColor when the colour button is checked. The save menu item
 * renders the current drawable to a bitmap on a worker thread and writes it through Utils.
 * MediaScanner then indexes the file, and onImageSaved broadcasts the URI, dismisses the shared
 * loading dialog and posts a toast.
 */
package com.lorvavo.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityIconMakerBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconMakerActivity extends BaseActivity<ActivityIconMakerBinding> {
    
    /**
     * Starts as opaque black and keeps the last picked colour, so the picker reopens on it and
     * switching back to colour mode reuses it.
     */
    private int imageColor = 0xFF000000;
    
    /**
     * Never rewritten after initActivity, so each recolouring starts from the original markup
     * instead of stacking replacements.
     */
    private String svgString;
    
    private void saveImageToGallery() {
        // Runs on the worker thread started in onOptionsItemSelected; the cast expects the image
        // view to hold the PictureDrawable produced by setSVG.
        PictureDrawable picture = (PictureDrawable) binding.img.getDrawable();
        Paint paint = new Paint();
        paint.setColor(0x00000000);
        // The bitmap takes the picture's intrinsic size, and ARGB_8888 keeps an alpha channel so
        // areas the SVG never paints stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, bitmap.getWidth() + 50, bitmap.getHeight() + 50, paint);
        // Bounds match the canvas so the picture fills the bitmap exactly, at a 1:1 scale.
        picture.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        picture.draw(canvas);
        // The folder is built around the app name and the file name around the current time
        // formatted by SimpleDateFormat; a null return means the write failed.
        String filePath = Utils.saveBitmapToFile(bitmap, stringDecrypt("", 19) + getString(R.string.app_name) + stringDecrypt("", 19), stringDecrypt("", 19)+new SimpleDateFormat(stringDecrypt("", 19)).format(new Date())+stringDecrypt("", 19));
        // On success the loading dialog is dismissed later, in onImageSaved; on failure it is
        // dismissed here and no toast is shown.
        if (filePath != null) {
            String[] path = {filePath};
            MediaScannerConnection.scanFile(context, path, null, (scannedPath, uri) -> onImageSaved(filePath, scannedPath, uri));
        } else {
            Utils.dialog.dismiss();
        }
        
    }
    
    private void openColorPicker(View v) {
        // The dialog is preset with imageColor so it opens on the last choice, with custom entry
        // off and shades shown.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowCustom = false;
        builder.color = imageColor;
        builder.showColorShades = true;
        ColorPickerDialog colorPicker = builder.create();
        colorPicker.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override public void onColorSelected(int dialogId, int color) {
                // The colour and swatch update in both modes, but the image is re-rendered only in
                // colour mode; in icon mode the colour is just kept for later.
                imageColor = color;
                binding.imageColor.setBackgroundColor(color);
                if (binding.colorGroup.getCheckedButtonId() == R.id.color) {
                    try {
                        // requireNonNull throws if the Intent carried no markup; a parse error is
                        // only logged and the previous image stays.
                        SVG svg = SVG.getFromString(setColor(Objects.requireNonNull(svgString), imageColor));
                        binding.img.setSVG(svg);
                    } catch (SVGParseException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            @Override public void onDialogDismissed(int dialogId) {}
        });
        colorPicker.show(getSupportFragmentManager(), stringDecrypt("", 19));
    }
    
    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value that case 0 in onOptionsItemSelected matches.
        menu.add(0, 0, 0, stringDecrypt("", 19)).setIcon(R.drawable.ic_outline_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // The loading dialog appears on the UI thread before the render and file write
                // move off it; saveImageToGallery or onImageSaved dismisses it.
                Utils.showLoadingDialog(context);
                new Thread(this::saveImageToGallery).start();
                break;
        }
        return super.onOptionsItemSelected(item); 
    }
    
    private void showSavedToast(String path) {
        Toast.makeText(context, stringDecrypt("", 19)+Utils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }
    
    private void onImageSaved(String path, String scannedPath, Uri uri) {
        // Broadcasts the URI that the media scan returned for the saved file.
        Intent scan = new Intent(stringDecrypt("", 19));
        scan.setData(uri);
        context.sendBroadcast(scan);
        
        Utils.dialog.dismiss();
        // The scan callback is not assumed to be on the main thread, so the toast is posted
        // through runOnUiThread.
        runOnUiThread(() -> showSavedToast(path));
    }
    
    private String setColor(String svg, int color) {
        // Text before the first delimiter (parts[0]) is kept verbatim; every later part is
        // re-prefixed and recoloured.
        String[] parts = String.valueOf(svg).split(stringDecrypt("", 19));
        StringBuilder rebuilt = new StringBuilder();
        // A part holding the marker has the value between its markers replaced; other parts have a
        // fixed token replaced and a suffix appended.
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].contains(stringDecrypt("", 19))) {
                String oldValue = Utils.substringBetween(parts[i], stringDecrypt("", 19), stringDecrypt("", 19));
                // toHexString then substring(2) drops the alpha byte: 0xFF3366CC gives "ff3366cc",
                // then "3366cc".
                rebuilt.append(stringDecrypt("", 19)).append(parts[i].replaceAll(oldValue, stringDecrypt("", 19) + Integer.toHexString(color).substring(2)));
            } else {
                rebuilt.append(stringDecrypt("", 19)).append(parts[i].replaceAll(stringDecrypt("", 19), stringDecrypt("", 19) + Integer.toHexString(color).substring(2))).append(stringDecrypt("", 19));
            }
        }
        return parts[0] + rebuilt;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent and pads the toolbar below it; dark bar icons are used
        // for every uiMode value except exactly 0x21.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        
        // Three Intent extras feed the screen: the collapsing title, the name field and the SVG
        // markup.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 19)));
        
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        
        Utils.applyViewOutline(binding.linear, 10);
        binding.nameEdit.setText(getIntent().getStringExtra(stringDecrypt("", 19)));
        svgString = getIntent().getStringExtra(stringDecrypt("", 19));
        try {
            // The first render uses the original colours, which matches icon mode.
            SVG svg = SVG.getFromString(Objects.requireNonNull(svgString));
            binding.img.setSVG(svg);
        } catch (SVGParseException ex) {
            ex.printStackTrace();
        }
        binding.chooseColor.setOnClickListener(this::openColorPicker);
        
        // Fires for both checks and unchecks; only checked events act. beginDelayedTransition
        // precedes each visibility change so the colour button slides rather than popping.
        binding.colorGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (checkedId == R.id.icon && isChecked) {
                    try {
                        SVG svg = SVG.getFromString(Objects.requireNonNull(svgString));
                        binding.img.setSVG(svg);
                    } catch (SVGParseException ex) {
                        ex.printStackTrace();
                    }
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.END));
                    binding.chooseColor.setVisibility(View.GONE);
                }
                if (checkedId == R.id.color && isChecked) {
                    try {
                        SVG svg = SVG.getFromString(setColor(Objects.requireNonNull(svgString), imageColor));
                        binding.img.setSVG(svg);
                    } catch (SVGParseException ex) {
                        ex.printStackTrace();
                    }
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.START));
                    binding.chooseColor.setVisibility(View.VISIBLE);
                }
            }
        });
        
    }
    
     // Hex-decodes the input, then undoes the chained XOR with the given key
     public static String stringDecrypt(String encoded, int key) {
        try { byte[] bytes = new byte[(int) (encoded.length() / 2)]; char[] chars = encoded.toCharArray(); for (int index = 0; index < bytes.length; index++) { bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | ("".indexOf(chars[(index * 2) + 1]))); }
            // The mask mixes the caller's key with 84; for key 19 it is 19 ^ 84 = 71.
            byte mask = (byte) (key ^ 84);
            // The first byte has no predecessor, so it is unmasked with the fixed 99 instead.
            bytes[0] = (byte) (bytes[0] ^ 99);
            for (int index = 1; index < bytes.length; index++) {
                // Each byte uses the already decoded previous byte, so the loop must run forwards.
                bytes[index] = (byte) (bytes[index - 1] ^ bytes[index] ^ mask);
            }
            // Any exception during decoding is logged and the method falls through to return an
            // empty string.
            return new String(bytes, ""); } catch (Exception e) { e.printStackTrace();}
        return "";
    }

    /**
     * Static forwarder that lets code outside the instance invoke the private back handler.
     */
    public static void onActionClick(IconMakerActivity activity, View v) {
        activity.goBack(v);
    }

    /**
     * Static forwarder to the private save-completion handler, with the same arguments as the scan
     * callback.
     */
    public static void onMediaScanned(IconMakerActivity activity, String path, String scannedPath, Uri uri) {
        activity.onImageSaved(path, scannedPath, uri);
    }
}
