/*
 * Provides a drawing screen built on PaletteView. Toolbar menu items set the pen size, set the pen
 * color and save the drawing, while five bottom cards undo, redo, switch between pen and eraser,
 * and clear. Click lambdas go through public static helpers that take the activity and call
 * private instance methods. Undo and redo move strokes between the view's undoStack and redoStack
 * and keep its hasDrawing flag in step. Saving runs on a new thread, copies the view's drawing
 * cache to a file and asks the media scanner to index it, then dismisses the shared Utils loading
 * dialog and reports the result on the UI thread.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDrawBinding;
import com.briberel.duck.databinding.DialogSeekbarBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.briberel.duck.widget.PaletteView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.material.color.MaterialColors;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {
    /**
     * Current pen color, black by default; it seeds the color picker's starting selection and is
     * replaced whenever the picker reports a color, which is then pushed to the palette view.
     */
    private int textColor = Color.BLACK;
    /**
     * Pen width used as the slider's starting value in the size dialog; it is overwritten when
     * that dialog's positive button is pressed.
     */
    private int penSize = 6;

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle bundle) {
        // The status bar is made transparent with the toolbar padded below it, and icon darkness
        // for both bars depends on whether the configuration's uiMode differs from 33.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Title and subtitle come from stringDecrypt with key 94, the same key every call in this
        // class uses.
        this.binding.toolbar.setTitle(stringDecrypt("", 94));
        this.binding.toolbar.setSubtitle(stringDecrypt("", 94));
        setSupportActionBar(this.binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> goBack(this, view));
        // The pen card starts highlighted with colorSecondaryContainer, the same highlight
        // selectPen applies, with the literal third argument as the fallback color.
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context, com.lorvavo.app.R.attr.colorSecondaryContainer, 2131035132));
        // Cards 1 to 5 map to undo, redo, pen mode, eraser mode and clear, each lambda passing
        // through a static helper to the private method.
        binding.card1.setOnClickListener(view -> undo(this, view));
        binding.card2.setOnClickListener(view -> redo(this, view));
        binding.card3.setOnClickListener(view -> selectPenMode(this, view));
        binding.card4.setOnClickListener(view -> selectEraserMode(this, view));
        binding.card5.setOnClickListener(view -> clear(this, view));
        // The bottom bar gets a rounded background in the theme's background color, and both it
        // and the linear container get outlines through Utils.
        Utils.setRoundedBackground(context, binding.bottom, MaterialColors.getColor(context, android.R.attr.colorBackground, 2131034858), 3);
        Utils.applyViewOutline(binding.bottom, 0);
        Utils.applyViewOutline(binding.linear, 0);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 0, 1 and 2 are the ones onCreateOptionsMenu adds; they are tested in separate if
        // blocks and every path still ends in the superclass call.
        int itemId = item.getItemId();
        if (itemId == 0) {
            DialogSeekbarBinding seekbarBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(this.context));
            // The positive button gets a null listener here because its real handler is installed
            // in the show listener, and that handler dismisses the dialog itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 94), null).setNegativeButton(stringDecrypt("", 94), null).setView(seekbarBinding.getRoot()).create();
            dialog.setTitle(stringDecrypt("", 94));
            dialog.setOnShowListener(dialogInterface -> onSeekDialogShow(this, dialog, seekbarBinding, dialogInterface));
            dialog.show();
            // The slider is set to the stored pen size after show, and its label shows the value
            // truncated to an int, e.g. 7.8 displays as 7.
            seekbarBinding.seekbar.setValue(this.penSize);
            seekbarBinding.seekbar.setLabelFormatter(value -> formatInt(value));
        }
        if (itemId == 1) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            // The picker is configured through builder fields: no custom entry, shades shown,
            // starting from the current pen color.
            builder.dialogType = 0;
            builder.allowCustom = false;
            builder.color = this.textColor;
            builder.showColorShades = true;
            ColorPickerDialog colorPickerDialog = builder.create();
            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public final void onColorSelected(int dialogId, int color) {
                    DrawActivity.this.textColor = color;
                    binding.paletteView.setPenColor(DrawActivity.this.textColor);
                }

                @Override
                public final void onDialogDismissed(int dialogId) {
                }
            });
            colorPickerDialog.show(this.getSupportFragmentManager(), stringDecrypt("", 94));
        }
        if (itemId == 2) {
            // The loading dialog is shown before the worker thread starts; each of the three
            // outcomes in saveDrawingInternal ends by dismissing it through Utils.dialog.
            Utils.showLoadingDialog(this.context);
            new Thread(() -> saveDrawing(this)).start();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items 0, 1 and 2 are pen size, pen color and save, matched by id in
        // onOptionsItemSelected; each is always shown as an action with its icon.
        menu.add(0, 0, 0, stringDecrypt("", 94)).setIcon(2131165577).setShowAsAction(2);
        menu.add(0, 1, 0, stringDecrypt("", 94)).setIcon(2131165561).setShowAsAction(2);
        menu.add(0, 2, 0, stringDecrypt("", 94)).setIcon(2131165602).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Highlights the pen card, clears the eraser card and switches the view to pen mode;
     * selectEraser mirrors this.
     */
    private void selectPen(View view) {
        binding.card3.setCardBackgroundColor(MaterialColors.getColor(context, com.lorvavo.app.R.attr.colorSecondaryContainer, 2131035132));
        binding.card4.setCardBackgroundColor(Color.TRANSPARENT);
        binding.paletteView.setMode(PaletteView.Mode.PEN);
    }

    private void selectEraser(View view) {
        binding.card4.setCardBackgroundColor(MaterialColors.getColor(context, com.lorvavo.app.R.attr.colorSecondaryContainer, 2131035132));
        binding.card3.setCardBackgroundColor(Color.TRANSPARENT);
        binding.paletteView.setMode(PaletteView.Mode.ERASER);
    }

    private void undoStroke(View view) {
        PaletteView paletteView = binding.paletteView;
        // A null undo stack counts as empty, so undo does nothing before the first stroke.
        int currentSize = (paletteView.undoStack == null) ? 0 : paletteView.undoStack.size();

        if (currentSize > 0) {
            // Remove the stroke from the undo stack and add it to the redo stack
            PaletteView.Stroke strokeToUndo = paletteView.undoStack.remove(currentSize - 1);
            // The redo stack is created lazily, with capacity 20, the first time a stroke is
            // undone.
            if (paletteView.redoStack == null) {
                paletteView.redoStack = new ArrayList<PaletteView.Stroke>(20);
            }
            // currentSize is the count before removal, so 1 means the stack is now empty; with
            // three strokes, undo leaves two and hasDrawing stays true.
            if (currentSize == 1) {
                // Nothing left to undo
                paletteView.hasDrawing = false;
            }
            paletteView.redoStack.add(strokeToUndo);
            // Called after both stacks have changed, so the view can redraw.
            paletteView.refresh();
        }
    }

    private void redoStroke(View view) {
        PaletteView paletteView = binding.paletteView;
        // A null redo stack counts as empty, so redo does nothing until something has been undone.
        int redoSize = (paletteView.redoStack == null) ? 0 : paletteView.redoStack.size();

        if (redoSize > 0) {
            // Remove from the redo stack and add to the undo stack
            PaletteView.Stroke strokeToRedo = paletteView.redoStack.remove(redoSize - 1);
            // Moves the most recently undone stroke back, so undo followed by redo restores the
            // same stroke order.
            paletteView.undoStack.add(strokeToRedo);

            // Set drawing flag, refresh the view
            paletteView.hasDrawing = true;
            paletteView.refresh();
        }
    }

    private void clearCanvas(View view) {
        PaletteView paletteView = binding.paletteView;
        // Clearing only happens once the view has a canvas bitmap; both stacks are emptied, so
        // neither undo nor redo can bring strokes back, and the bitmap is wiped to transparent
        // pixels.
        if (paletteView.canvasBitmap != null) {
            if (paletteView.undoStack != null)
                paletteView.undoStack.clear();
            if (paletteView.redoStack != null)
                paletteView.redoStack.clear();
            paletteView.hasDrawing = false;
            paletteView.canvasBitmap.eraseColor(Color.TRANSPARENT);
            paletteView.invalidate();
        }
    }

    private void saveDrawingInternal() {
        try {
            // Runs on the worker thread started from menu item 2.
            View paletteView = binding.paletteView;
            // The drawing cache is copied with createBitmap before destroyDrawingCache releases
            // it, so the saved image does not depend on the cache.
            Bitmap bitmap = paletteView.getDrawingCache();
            Bitmap snapshot = Bitmap.createBitmap(bitmap);
            paletteView.destroyDrawingCache();

            // The directory is built from decoded strings around an app string resource, and the
            // file name from a timestamp formatted with a decoded pattern; a null return counts as
            // failure.
            String savePath = Utils.saveBitmapToFile(snapshot,
                    stringDecrypt("", 94) + context.getString(2131820599) + stringDecrypt("", 94),
                    stringDecrypt("", 94) + new SimpleDateFormat(stringDecrypt("", 94)).format(new Date()) + stringDecrypt("", 94));

            if (savePath != null) {
                String[] paths = {savePath};
                // Once the scanner has indexed the file, onMediaScanned finishes the flow and
                // dismisses the loading dialog.
                MediaScannerConnection.scanFile(context, paths, null,
                        (scannedPath, uri) -> onMediaScanned(this, savePath, scannedPath, uri));
            } else {
                Utils.dialog.dismiss();
            }
        } catch (Exception e) {
            // Any failure dismisses the loading dialog and shows a toast, which is posted to the
            // UI thread because this code runs on the worker thread.
            e.printStackTrace();
            Utils.dialog.dismiss();
            ((Activity) this.context).runOnUiThread(() -> showToast(this));
        }
    }

    /**
     * Shows a decoded prefix plus the part of the path that Utils.substringBetween returns for the
     * external storage path, anchored above the bottom bar; its action runs an empty handler.
     */
    private void showSnackbarMessage(String filePath) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(),
                stringDecrypt("", 94) + Utils.substringBetween(filePath, FileUtils.getExternalStoragePath(), ""), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 94), DrawActivity::onDrawClick);
        snackbar.show();
    }

    private void showToastMessage() {
        Toast.makeText(context, stringDecrypt("", 94), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the positive button: it dismisses the dialog, truncates the slider value to an
     * int (12.0 becomes 12), stores it in penSize for the next dialog and passes it to
     * setPenRawSize.
     */
    private void applySeekValue(AlertDialog dialog, DialogSeekbarBinding dialogView, View view) {
        dialog.dismiss();
        penSize = (int) dialogView.seekbar.getValue();
        binding.paletteView.setPenRawSize(penSize);
    }

    private void setupSeekDialog(AlertDialog dialog, DialogSeekbarBinding dialogView, DialogInterface dialogInterface) {
        // The buttons are wired at show time because the dialog only creates them once it is
        // shown.
        View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positive.setOnClickListener(view -> applyPenSize(this, dialog, dialogView, view));
        negative.setOnClickListener(view -> dismissDialog(dialog, view));
    }

    private static void dismissAlert(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void emptyClick(View view) {
        // Do-nothing click handler
    }

    /**
     * The cast truncates toward zero, so 3.9 gives 3.
     */
    private static String formatFloatAsInt(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Decodes a hex string and unmasks it with a running XOR derived from the key.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // Each pair of input characters forms one byte: the first character's position in the
            // lookup alphabet gives the high four bits and the second's gives the low four bits.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With the key 94 used throughout this class, the mask is 94 XOR 0x6B, which is 0x35.
            byte mask = (byte) (key ^ 0x6b);
            // The first byte is unmasked with 0x26 alone, and each later byte is XORed with the
            // previous decoded byte and the mask, so each result depends on all the bytes before
            // it.
            byte previous = (byte) (bytes[0] ^ 0x26);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as an input too short to hold a first byte or an unsupported
            // charset name, is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges: the lambdas in this class call these with the activity, and each one
     * forwards to a single private method or field.
     */
    public static void goBack(DrawActivity activity, View view) {
        activity.handleBack(view);
    }
    public static void redo(DrawActivity activity, View view) {
        activity.redoStroke(view);
    }
    public static void undo(DrawActivity activity, View view) {
        activity.undoStroke(view);
    }
    public static void selectPenMode(DrawActivity activity, View view) {
        activity.selectPen(view);
    }
    public static void selectEraserMode(DrawActivity activity, View view) {
        activity.selectEraser(view);
    }
    public static void clear(DrawActivity activity, View view) {
        activity.clearCanvas(view);
    }

    public static String formatInt(float value) {
        return formatFloatAsInt(value);
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dismissAlert(dialog, view);
    }
    public static void showToast(DrawActivity activity) {
        activity.showToastMessage();
    }

    public static void applyPenSize(DrawActivity activity, AlertDialog dialog, DialogSeekbarBinding dialogView, View view) {
        activity.applySeekValue(dialog, dialogView, view);
    }
    public static int getTextColor(DrawActivity activity) {
        return activity.textColor;
    }
    public static void setTextColor(DrawActivity activity, int color) {
        activity.textColor = color;
    }
    public static void onDrawClick(View view) {
        emptyClick(view);
    }
    /**
     * Runs when the pen size dialog is shown, the point at which its buttons can be wired.
     */
    public static void onSeekDialogShow(DrawActivity activity, AlertDialog dialog, DialogSeekbarBinding dialogView, DialogInterface dialogInterface) {
        activity.setupSeekDialog(dialog, dialogView, dialogInterface);
    }

    public static void saveDrawing(DrawActivity activity) {
        activity.saveDrawingInternal();
    }
    public static void showSnackbar(DrawActivity activity, String message) {
        activity.showSnackbarMessage(message);
    }

    /**
     * Media scanner completion callback; it hands the saved path, the scanned path and the content
     * Uri to handleMediaScanned.
     */
    public static void onMediaScanned(DrawActivity activity, String path, String scannedPath, Uri uri) {
        activity.handleMediaScanned(path, scannedPath, uri);
    }

    private void handleBack(View view) { this.onBackPressed(); }

    private void handleMediaScanned(String path, String scannedPath, Uri uri) {
        // Broadcasts an intent with a decoded action that carries the scanned Uri, dismisses the
        // loading dialog, then shows the snackbar on the UI thread using the path
        // saveDrawingInternal returned.
        Intent mediaScanIntent = new Intent(stringDecrypt("", 94));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.dialog.dismiss();
        ((Activity) this.context).runOnUiThread(() -> showSnackbar(this, path));
    }

    /**
     * Forwards to goBack, ending in onBackPressed just like the toolbar's navigation click.
     */
    public static void onActionClick(DrawActivity activity, View view) {
        goBack(activity, view);
    }
}
