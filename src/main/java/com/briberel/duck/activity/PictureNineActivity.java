/*
 * Lets the user pick an image, then crops its centred square on a worker thread. The square is cut
 * into nine equal tiles in row order, and the tiles are shown in a grid on the UI thread. They are
 * kept in the tiles field. onActionClick names a new timestamped folder and passes a copy of the
 * list to PictureSaveTask on a worker thread. saveImages writes such a list as numbered PNG files,
 * scans those that were written and reports on the UI thread.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureNineBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.lorvavo.app.NavigationClickListener;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.callback.PictureSaveTask;
import app.dispatch.CallbackDispatcher;

/** Cuts the chosen picture into a 3 x 3 grid of square tiles and saves the nine tiles. */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {
    /**
     * Tiles from the last successful cut, top-left first; in this code it is read and changed on
     * the UI thread only.
     */
    private final ArrayList<Bitmap> tiles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 is treated as light.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 61));
        binding.ctl.setSubtitle(stringDecrypt("", 61));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(14, this));
        // Registered during initialisation; picker results go to CallbackDispatcher with the code
        // 0.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new CallbackDispatcher(0, this));
        binding.button1.setOnClickListener(v -> launcher.launch("image/*"));
        binding.button2.setOnClickListener(new MenuClickListener(19, this));
    }

    public static void handlePickedUri(PictureNineActivity activity, Uri uri) {
        // A null uri means nothing was chosen, so the current tiles stay.
        if (uri == null) return;
        // The previous result is hidden and progress is shown while the worker runs.
        activity.binding.layoutResult.setVisibility(View.GONE);
        activity.binding.layoutProgress.setVisibility(View.VISIBLE);
        new Thread(() -> {
            ArrayList<Bitmap> cut = new ArrayList<>();
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                // If decodeStream returns null, the size calls below throw NullPointerException,
                // which the catch reports like any other failure.
                Bitmap source = BitmapFactory.decodeStream(in);
                // Uses the largest centred square; for example, 1200 x 900 gives side 900, left
                // 150 and top 0.
                int side = Math.min(source.getWidth(), source.getHeight());
                int left = (source.getWidth() - side) / 2;
                int top = (source.getHeight() - side) / 2;
                // Integer division can leave up to two pixels unused; sides 900 and 902 both give
                // tiles of 300.
                int tile = side / 3;
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 3; col++) {
                        // Tiles are added row by row, so index = row * 3 + col, and the copy
                        // passed on for saving keeps this order.
                        cut.add(Bitmap.createBitmap(source, left + col * tile, top + row * tile, tile, tile));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the old tiles are kept, and the result area reappears only if there
                // are any.
                activity.runOnUiThread(() -> {
                    activity.binding.layoutProgress.setVisibility(View.GONE);
                    activity.binding.layoutResult.setVisibility(activity.tiles.isEmpty() ? View.GONE : View.VISIBLE);
                    Toast.makeText(activity.context, e.toString(), Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // The finished list is handed over whole, so tiles never holds a partial cut.
            activity.runOnUiThread(() -> activity.showTiles(cut));
        }).start();
    }

    private void showTiles(ArrayList<Bitmap> cut) {
        binding.layoutProgress.setVisibility(View.GONE);
        tiles.clear();
        tiles.addAll(cut);
        binding.grid.removeAllViews();
        // Before the grid is laid out its width is 0, so the screen width is used instead. Each
        // cell is a third of it; for example, 1080 gives 360.
        int size = (binding.grid.getWidth() > 0 ? binding.grid.getWidth() : getResources().getDisplayMetrics().widthPixels) / 3;
        for (Bitmap bitmap : tiles) {
            ImageView view = new ImageView(context);
            view.setImageBitmap(bitmap);
            // The 2-pixel padding leaves a visible gap between neighbouring tiles.
            view.setPadding(2, 2, 2, 2);
            binding.grid.addView(view, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        binding.layoutResult.setVisibility(tiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Saves the tiles into a new folder. */
    public static void onActionClick(PictureNineActivity activity, View view) {
        // Nothing can be saved before a cut succeeds.
        if (activity.tiles.isEmpty()) {
            Toast.makeText(activity.context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(FileUtils.getExternalStoragePath() + File.separator + activity.getString(R.string.app_name)
                + File.separator + stringDecrypt("", 61) + System.currentTimeMillis());
        // A copy is passed so a later cut that refills tiles on the UI thread does not change the
        // list being saved.
        onFileReady(activity, folder, new ArrayList<>(activity.tiles));
    }

    public static void onFileReady(PictureNineActivity activity, File folder, ArrayList images) {
        // saveImages dismisses this shared dialog on the UI thread when it finishes.
        Utils.showLoadingDialog(activity.context);
        new Thread(() -> new PictureSaveTask(activity, folder, images).run()).start();
    }

    /** Runs off the UI thread: writes each tile as PNG, scans them and reports on the UI thread. */
    public static void saveImages(PictureNineActivity activity, File folder, ArrayList images) {
        // Collects only the files written without an exception.
        ArrayList<String> paths = new ArrayList<>();
        // The mkdirs result is ignored; if the folder cannot be made, each write throws and is
        // skipped.
        folder.mkdirs();
        for (int i = 0; i < images.size(); i++) {
            // Files are numbered from 1 in list order, so the top-left tile is 1.png and the
            // bottom-right is 9.png.
            File file = new File(folder, (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) images.get(i)).compress(Bitmap.CompressFormat.PNG, 100, out);
                paths.add(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the files that were written are passed to the media scanner.
        MediaScannerConnection.scanFile(activity.context, paths.toArray(new String[0]), null, null);
        activity.runOnUiThread(() -> {
            Utils.dialog.dismiss();
            // The message depends on whether every tile was written; for example, 8 of 9 picks the
            // second text.
            Toast.makeText(activity.context, stringDecrypt("", paths.size() == images.size() ? 62 : 63), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * The toolbar's navigation click ends the activity.
     */
    public static void onNavigationClick(PictureNineActivity activity, View view) {
        activity.finish();
    }
}
