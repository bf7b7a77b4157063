/*
 * Lets the user pick an image, then redraws it as a grid of characters taken in turn from typed
 * text, each tinted with the colour sampled at its cell's centre. The picker result is decoded
 * into the picture field, and the draw button reads that field. Drawing and saving run on a
 * background thread while a loading dialog shows, and the result goes back on screen from the main
 * thread. A slider sets the cell size in pixels, and its label shows that size as a whole number.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.ToolSliderLabelCallbackHub;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureTextBinding;
import com.google.android.material.search.SearchViewClickListener;
import com.google.android.material.sidesheet.ItemClickInsetsNavigationDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.lorvavo.app.R;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.io.InputStream;

/** Redraws the chosen picture with the characters of a text, each coloured like the pixel under it. */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    /**
     * Last image decoded from the picker; null until a pick decodes, and read by onTextClick as
     * the source of each render.
     */
    private Bitmap picture;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are chosen for every uiMode value except
        // exactly 33.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 64));
        binding.ctl.setSubtitle(stringDecrypt("", 64));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // GetContent opens the system content picker; its Uri result, which is null when the user
        // backs out, goes to the callback object built here.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ItemClickInsetsNavigationDispatcher(0, this));
        binding.slider.setLabelFormatter(new ToolSliderLabelCallbackHub(13));
        binding.button1.setOnClickListener(new MenuClickListener(20, launcher));
        binding.button2.setOnClickListener(new SearchViewClickListener(16, this));
    }

    /**
     * Truncates the fraction, so a slider value of 12.9 reads 12.
     */
    public static String formatLabel(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Asks the picker for any image MIME type.
     */
    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    /**
     * Does nothing on a null Uri. If opening the stream throws, picture keeps the bitmap from an
     * earlier pick, so the check below passes and that earlier image stays shown; if decoding
     * alone fails, decodeStream yields null and the card is left as it was.
     */
    public static void handlePickedUri(PictureTextActivity activity, Uri uri) {
        if (uri == null) return;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            activity.picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.picture == null) return;
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(activity.picture);
    }

    /** Draws the text picture, shows it and saves it. */
    public static void onTextClick(PictureTextActivity activity, View view) {
        // All whitespace is removed, so text made only of spaces or line breaks counts as empty
        // and no cell is ever drawn blank.
        String text = String.valueOf(activity.binding.textInputEditText.getText()).replaceAll("\\s", "");
        if (activity.picture == null || TextUtils.isEmpty(text)) {
            Toast.makeText(activity.context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cell size and source bitmap are read here on the main thread; the worker uses these
        // copies, so a new pick made while it runs does not change this render.
        int cell = (int) activity.binding.slider.getValue();
        Bitmap source = activity.picture;
        Utils.showLoadingDialog(activity.context);
        new Thread(() -> {
            Bitmap result = render(source, text, cell);
            // The file is named with the current time in milliseconds plus .png, in a folder named
            // after the app; a null path is taken as a failed save.
            String path = Utils.saveBitmapToFile(result, File.separator + activity.getString(R.string.app_name)
                    + File.separator, System.currentTimeMillis() + ".png");
            // Scanning makes the saved file visible to gallery apps, and it is skipped when saving
            // failed.
            if (path != null) MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, null);
            // Dialog and view calls are posted back to the main thread, because the worker thread
            // must not touch views.
            activity.runOnUiThread(() -> {
                Utils.dialog.dismiss();
                activity.binding.img.setImageBitmap(result);
                // The toast text differs between a failed and a successful save.
                Toast.makeText(activity.context, stringDecrypt("", path == null ? 65 : 66), Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** One character per cell x cell block, in the block's centre colour, on white. */
    static Bitmap render(Bitmap source, String text, int cell) {
        // Output width is capped near 1600 pixels. A 1000x800 picture with cell 20 gives 1000 / 20
        // = 50 columns, while a 3200-pixel-wide one gives 1600 / 20 = 80. Both counts are kept at
        // least 1.
        int columns = Math.max(1, Math.min(source.getWidth(), 1600) / cell);
        // Rows keep the aspect ratio: 50 columns over a 1000x800 picture gives 50 * 800 / 1000 =
        // 40 rows, so the output is 1000x800.
        int rows = Math.max(1, columns * source.getHeight() / source.getWidth());
        Bitmap out = Bitmap.createBitmap(columns * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size equals the cell. Since ascent is negative, (cell - ascent - descent) / 2
        // centres the glyph vertically: with cell 20, ascent -18 and descent 5 the baseline sits
        // at 16.5.
        paint.setTextSize(cell);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (cell - metrics.ascent - metrics.descent) / 2f;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Samples the centre of the matching source block, at (2 * col + 1) / (2 *
                // columns) of the width. With width 1000 and 50 columns, column 0 samples x = 10
                // and column 1 samples x = 30. The min keeps the index inside the bitmap.
                int x = Math.min(source.getWidth() - 1, (col * 2 + 1) * source.getWidth() / (columns * 2));
                int y = Math.min(source.getHeight() - 1, (row * 2 + 1) * source.getHeight() / (rows * 2));
                // Alpha is forced to full, so a transparent pixel still draws an opaque glyph in
                // its colour channels instead of vanishing.
                paint.setColor(source.getPixel(x, y) | 0xFF000000);
                // Steps one code point rather than one char, so a surrogate pair such as an emoji
                // is drawn whole; onTextClick has already made sure the text is not empty.
                int end = text.offsetByCodePoints(index, 1);
                canvas.drawText(text, index, end, col * cell + cell / 2f, row * cell + baseline, paint);
                // Wraps to the first character at the end, so the text repeats across the grid and
                // carries on from row to row instead of restarting each row.
                index = end >= text.length() ? 0 : end;
            }
        }
        return out;
    }
}
