/*
 * Builds the five-page music screen and binds it to the playback service. A ViewPager2 holds the
 * fragments. Once the MediaBrowser connects, the resulting controller is published to
 * MediaControllerHolder and to the activity, and its callback is primed with the current metadata
 * and playback state. A main-thread runnable, exposed for outside code to post, reads the service
 * player's position for the seek bar and the circular progress. Static helpers let outside
 * listeners reach private state and switch pages, and every sheet action returns to page 0.
 */
package com.briberel.music.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMusicBinding;
import com.briberel.duck.databinding.DialogSheetEditBinding;
import com.briberel.music.fragment.ImageFragment;
import com.briberel.music.fragment.LrcFragment;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.MusicTwoFragment;
import com.briberel.music.fragment.PlayListAllFragment;
import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.MediaService;

import java.util.ArrayList;
import java.util.List;

/**
 * Music player. Pages: song list, charts/playlists, playlist tags, cover, lyrics. Playback runs in
 * MediaService; this screen connects to it through a MediaBrowser, keeps the controller in
 * MediaControllerHolder for the shared buttons, and MusicControllerCallback rebinds the views on every
 * metadata or state change. While playing, the seek bar follows the player once a second.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {

    /** Song rows of the queue that is playing (same order as the queue). */
    public static ArrayList playList = new ArrayList<>();

    /** Queue items handed to the service when the browser connects. */
    public static List<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();

    /**
     * Kept in fields so sheet actions can call into them; for example, onSheetSave loads a
     * playlist link through the song list.
     */
    public MusicListFragment musicListFragment;
    public ImageFragment imageFragment;
    public LrcFragment lrcFragment;

    private final List<String> titles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while the user drags the seek bar; polling skips updates then, so the thumb is not
     * pulled away from the finger.
     */
    private boolean seeking;
    private MediaBrowserCompat browser;
    private MediaControllerCompat controller;
    /**
     * Created once per activity, so onDestroy unregisters the same instance that onConnected
     * registered.
     */
    private MusicControllerCallback controllerCallback;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The service's player may be null before anything plays; the loop keeps rescheduling
            // anyway.
            if (!seeking && MediaService.getMediaPlayer() != null) {
                int position = MediaService.getMediaPlayer().getCurrentPosition();
                // Only positions within the slider's current upper bound are set, so 95000 against
                // a range ending at 90000 is skipped. The circle is updated regardless.
                if (position <= binding.seekbar.getValueTo()) {
                    binding.seekbar.setValue(position);
                }
                binding.progressCircular.setProgress(position);
            }
            // Reposts itself unconditionally, so once started it runs every second until onDestroy
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        musicListFragment = new MusicListFragment();
        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(musicListFragment);
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        fragments.add(imageFragment);
        fragments.add(lrcFragment);
        // One title per fragment keeps the titles aligned with the tab positions that configureTab
        // indexes.
        for (int i = 0; i < fragments.size(); i++) {
            titles.add(stringDecrypt("", 120));
        }
        // The limit equals the page count, so every page stays alive once created, along with the
        // views behind the fragment fields.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        controllerCallback = new MusicControllerCallback(this);
        browser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        new MusicActivityQueueConnectionCallback().onConnected();
                        // The session token exists only after connecting, so the controller cannot
                        // be built any earlier.
                        controller = new MediaControllerCompat(MusicActivity.this, browser.getSessionToken());
                        MediaControllerHolder.getInstance().controller = controller;
                        MediaControllerCompat.setMediaController(MusicActivity.this, controller);
                        controller.registerCallback(controllerCallback);
                        // Registering reports only later changes, so the current metadata and
                        // state are pushed by hand to fill the views at once.
                        controllerCallback.onMetadataChanged(controller.getMetadata());
                        controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
                    }
                }, null);
        // The connection is asynchronous; everything that needs the controller happens in
        // onConnected.
        browser.connect();
    }

    @Override
    public void onDestroy() {
        // Stops the polling before the views are torn down.
        handler.removeCallbacks(progressRunnable);
        // The controller is null if the browser never connected.
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        if (browser != null) {
            browser.disconnect();
        }
        super.onDestroy();
    }

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    /**
     * These static accessors give helper classes access to private members without widening their
     * visibility.
     */
    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicActivity activity) {
        return activity.progressRunnable;
    }

    public static boolean isSeeking(MusicActivity activity) {
        return activity.seeking;
    }

    public static void setSeeking(MusicActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }

    public static void configureTab(MusicActivity activity, TabLayout.Tab tab, int position) {
        // The position must be below the number of titles, which is five.
        tab.setText(activity.titles.get(position));
    }

    /** Any of the screen's page buttons: back to the song list. */
    public static void handleClick(MusicActivity activity, View view) {
        activity.binding.viewPager.setCurrentItem(0);
    }

    /** Songs loaded for a sheet: they become the list that plays, shown on the song list page. */
    public static void showSongList(MusicActivity activity, BottomSheetDialog dialog, ArrayList resultList, boolean isCache) {
        // A null dialog is allowed here, unlike in onMusicAction.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null result keeps the current playList and still returns to the song list.
        if (resultList != null) {
            playList = resultList;
        }
        activity.binding.viewPager.setCurrentItem(0);
    }

    /** A sheet menu action: closes the sheet and shows the song list. */
    public static void onMusicAction(MusicActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        activity.binding.viewPager.setCurrentItem(0);
    }

    /** Saves the edited playlist link: an empty field shows an error, otherwise its songs load. */
    public static void onSheetSave(MusicActivity activity, DialogSheetEditBinding sheet, BottomSheetDialog dialog, View view) {
        // Trimmed so a field holding only spaces counts as empty; the sheet then stays open and
        // shows the error.
        String text = String.valueOf(sheet.textInputEditText.getText()).trim();
        if (TextUtils.isEmpty(text)) {
            sheet.textInputLayout.setError(stringDecrypt("", 120));
            return;
        }
        dialog.dismiss();
        activity.binding.viewPager.setCurrentItem(0);
        activity.musicListFragment.getMusicList(text);
    }

    public static void confirmSheetEdit(MusicActivity activity, DialogSheetEditBinding sheet, BottomSheetDialog dialog, View view) {
        // Behaves exactly like onSheetSave.
        onSheetSave(activity, sheet, dialog, view);
    }

    public static void onDialogClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
