/*
 * Loads one wallpaper image from the URL stored in the JSON map in extra and shows it, keeping the
 * decoded Bitmap in bitmap; until that load succeeds, the set and save buttons do nothing. Setting
 * the system wallpaper and saving a PNG each run on a new background thread and report back with a
 * toast on the UI thread. Only setting the wallpaper shows the loading dialog.
 */
package com.briberel.duck.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWallpaperFourBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** Shows one wallpaper full screen; it can be set as the home wallpaper or saved. */
public class WallpaperFourActivity extends BaseActivity<ActivityWallpaperFourBinding> {
    /** JSON of the chosen wallpaper's map, set by the list screen before it starts this one. */
    public static String extra;
    /**
     * Set only by ImageTarget after a successful load.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(false).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.button1.setText(stringDecrypt("", 91));
        binding.button2.setText(stringDecrypt("", 92));
        binding.button1.setOnClickListener(v -> apply());
        binding.button2.setOnClickListener(v -> save());
        HashMap<String, Object> wallpaper = null;
        try {
            // Bad JSON is logged and leaves wallpaper null, which gives an empty URL.
            wallpaper = new Gson().fromJson(extra, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A map without the key yields the text "null" as the URL.
        String url = wallpaper == null ? "" : String.valueOf(wallpaper.get(stringDecrypt("", 90)));
        Glide.with(this).asBitmap().load(url).into(new ImageTarget(this));
    }

    private void apply() {
        if (bitmap == null) return;
        // The thread works on the bitmap that was present at the click.
        Bitmap image = bitmap;
        Utils.showLoadingDialog(context);
        new Thread(() -> {
            boolean ok;
            try {
                // Runs off the UI thread; setBitmap can throw IOException, which becomes the
                // failure toast.
                WallpaperManager.getInstance(context).setBitmap(image);
                ok = true;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                ok = false;
            }
            // A final copy, so that the UI lambda can read the outcome.
            boolean done = ok;
            runOnUiThread(() -> {
                Utils.dialog.dismiss();
                Toast.makeText(context, stringDecrypt("", done ? 93 : 94), Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    private void save() {
        if (bitmap == null) return;
        Bitmap image = bitmap;
        new Thread(() -> {
            // Saved under a folder named after the app, with the current milliseconds as the file
            // name; a null path means the save failed.
            String path = Utils.saveBitmapToFile(image, File.separator + getString(R.string.app_name) + File.separator,
                    System.currentTimeMillis() + ".png");
            // Media scanning makes the new file visible to gallery apps.
            if (path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", path != null ? 95 : 96), Toast.LENGTH_SHORT).show());
        }).start();
    }

    static final class ImageTarget extends CustomTarget<Bitmap> {
        private final WallpaperFourActivity activity;

        ImageTarget(WallpaperFourActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            activity.bitmap = resource;
            activity.binding.progress.setVisibility(View.GONE);
            activity.binding.img.setImageBitmap(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // bitmap stays null, so the set and save buttons stay inactive.
            activity.binding.progress.setVisibility(View.GONE);
            Toast.makeText(activity.context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
