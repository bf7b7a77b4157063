package com.briberel.music.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    @Test
    public void connectsToThePlayerAndReturnsToTheSongList() {
        // The player service runs in-process, as on a phone: its binder answers the screen's media browser.
        MediaControllerHolder.getInstance().controller = null;
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class), binder);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MediaControllerHolder.getInstance().controller); // connected to the player service
        assertEquals(5, activity.binding.viewPager.getAdapter().getItemCount());
        activity.binding.viewPager.setCurrentItem(3, false);
        MusicActivity.showSongList(activity, null, null, false); // what a loaded sheet does
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
    }
}
