/*
 * Builds an avatar: a photo chosen through the GetContent contract is centre-cropped to a square
 * of at most 1024 pixels, and a chosen frame bitmap is stretched over it. The result is kept as
 * the ImageView's tag so save() can write it. Frames are the files of a folder under external
 * storage, listed newest first; a frame picked from the gallery is copied there as a PNG and the
 * list is reloaded. Saving runs on a background thread, then the file is media-scanned before a
 * toast shows its path. Download, saveFile and startDownload fetch files with Aria.
 */
package com.briberel.duck.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.briberel.duck.adapter.AvatarMakeAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAvatarMakeBinding;
import com.briberel.duck.databinding.DialogSaveFileBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MediaScanListener;
import com.lorvavo.app.R;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.oblabex.pianoview.utils.ActionRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.dispatch.CallbackDispatcher;

/** Puts a frame over the chosen photo; frames are the pictures in the app's frame folder. */
public class AvatarMakeActivity extends BaseActivity<ActivityAvatarMakeBinding> {
    /**
     * Rebuilt on each loadFrames; every entry maps one key to a frame file path.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last map built; getMap and setMap expose it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Null until a photo is picked; compose does nothing while it is null.
     */
    private Bitmap photo;
    /**
     * Null until a frame is picked; compose then draws the photo alone.
     */
    private Bitmap frame;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // light is true for every uiMode value except 33, and it selects dark bar text and icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 84));
        binding.ctl.setSubtitle(stringDecrypt("", 84));
        binding.toolbar.setNavigationOnClickListener(new MediaControlClickListener(0));
        // Registered in initActivity because the Activity Result API needs registration before the
        // activity starts. A cancelled pick gives a null uri, which makes photo null, so compose
        // returns and the last shown image stays.
        ActivityResultLauncher<String> photoLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            photo = decode(uri);
            compose();
        });
        // A picked frame goes to addFrame.
        ActivityResultLauncher<String> frameLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::addFrame);
        binding.button1.setOnClickListener(new ToolLauncherClickListener(photoLauncher, 0));
        binding.button2.setOnClickListener(new LauncherClickListener2(frameLauncher, 0));
        binding.button3.setOnClickListener(v -> save());
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        loadFrames();
    }

    private String frameFolder() {
        // The same folder is used by loadFrames, addFrame and startDownload.
        return FileUtils.getExternalStoragePath() + File.separator + getString(R.string.app_name) + File.separator + stringDecrypt("", 85);
    }

    private void loadFrames() {
        listmap = new ArrayList<>();
        // Newest file first, so a newly added frame shows at the start.
        for (File file : listFileSortByModifyTime(frameFolder())) {
            map = new HashMap<>();
            map.put(stringDecrypt("", 86), file.toString());
            listmap.add(map);
        }
        showList(this);
    }

    /** Shows the current frame list. */
    public static void showList(AvatarMakeActivity activity) {
        AvatarMakeAdapter adapter = new AvatarMakeAdapter(activity.listmap);
        adapter.setOnItemClickListener(new CallbackDispatcher(8, activity));
        activity.binding.rv.setAdapter(adapter);
    }

    private Bitmap decode(Uri uri) {
        // A null uri from a cancelled pick returns null, and so does data BitmapFactory cannot
        // decode.
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies a frame picked from the gallery into the frame folder. */
    private void addFrame(Uri uri) {
        Bitmap picked = decode(uri);
        if (picked == null) return;
        // Creates the folder if it is missing; an existing folder is left alone.
        new File(frameFolder()).mkdirs();
        // File names are millisecond timestamps, and the quality value has no effect on lossless
        // PNG.
        try (FileOutputStream out = new FileOutputStream(new File(frameFolder(), System.currentTimeMillis() + ".png"))) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame is used even if writing the file failed.
        frame = picked;
        loadFrames();
        compose();
    }

    /** Photo centre-cropped to a square, frame stretched over it. */
    private void compose() {
        if (photo == null) return;
        // side is limited to 1024 and to the shorter edge: a 3000x2000 photo gives crop 2000, left
        // 500, top 0 and side 1024, so the centre square is scaled down.
        int side = Math.min(1024, Math.min(photo.getWidth(), photo.getHeight()));
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        int crop = Math.min(photo.getWidth(), photo.getHeight());
        int left = (photo.getWidth() - crop) / 2;
        int top = (photo.getHeight() - crop) / 2;
        Rect target = new Rect(0, 0, side, side);
        canvas.drawBitmap(photo, new Rect(left, top, left + crop, top + crop), target, null);
        // The frame is stretched to the square and does not keep its own aspect ratio.
        if (frame != null) canvas.drawBitmap(frame, null, target, null);
        binding.image2.setImageBitmap(out);
        // The tag is what save() reads, so saving needs a composed image.
        binding.image2.setTag(out);
    }

    private void save() {
        // With no composed image it shows a toast and does not start a thread.
        if (!(binding.image2.getTag() instanceof Bitmap)) {
            Toast.makeText(context, stringDecrypt("", 87), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap result = (Bitmap) binding.image2.getTag();
        Utils.showLoadingDialog(context);
        new Thread(() -> {
            // The path is handed back to the UI thread; handleResult treats null as failure.
            String path = Utils.saveBitmapToFile(result, File.separator + getString(R.string.app_name) + File.separator,
                    System.currentTimeMillis() + ".png");
            runOnUiThread(new ActionRunnable(5, this, path));
        }).start();
    }

    public static void handleResult(AvatarMakeActivity activity, String path) {
        // On failure the dialog is closed here; on success it stays open until the scan finishes.
        if (path == null) {
            Utils.dialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 88), Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan makes the new file visible to gallery apps.
        MediaScannerConnection.scanFile(activity.context, new String[]{path}, null, new MediaScanListener(activity, path, 1));
    }

    public static void onMediaScanned(AvatarMakeActivity activity, String path, String scanned, Uri uri) {
        // The scan callback may not run on the UI thread, so the dialog and toast are posted to
        // it.
        activity.runOnUiThread(() -> {
            Utils.dialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 89) + path, Toast.LENGTH_SHORT).show();
        });
    }

    public static void onItemClick(AvatarMakeActivity activity, View view, HashMap item, int position) {
        // Reads the path under the same key loadFrames used; a missing file decodes to null and
        // the photo is drawn without a frame.
        activity.frame = BitmapFactory.decodeFile(String.valueOf(item.get(stringDecrypt("", 86))));
        activity.compose();
    }

    /** Asks for a file name, then downloads url into folder under that name. */
    public void Download(Context context, String title, String message, String url, String folder, String fileName) {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(() -> {
            DialogSaveFileBinding dialogBinding = DialogSaveFileBinding.inflate(LayoutInflater.from(context));
            dialogBinding.textInputEditText.setText(fileName);
            dialogBinding.textInputEditText.addTextChangedListener(new AvatarMakeFileNameWatcher(dialogBinding));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
                    .setView(dialogBinding.getRoot()).setPositiveButton(stringDecrypt("", 84), null)
                    .setNegativeButton(stringDecrypt("", 84), null).create();
            dialog.show();
            // Listeners are set after show() because getButton returns null before then; the
            // button's own click then decides whether the dialog closes.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                    new MediaSource(this, dialogBinding, folder, url, dialog, context, 0));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new AlertClickListener(dialog, 0));
        });
    }

    public static void saveFile(AvatarMakeActivity activity, DialogSaveFileBinding binding, String folder, String url,
                                AlertDialog dialog, Context context, View view) {
        // An empty name shows an error and keeps the dialog open.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 84));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        new File(folder).mkdirs();
        // The file is saved as the folder plus the name typed in the dialog.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setFilePath(folder + File.separator + binding.textInputEditText.getText()).create();
    }

    public static void startDownload(AvatarMakeActivity activity, String url, String userAgent, String contentDisposition,
                                     String mimetype, long contentLength) {
        // Same folder as the frames, so a finished download appears after the next loadFrames.
        new File(activity.frameFolder()).mkdirs();
        Aria.download(activity).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setFilePath(activity.frameFolder() + File.separator + URLUtil.guessFileName(url, contentDisposition, mimetype)).create();
    }

    public static List<File> listFileSortByModifyTime(String path) {
        // Only regular files are listed; listFiles returns null for a missing or unreadable
        // folder, which gives an empty list.
        File[] files = new File(path).listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Comparing b to a sorts by modification time, newest first.
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    public static void onAvatarMakeClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onBackClick(View view) {
        ((Activity) view.getContext()).finish();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        // The MIME filter offers only images in the picker.
        launcher.launch("image/*");
    }

    public static void openImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    /**
     * Static accessors that let other classes reach the list and map.
     */
    public static ArrayList getListmap(AvatarMakeActivity activity) {
        return activity.listmap;
    }

    public static HashMap getMap(AvatarMakeActivity activity) {
        return activity.map;
    }

    public static void setMap(AvatarMakeActivity activity, HashMap map) {
        activity.map = map;
    }
}
