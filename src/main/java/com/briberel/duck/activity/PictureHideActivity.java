/*
 * Takes two pictures into two slots, then merges them on a worker thread into one ARGB bitmap. The
 * merged grey pixels approximate the first picture when composited over white and the second over
 * black. handleClick sets the static PictureHideSaveCallback.state before launching the picker,
 * and onImagePicked reads it to choose the slot. After merging, the result is shown and passed,
 * together with a new PictureHideSaveCallback, to an ActionRunnable. onSaved shows a message
 * ending in a path.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.CallbackDispatcher;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureHideBinding;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchViewClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.lorvavo.utils.Utils;
import com.oblabex.pianoview.utils.ActionRunnable;

import java.io.InputStream;

/**
 * Hides one picture in another: the result shows the first picture on a white background and the
 * second on a black one (each pixel's alpha and grey are solved for both backgrounds).
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    /**
     * Slot 0 holds the picture meant to show over white and slot 1 the one meant to show over
     * black. Both must be set before merging.
     */
    private final Bitmap[] pictures = new Bitmap[2];
    /**
     * Kept in a field because both cards reuse it through handleClick.
     */
    private ActivityResultLauncher<String> launcher;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 65));
        binding.ctl.setSubtitle(stringDecrypt("", 65));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Registered during initialisation; picker results go to the dispatcher with the code 11.
        launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CallbackDispatcher(11, this));
        // Both cards get the same kind of listener, and handleClick tells them apart by the view
        // passed in.
        binding.card1.setOnClickListener(new ActivityClickListener(14, this));
        binding.card2.setOnClickListener(new ActivityClickListener(14, this));
        binding.button1.setOnClickListener(new SearchViewClickListener(15, this));
        // Adds the system bar bottom inset to the bottom panel's own padding.
        ViewUtils.doOnApplyWindowInsets(binding.bottom, (view, insets, padding) -> applyInsets(this, view, insets, padding));
    }

    /** Picks the picture for the tapped slot. */
    public static void handleClick(PictureHideActivity activity, View view) {
        // Any view other than card1 selects slot 1. The slot is static, so every instance shares
        // it.
        PictureHideSaveCallback.state = view == activity.binding.card1 ? 0 : 1;
        openImagePicker(activity.launcher, view);
    }

    public static void openImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureHideActivity activity, Uri uri) {
        if (uri == null) return;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // An undecodable picture leaves the slot unchanged.
            if (bitmap == null) return;
            // The slot is read when the result arrives, so it must still hold the value set by the
            // click that launched the picker.
            activity.pictures[PictureHideSaveCallback.state] = bitmap;
            (PictureHideSaveCallback.state == 0 ? activity.binding.img1 : activity.binding.img2).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onHideClick(PictureHideActivity activity, View view) {
        // Merging needs both slots filled.
        if (activity.pictures[0] == null || activity.pictures[1] == null) {
            Toast.makeText(activity.context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.showLoadingDialog(activity.context);
        new Thread(() -> {
            // Runs off the UI thread because it loops over every pixel.
            Bitmap result = merge(activity.pictures[0], activity.pictures[1]);
            activity.runOnUiThread(() -> {
                activity.binding.card3.setVisibility(View.VISIBLE);
                activity.binding.img3.setImageBitmap(result);
            });
            // Runs directly on this worker thread, after the display update has been posted.
            new ActionRunnable(7, new PictureHideSaveCallback(activity), result).run();
        }).start();
    }

    /** White-background picture {@code top}, black-background picture {@code bottom}. */
    static Bitmap merge(Bitmap top, Bitmap bottom) {
        // The output takes the size of top. bottom is scaled to match, ignoring its aspect ratio,
        // so that both pixel arrays line up.
        int width = top.getWidth();
        int height = top.getHeight();
        Bitmap hidden = Bitmap.createScaledBitmap(bottom, width, height, true);
        int[] a = new int[width * height];
        int[] b = new int[width * height];
        top.getPixels(a, 0, width, 0, 0, width, height);
        hidden.getPixels(b, 0, width, 0, 0, width, height);
        for (int i = 0; i < a.length; i++) {
            // Maps grey 0..255 to 128..255 with integer division; for example, grey 200 gives 228.
            int light = 128 + grey(a[i]) / 2;   // 128..255, seen over white
            int dark = grey(b[i]) / 2;          // 0..127, seen over black
            // Grey v at alpha a shows as a*v/255 over black and a*v/255 + 255 - a over white. The
            // two differ by 255 - a, so a = 255 - (light - dark). Because light - dark lies
            // between 1 and 255, a ranges from 0 to 254.
            int alpha = 255 - (light - dark);
            // Solving a*v/255 = dark gives v. The zero check avoids dividing by zero, and the min
            // keeps v within 255. Example: top grey 200 and bottom grey 100 give light 228, dark
            // 50 and alpha 77, so value = 50*255/77 = 165.
            int value = alpha == 0 ? 0 : Math.min(255, dark * 255 / alpha);
            a[i] = Color.argb(alpha, value, value, value);
        }
        // ARGB_8888 keeps the per-pixel alpha the merge relies on.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, width, 0, 0, width, height);
        return out;
    }

    private static int grey(int color) {
        // Weighted grey using 30, 59 and 11 percent for red, green and blue; for example, pure red
        // gives 255*30/100 = 76.
        return (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
    }

    /** Called on the UI thread once the result file is saved and scanned. */
    static void onSaved(PictureHideActivity activity, String path) {
        // The path is appended after a message from stringDecrypt.
        Toast.makeText(activity.context, stringDecrypt("", 65) + path, Toast.LENGTH_SHORT).show();
    }

    public static WindowInsetsCompat applyInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets,
                                                 ViewUtils.RelativePadding padding) {
        // Only the bottom system bar inset is used; the other sides keep their initial padding.
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        view.setPadding(padding.start, padding.top, padding.end, padding.bottom + bottom);
        return insets;
    }

    public static WindowInsetsCompat applyInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets,
                                                 com.google.android.material.internal.InsetsOutlineHelpers.InitialPadding padding) {
        // Converts the other padding type and delegates to the overload above.
        return applyInsets(activity, view, insets, new ViewUtils.RelativePadding(padding.start, padding.top, padding.end, padding.bottom));
    }
}
