/*
 * Lets the user pick an image and shows it. The image's colour swatches are then taken with the
 * AndroidX Palette library and sorted from most to least common. The most common swatch goes on a
 * colour label, and every swatch's hex string is kept in colors. A dialog offers that list, and
 * choosing an entry shows the colour and copies its text to the clipboard. initActivity wires the
 * toolbar, the image picker and both buttons to listener and dispatcher objects.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureColorBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ActivityClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.NavigationClickListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dispatch.CallbackDispatcher2;

/** Extracts the main colours of a chosen picture; a colour is copied as #RRGGBB. */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {
    /**
     * Hex strings of the last decoded image's swatches, most common first.
     */
    private final ArrayList<String> colors = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 counts as light, and light picks dark status bar text
        // and dark navigation icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 63));
        binding.ctl.setSubtitle(stringDecrypt("", 63));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(12, this));
        // Result launchers must be registered during initialisation, before the activity starts.
        // The GetContent result goes to CallbackDispatcher2 with the code 12.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new CallbackDispatcher2(12, this));
        binding.button1.setOnClickListener(new LauncherClickListener3(launcher, 0));
        binding.button2.setOnClickListener(new ActivityClickListener(15, this));
    }

    public static void openImagePicker(ActivityResultLauncher launcher, View view) {
        // The MIME pattern limits the picker to images.
        launcher.launch("image/*");
    }

    public static void showPickedImage(PictureColorActivity activity, Uri uri) {
        // A null uri means the picker closed without a choice, so nothing changes.
        if (uri == null) return;
        Bitmap bitmap;
        // try-with-resources closes the stream. A failure to open or read is printed and leaves
        // the previous picture and colours in place.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // decodeStream returns null for data it cannot decode, which also keeps the old state.
        if (bitmap == null) return;
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(bitmap);
        // The swatches are copied into a new list so that the list can be sorted in place.
        List<Palette.Swatch> swatches = new ArrayList<>(Palette.from(bitmap).generate().getSwatches());
        // Sorts by pixel population, largest first. For example, populations 10, 40 and 25 become
        // 40, 25 and 10.
        swatches.sort((a, b) -> b.getPopulation() - a.getPopulation());
        activity.colors.clear();
        for (Palette.Swatch swatch : swatches) activity.colors.add(hex(swatch.getRgb()));
        // Only the most common swatch is shown. If the image yields no swatches, the label keeps
        // its old colour while colors is left empty.
        if (!swatches.isEmpty()) activity.showColor(swatches.get(0).getRgb());
    }

    static String hex(int color) {
        // The mask drops the alpha byte, leaving six upper-case hex digits; for example,
        // 0xFF12AB34 gives #12AB34. Locale.ROOT keeps the output independent of the device
        // language.
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    private void showColor(int color) {
        binding.color.setBackgroundColor(color);
        // Text is black on colours with relative luminance above 0.5 and white otherwise. For
        // example, white (luminance 1) gets black text and black (luminance 0) gets white.
        binding.color.setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
        binding.color.setText(hex(color));
    }

    public static void onColorClick(PictureColorActivity activity, View view) {
        // With no processed image there is nothing to list, so only a toast is shown.
        if (activity.colors.isEmpty()) {
            Toast.makeText(activity.context, stringDecrypt("", 63), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog items are a snapshot of colors, and the clicked index goes to a
        // DialogClickListener created with this activity.
        new MaterialAlertDialogBuilder(activity.context).setTitle(stringDecrypt("", 63))
                .setItems(activity.colors.toArray(new String[0]), new DialogClickListener(activity, 0)).show();
    }

    public static void onDialogClick(PictureColorActivity activity, DialogInterface dialog, int which) {
        // which is the item position, so it indexes colors in the same order as the dialog list.
        String color = activity.colors.get(which);
        // Color.parseColor reads back the #RRGGBB text made by hex, giving an opaque colour.
        activity.showColor(Color.parseColor(color));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // The hex text itself, with its leading #, is what lands on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 63), color));
        Toast.makeText(activity.context, stringDecrypt("", 63), Toast.LENGTH_SHORT).show();
    }

    public static void onNavigationClick(PictureColorActivity activity, View view) {
        activity.finish();
    }
}
