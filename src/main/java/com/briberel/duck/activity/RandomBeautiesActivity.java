/*
 * Player screen that fetches a JSON body from a decoded URL, reads a video address out of it and
 * plays it with an ExoPlayer-backed video view. getVideo runs at start-up, when button1 is pressed
 * and, while the persisted auto-refresh flag is on, whenever the player reports play state 5. The
 * last fetched address is kept in url, so the download button queues whichever video was fetched
 * most recently. An end-side drawer holds a switch that toggles refreshAuth and writes it to
 * SharedPreferences, and initActivity reads it back. Lifecycle callbacks pause, resume and release
 * the player.
 */
package com.briberel.duck.activity;

import com.lorvavo.app.DownActivity;
import com.google.android.material.color.MaterialColors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityRandomBeautiesBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.TitleView;

import com.lorvavo.utils.HttpRequest;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

    /**
     * Address taken from the most recent successful response; startDownload reads it and passes it
     * to Aria.
     */
    private String url;

    /**
     * Auto-refresh flag, loaded from preferences in initActivity and flipped by
     * handleRefreshToggle; the play-state listener checks it.
     */
    boolean refreshAuth = false;

    /**
     * Built once in initActivity with its overlay components, then attached to the video view.
     */
    private StandardVideoController controller;                 // 控制器实例

    /**
     * Releases the current player, then makes an asynchronous request whose callback dismisses the
     * shared loading dialog and, on success, starts the new address.
     */
    private void getVideo() {
        // The request is sent only when Utils.hasWifiOrEthernet() returns false.
        if (!Utils.hasWifiOrEthernet()) {
            binding.videoview.release();
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 89);
            request
                    .execute()
                    .enqueue(
                            new BodyConverter(2) {

                                // Decodes the fixed JSON field name that holds the video address;
                                // it is called on both reads of the map in onSuccess.
                                public static String urlKey() {
                                    try {
                                        final String alphabet = "";
                                        final int mask = 89;
                                        // Four bytes are built, so eight characters of the
                                        // alphabet string are read as nibble pairs.
                                        final int len = 4;
                                        final char[] chars =
                                                alphabet.toCharArray();
                                        final byte[] bytes = new byte[len];

                                        for (int index = 0; index < len; ++index)
                                            bytes[index] =
                                                    (byte)
                                                            (alphabet.indexOf(
                                                                            chars[
                                                                                    index * 2])
                                                                            << 4
                                                                    | alphabet.indexOf(
                                                                            chars[
                                                                                    index * 2 + 1]));

                                        final int key = mask;
                                        int i = 0;

                                        bytes[i] ^= 0x67;

                                        // Same chaining as stringDecrypt, but the key here is the
                                        // mask itself and takes no seed.
                                        for (i += 1; i < len; ++i)
                                            bytes[i] ^=
                                                    bytes[i - 1] ^ key;

                                        return new String(
                                                bytes, "");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        return "";
                                    }
                                }

                                @Override
                                public final void onSuccess(Object obj) {
                                    String result = (String) obj;
                                    if (Utils.dialog != null) Utils.dialog.dismiss();
                                    try {

                                        // The body is parsed into a string-to-object map; if the
                                        // parse yields null, the map.get below throws an NPE,
                                        // which the catch handles.
                                        HashMap<String, Object> map =
                                                (HashMap<String, Object>)
                                                        new Gson()
                                                                .fromJson(
                                                                        result, new MapTypeToken().getType());
                                        url =
                                                java.lang.String.valueOf(
                                                        map.get(urlKey()));
                                        // The address is stored before this check, so a response
                                        // that arrives after the screen is destroyed still updates
                                        // url but does not touch the released view.
                                        if (isDestroyed()) return;
                                        binding
                                                .videoview
                                                .setUrl(
                                                        java.lang.String.valueOf(
                                                                map.get(urlKey())));
                                        binding.videoview.start();
                                    } catch (JsonSyntaxException | NullPointerException e2) {
                                        // Malformed JSON or a missing map is only logged; playback
                                        // stays released.
                                        e2.printStackTrace();
                                    }
                                }

                                // A failed request only dismisses the loading dialog, and the
                                // player stays released.
                                @Override
                                public final void onError(Exception e) {
                                    if (Utils.dialog != null) Utils.dialog.dismiss();
                                }
                            });
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Shows the loading dialog that getVideo's callbacks dismiss, then fetches a new video.
     */
    private void clearCacheAndLoad(View view) {
        Utils.showLoadingDialog(context);
        getVideo();
    }

    private void openDownloads(View view) {
        Intent intent = new Intent(context, DownActivity.class);
        startActivity(intent);
    }

    /**
     * Queues an Aria download of the current url into a path built from external storage, the app
     * name and a timestamp; the date pattern and separators come from stringDecrypt.
     */
    private void startDownload(View view) {
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 89))
                .setFilePath(
                        FileUtils.getExternalStoragePath()
                                + stringDecrypt("", 89)
                                + getString(R.string.app_name)
                                + stringDecrypt("", 89)
                                + (new SimpleDateFormat(stringDecrypt("", 89))).format(new Date())
                                + stringDecrypt("", 89))
                .create();

        // The long snackbar is anchored to the bottom bar so it shows above it, and its action
        // opens DownActivity.
        Snackbar snackbar =
                Snackbar.make(binding.getRoot(), stringDecrypt("", 89), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 89), this::openDownloads);
        snackbar.show();
    }

    /**
     * Handles drawer item selection; only the refresh item has any effect.
     */
    private boolean handleRefreshToggle(MenuItem item) {
        if (R.id.refresh == item.getItemId()) {
            // The new value is written with apply(), which stores it asynchronously, so
            // initActivity restores it on the next launch.
            refreshAuth = !refreshAuth;
            SharedPreferences preferencesDate =
                    getSharedPreferences(stringDecrypt("", 89), MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencesDate.edit();
            editor.putBoolean(stringDecrypt("", 89), refreshAuth).apply();

            // The switch lives in the item's action view and is set by hand so it matches the flag
            // after each toggle.
            View actionView = item.getActionView();
            Objects.requireNonNull(actionView);
            com.google.android.material.materialswitch.MaterialSwitch auto_refresh =
                    (com.google.android.material.materialswitch.MaterialSwitch)
                            actionView.findViewById(R.id.auto_refresh);
            auto_refresh.setChecked(refreshAuth);
        }
        // Returning false leaves the navigation item unselected.
        return false;
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR.
    public static String stringDecrypt(String s, int seed) {
        try {
            final String alphabet = "";
            final int mask = 0x1e;
            final int len = s.length() / 2;
            final char[] chars = s.toCharArray();
            final byte[] bytes = new byte[len];

            for (int index = 0; index < len; ++index)
                bytes[index] =
                        (byte)
                                (alphabet.indexOf(chars[index * 2])
                                                << 4
                                        | alphabet.indexOf(
                                                chars[index * 2 + 1]));

            // Same decoding scheme as in RandomActivity, with its own mask (0x1e) and first-byte
            // constant (0x28).
            final int key = seed ^ mask;
            int i = 0;

            bytes[i] ^= 0x28;

            for (i += 1; i < len; ++i) bytes[i] ^= bytes[i - 1] ^ key;

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Sets up bars, toolbar, the restored auto-refresh state, the bottom bar styling and the
     * player with its controller, then starts the first fetch and wires the buttons and listeners.
     */
    @SuppressLint({"ResourceAsColor", "SimpleDateFormat", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        /*
         * 设置状态栏和主界面的布局关系
         */
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding
                .toolbar
                .setTitle(stringDecrypt("", 89));
        binding
                .toolbar
                .setSubtitle(stringDecrypt("", 89));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        // requireNonNull fails fast if setSupportActionBar did not install an action bar, before
        // the up button is enabled.
        Objects.requireNonNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding
                .toolbar
                .setNavigationOnClickListener(
                        this::closeActivity);

        // The preference file and key must match the ones handleRefreshToggle writes, or the
        // switch state would not persist.
        SharedPreferences preferencesDate =
                getSharedPreferences(stringDecrypt("", 89), MODE_PRIVATE);
        refreshAuth = preferencesDate.getBoolean(stringDecrypt("", 89), false);

        // The drawer switch is set from the stored flag so the UI matches refreshAuth before any
        // toggle.
        Menu menu = binding.drawerRoot.getMenu();
        MenuItem actionItem = menu.findItem(R.id.refresh);
        ((com.google.android.material.materialswitch.MaterialSwitch)
                        actionItem.getActionView().findViewById(R.id.auto_refresh))
                .setChecked(refreshAuth);
        Utils.setRoundedBackground(
                context,
                binding.bottom,
                MaterialColors.getColor(
                        context,
                        android.R.attr.colorBackground,
                        2131034858),
                3);
        Utils.applyViewOutline(binding.bottom, 10);
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Complete, error, prepare, title, on-demand control and gesture views are layered onto
        // one controller, which is then attached to the view.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
        controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
        controller.addControlComponent(new xyz.doikki.videocontroller.component.PrepareView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new xyz.doikki.videocontroller.component.VodControlView(this));
        controller.addControlComponent(new xyz.doikki.videocontroller.component.GestureView(this));
        binding.videoview.setVideoController(controller);

        // The dialog is shown before getVideo so the request callback has something to dismiss.
        Utils.showLoadingDialog(this.context);
        getVideo();
        binding
                .button1
                .setOnClickListener(
                        this::clearCacheAndLoad);
        binding
                .button2
                .setOnClickListener(
                        this::startDownload);
        binding
                .drawerRoot
                .setNavigationItemSelectedListener(
                        this::handleRefreshToggle);
        binding
                .videoview
                .addOnStateChangeListener(
                        new BaseVideoView.OnStateChangeListener() {
                            @Override
                            public final void onPlayStateChanged(int playState) {
                                // With auto-refresh on, a reported play state of 5 triggers
                                // another fetch.
                                if (refreshAuth) if (5 == playState) getVideo();
                            }

                            @Override
                            public final void onPlayerStateChanged(int playerState) {}
                          });
    }

    /**
     * While the player is fullscreen, back restores portrait and leaves fullscreen instead of
     * closing the screen; otherwise it finishes with the shared-element transition.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        if (!binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
        } else {
            // scanForActivity resolves the hosting activity from the context; nothing happens if
            // none is found.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

    /**
     * Inflates the toolbar menu whose R.id.menu item toggles the drawer.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The player is released after the superclass teardown, so no decoder stays held once the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    /**
     * The menu item opens or closes the end drawer, and opening it also unlocks that drawer's
     * swipe gesture.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END))
                binding.drawerLayout.closeDrawer(GravityCompat.END);
            else {
                binding.drawerLayout.openDrawer(GravityCompat.END);
                binding.drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Playback follows the activity lifecycle: paused in onPause and resumed in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Static forwarders that run each private handler on the given activity instance.
     */
    public static void closeActivity(RandomBeautiesActivity activity, View view) {
        activity.closeActivity(view);
    }

    public static void startDownload(RandomBeautiesActivity activity, View view) {
        activity.startDownload(view);
    }

    public static boolean handleMenuItem(RandomBeautiesActivity activity, MenuItem item) {
        return activity.handleRefreshToggle(item);
    }

    public static void onActionClick(RandomBeautiesActivity activity, View view) {
        activity.clearCacheAndLoad(view);
    }

    public static void onNavigationClick(RandomBeautiesActivity activity, View view) {
        activity.openDownloads(view);
    }
}
