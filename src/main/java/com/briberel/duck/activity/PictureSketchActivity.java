/*
 * Lets the user pick an image, shows it in the card through Glide with a sketch filter, and saves
 * the displayed result to external storage on a background thread. The bitmap field is the shared
 * state: onImagePicked fills it, and onSketchClick refuses to save until it is non-null. Saving
 * follows a fixed chain: onSketchClick shows the loading dialog and starts a thread running
 * convertToSketch, which writes the file and asks the media scanner to index it. The scanner
 * callback reaches onSketchSaved, which broadcasts the URI, dismisses the dialog and shows a toast
 * on the UI thread.
 */
package com.briberel.duck.activity;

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
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureSketchBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {
    /**
     * Mutable ARGB_8888 copy of the last decoded pick; it stays null until a pick decodes, and it
     * gates saving in onSketchClick.
     */
    private Bitmap bitmap;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 状态栏适配
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // 页面初始化
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 110));
        binding.ctl.setSubtitle(stringDecrypt("", 110));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.applyViewOutline(binding.linear, 10);
        // 设置选图
        ActivityResultLauncher<String> pickPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(),
                this::onImagePicked);
        // The launcher is created once up front and the click only launches it; the chosen Uri, or
        // null if the user cancels, arrives in onImagePicked.
        binding.button1.setOnClickListener(v -> pickPhoto.launch(stringDecrypt("", 110)));
        binding.button2.setOnClickListener(this::onSketchClick);
    }

    /**
     * The intent carries the scanned URI under a decoded action; the toast is posted with
     * runOnUiThread because the scanner callback may arrive off the UI thread.
     */
    private void onSketchSaved(String savedFilePath, String fileName, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 110));
        intent.setData(uri);
        context.sendBroadcast(intent);
        // UI 操作切换到主线程
        Utils.dialog.dismiss();
        runOnUiThread(() -> showMessage(savedFilePath));
    }

    /**
     * The toast text is a decoded prefix plus the saved path as cut by Utils.substringBetween,
     * with the external storage path as the start marker.
     */
    private void showMessage(String savedFilePath) {
        Toast.makeText(context, stringDecrypt("", 110) + Utils.substringBetween(savedFilePath, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the worker thread started by onSketchClick.
     */
    private void convertToSketch() {
        // Takes the bitmap the ImageView currently shows, which after Glide is the sketch-filtered
        // image, rather than the unfiltered bitmap field; if the drawable is not a BitmapDrawable,
        // null is passed on.
        Bitmap currentBitmap = binding.img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) binding.img.getDrawable()).getBitmap() : null;
        // The file name embeds the current time formatted with a decoded pattern, so names vary
        // with the save time.
        String savedFilePath = Utils.saveBitmapToFile(currentBitmap, stringDecrypt("", 110) + getString(R.string.ext) + stringDecrypt("", 110), stringDecrypt("", 110) + new SimpleDateFormat(stringDecrypt("", 110)).format(new Date()) + stringDecrypt("", 110));
        // A null path ends the chain here, so the loading dialog must be dismissed in this branch;
        // otherwise onSketchSaved dismisses it.
        if (savedFilePath != null) {
            MediaScannerConnection.scanFile(context, new String[]{savedFilePath}, null, (path, uri) -> onSketchSaved(savedFilePath, path, uri));
        } else {
            Utils.dialog.dismiss();
        }
    }

    /**
     * Turns a string of character pairs into bytes and then unchains them. For each pair, the
     * first character's index in the lookup string is the high nibble and the second's the low
     * nibble; an odd trailing character is ignored.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            // Worked number: for key 110 (0x6E) the mask is 0x6E ^ 0x56 = 0x38.
            byte mask = (byte) (key ^ 0x56);
            // Chained XOR: out0 = b0 ^ 0x0D and each later out = previous out ^ b ^ mask, so every
            // byte depends on all earlier ones and the loop must run in order; e.g. out0 = 0x41,
            // b1 = 0x10 and mask 0x38 give out1 = 0x69.
            byte previous = (byte) (bytes[0] ^ 0xd);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as a bad index or an unknown charset name, is printed and the
            // fallback literal is returned instead of throwing to callers.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * When the picker is cancelled the Uri is null and nothing changes.
     */
    private void onImagePicked(Uri uri) {
                    if (uri != null) {
                        TransitionManager.beginDelayedTransition(binding.getRoot());
                        // The card is shown before decoding, so it stays visible even if the
                        // decode below fails.
                        binding.card.setVisibility(View.VISIBLE);
                        // Decodes from the file-system path that FileUtils.getPath resolves; when
                        // that fails the field becomes null, and a later save click takes the
                        // toast branch.
                        bitmap = BitmapFactory.decodeFile(FileUtils.getPath(context, uri));
                        if (bitmap == null) return;
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // Glide caches the source data on disk and applies
                        // SketchFilterTransformation, so the view shows the filtered image that
                        // convertToSketch later saves.
                        Glide.with(this).asBitmap().load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).apply(new RequestOptions().transform(new SketchFilterTransformation())).into(binding.img);
                    }
                }

    /**
     * Without a picked bitmap only a toast is shown; otherwise the loading dialog appears first
     * and the file work runs on a new thread, away from the UI thread.
     */
    private void onSketchClick(View v) {
            if (bitmap == null) {
                Toast.makeText(context, stringDecrypt("", 110), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showLoadingDialog(context);
                new Thread(() -> convertToSketch()).start();
            }
        }

    /**
     * Each static forwarder passes its arguments to the matching private method of the given
     * activity; openImagePicker ignores the view and only launches the launcher.
     */
    public static void showPickedImage(PictureSketchActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void startSketching(PictureSketchActivity activity, View v) {
        activity.onSketchClick(v);
    }

    public static void openImagePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 110));
    }

    public static void onSketchSaved(PictureSketchActivity activity, String savedFilePath, String fileName, Uri uri) {
        activity.onSketchSaved(savedFilePath, fileName, uri);
    }

    public static void showMessage(PictureSketchActivity activity, String savedFilePath) {
        activity.showMessage(savedFilePath);
    }
}
