/*
 * Lets the user search for songs, tap a suggestion chip, play a result or a typed link in a bottom
 * player, and queue songs for download. Each request goes through HttpRequest with a callback. The
 * callbacks close the shared loading dialog and lead back into search, play, playUrl or downMusic.
 * One MediaPlayer and one main-thread Handler are shared by every playback. playUrl resets and
 * prepares the player, and each start posts a single Updater through createUpdateRunnable, which
 * first cancels the earlier one. Dialog button listeners are replaced after show, so invalid input
 * keeps the dialog open. onDestroy removes pending callbacks before it releases the player.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogEditMusicBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.DialogActionListener;
import com.lorvavo.app.DialogShowListener2;
import com.lorvavo.app.DownActivity;
import com.lorvavo.app.R;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** Searches songs, plays a song in the bottom player and downloads songs; a direct link can be played too. */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    /**
     * Bound to the main looper, so the Updater can touch views. onDestroy clears everything posted
     * here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once and reused for every song. playUrl resets it rather than creating a new player,
     * and onDestroy releases it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds the only progress loop that should run. createUpdateRunnable removes the old one
     * before storing a new one.
     */
    private Runnable updateRunnable;
    /**
     * Holds the most recent search dialog, so that applySearchText can close it when a chip is
     * tapped.
     */
    private AlertDialog dialog;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // light is true for any uiMode other than 33. It selects dark status-bar text and dark
        // navigation icons.
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(stringDecrypt("", 83));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Only this item gets an action flag, so the other two items stay in the overflow menu.
        // Each listener returns true to mark the click as handled.
        binding.toolbar.getMenu().add(stringDecrypt("", 84)).setIcon(android.R.drawable.ic_menu_search)
                .setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(item -> showSearchDialog());
        binding.toolbar.getMenu().add(stringDecrypt("", 85)).setOnMenuItemClickListener(item -> showLinkDialog());
        binding.toolbar.getMenu().add(stringDecrypt("", 86)).setOnMenuItemClickListener(item -> {
            startActivity(new android.content.Intent(context, DownActivity.class));
            return true;
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Works as a toggle. A start must post a new updater, because the Updater stops reposting
        // itself once the player is paused.
        binding.playCard.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            else {
                mediaPlayer.start();
                handler.post(createUpdateRunnable(this));
            }
        });
        // The search dialog opens as soon as the screen is created.
        showSearchDialog();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before the release. A pending Updater would otherwise query a
        // released player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * The buttons are given null listeners here. The real listeners go on after show, because
     * getButton returns null until the dialog is shown. It returns true so the menu click counts
     * as handled.
     */
    private boolean showSearchDialog() {
        DialogEditMusicBinding dialogBinding = DialogEditMusicBinding.inflate(LayoutInflater.from(context));
        dialog = new MaterialAlertDialogBuilder(context).setTitle(stringDecrypt("", 84)).setView(dialogBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 84), null).setNegativeButton(stringDecrypt("", 87), null).create();
        dialog.setOnShowListener(new EditDialogShowListener(this, dialog, dialogBinding, 0));
        dialog.show();
        // The suggestion request runs while the dialog is already visible.
        // MusicSearchChipListCallback adds chips to this dialog's binding when the response
        // arrives.
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 88);
        request.execute().enqueue(new MusicSearchChipListCallback(dialog, this, dialogBinding));
        return true;
    }

    private boolean showLinkDialog() {
        DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        AlertDialog linkDialog = new MaterialAlertDialogBuilder(context).setTitle(stringDecrypt("", 85)).setView(dialogBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 85), null).setNegativeButton(stringDecrypt("", 87), null).create();
        linkDialog.setOnShowListener(new DialogShowListener2(this, linkDialog, dialogBinding, 2));
        linkDialog.show();
        return true;
    }

    /**
     * Shows the shared loading dialog. MusicSearchResultCallback dismisses it on both success and
     * error, and then swaps in a new adapter.
     */
    private void search(String query) {
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 89);
        request.addParam(stringDecrypt("", 89), query);
        request.execute().enqueue(new MusicSearchResultCallback(this));
    }

    /** Resolves a song's stream and plays it in the bottom player. */
    public void play(String id, String name) {
        // The subtitle is set before the request, so it shows the chosen name even if the lookup
        // fails.
        binding.toolbar.setSubtitle(name);
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 90);
        request.addParam(stringDecrypt("", 90), id);
        request.execute().enqueue(new MusicPlaybackCallback(new MusicSearchSongDetailCallback(this)));
    }

    /** Plays a stream URL directly. */
    void playUrl(String url) {
        // reset returns the player to its idle state, which setDataSource needs when it is called
        // a second time. The listeners are set again on every call.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Runs after prepareAsync, off the calling path. The progress bar's maximum is set in
            // the same milliseconds that getCurrentPosition reports.
            mediaPlayer.setOnPreparedListener(player -> {
                player.start();
                binding.progressBar.setMax(player.getDuration());
                handler.post(createUpdateRunnable(this));
            });
            // When the song ends, the bar goes back to 0 and the progress loop stops.
            mediaPlayer.setOnCompletionListener(player -> {
                binding.progressBar.setProgress(0);
                handler.removeCallbacks(getUpdateRunnable(this));
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(context, stringDecrypt("", 91), Toast.LENGTH_SHORT).show();
        }
    }

    /** Resolves the download link of a song and queues it in the download manager. */
    public void downMusic(String name, String id) {
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 92);
        request.addParam(stringDecrypt("", 92), id);
        request.execute().enqueue(new DownloadLink(this, name));
    }

    /** Queues the song's link in the download manager, as name's .mp3 in the app's folder. */
    public static void queueSong(Context context, String name, String url) {
        // Builds external storage path / app_name / as the folder. mkdirs returns false when the
        // folder already exists, and that result is ignored.
        String folder = FileUtils.getExternalStoragePath() + File.separator + context.getString(R.string.app_name) + File.separator;
        new File(folder).mkdirs();
        // Each of \ / : * ? " < > | becomes _, so "AC/DC: Live" is saved as "AC_DC_ Live.mp3". The
        // two ignore calls skip Aria's permission check and its check for a path that is already
        // taken.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setFilePath(folder + name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mp3").create();
    }

    static final class DownloadLink extends BodyConverter<String> {
        private final MusicSearchActivity activity;
        private final String name;

        DownloadLink(MusicSearchActivity activity, String name) {
            super(0);
            this.activity = activity;
            this.name = name;
        }

        @Override
        public void onSuccess(String body) {
            // Closes the loading dialog first, so it also closes on the failure path. onError
            // dismisses it again.
            Utils.dialog.dismiss();
            String url = null;
            try {
                // Gson returns null for an empty body, and a missing or JSON-null field gives a
                // null url. A non-primitive field throws from getAsString, and the catch below
                // absorbs it. All of these cases reach onError.
                JsonObject json = new Gson().fromJson(body, JsonObject.class);
                JsonElement link = json == null ? null : json.get(stringDecrypt("", 92));
                url = link == null || link.isJsonNull() ? null : link.getAsString();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(url)) {
                onError(new IOException(stringDecrypt("", 93)));
                return;
            }
            queueSong(activity.context, name, url);
            // The snackbar is anchored to the bottom player so the player does not cover it.
            Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 94), Snackbar.LENGTH_LONG)
                    .setAnchorView(activity.binding.bottom).show();
        }

        @Override
        public void onError(Exception error) {
            Utils.dialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 93), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onEditMusicShow(MusicSearchActivity activity, AlertDialog dialog, DialogEditMusicBinding binding,
                                       DialogInterface dialogInterface) {
        // Replacing the button's listener after show removes AlertDialog's automatic dismiss on
        // click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(activity, dialog, binding, 4));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(dialog, 1));
    }

    public static void onSearchClick(MusicSearchActivity activity, DialogEditMusicBinding binding, AlertDialog dialog, View view) {
        // An empty field shows an error and leaves the dialog open. A field of only spaces passes
        // this check and searches the empty string after trim.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 84));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        activity.search(String.valueOf(binding.textInputEditText.getText()).trim());
    }

    /** A suggested word was tapped: search it. */
    public static void applySearchText(MusicSearchActivity activity, String query) {
        // The null check covers the case where no search dialog has been built yet.
        if (activity.dialog != null) activity.dialog.dismiss();
        activity.search(query);
    }

    public static void onEditDialogShow(MusicSearchActivity activity, AlertDialog dialog, DialogEditBinding binding,
                                        DialogInterface dialogInterface) {
        // This has to run after show, for the same reason as onEditMusicShow.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener3(activity, dialog, binding, 1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(dialog, 1));
    }

    public static void onEditDialogConfirm(MusicSearchActivity activity, DialogEditBinding binding, AlertDialog dialog, View view) {
        String url = String.valueOf(binding.textInputEditText.getText()).trim();
        if (!url.startsWith("http")) {
            binding.textInputLayout.setError(stringDecrypt("", 85));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        activity.binding.toolbar.setSubtitle(url);
        activity.playUrl(url);
    }

    /** A song was chosen in a song dialog: play it. */
    public static void onSongSelected(MusicSearchActivity activity, HashMap song, HashMap detail) {
        // String.valueOf turns a missing key into "null", which is then used as the id or the
        // name.
        activity.play(String.valueOf(song.get(stringDecrypt("", 90))), String.valueOf(detail.get(stringDecrypt("", 83))));
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static String SeekValue2Time(MusicSearchActivity activity, float value) {
        // The value is cut to a whole number, so 1234.9 becomes 1234 before it is formatted.
        return Utils.formatDuration((long) value);
    }

    public static Runnable createUpdateRunnable(MusicSearchActivity activity) {
        // Clearing the pending runnable first keeps one loop running, so tapping play twice does
        // not make two loops tick.
        if (activity.updateRunnable != null) activity.handler.removeCallbacks(activity.updateRunnable);
        activity.updateRunnable = new Updater(activity);
        return activity.updateRunnable;
    }

    /** Moves the progress bar with the player every half second while it plays. */
    static final class Updater implements Runnable {
        private final MusicSearchActivity activity;

        Updater(MusicSearchActivity activity) {
            this.activity = activity;
        }

        /**
         * Copies the position in milliseconds to the bar. It reposts every 500 ms only while the
         * player is playing, so a pause stops the loop after one more tick.
         */
        @Override
        public void run() {
            try {
                activity.binding.progressBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                if (activity.mediaPlayer.isPlaying()) activity.handler.postDelayed(this, 500);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public static Runnable getUpdateRunnable(MusicSearchActivity activity) {
        return activity.updateRunnable;
    }

    public static Handler getHandler(MusicSearchActivity activity) {
        return activity.handler;
    }

    public static MediaPlayer getMediaPlayer(MusicSearchActivity activity) {
        return activity.mediaPlayer;
    }

    public static AlertDialog findDialog(MusicSearchActivity activity) {
        return activity.dialog;
    }

    /**
     * Returns the same field as findDialog.
     */
    public static AlertDialog getDialog(MusicSearchActivity activity) {
        return activity.dialog;
    }
}
