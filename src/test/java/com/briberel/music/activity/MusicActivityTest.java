package com.briberel.music.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.briberel.duck.databinding.ItemMusicKwBinding;
import com.briberel.music.fragment.MusicListFragment;
import com.briberel.music.fragment.MusicListFragmentSongListCallback;
import com.briberel.music.fragment.MusicListFragmentSearchCallback;
import com.briberel.music.fragment.MusicTwoFragment;
import com.briberel.music.notification.MediaControllerHolder;
import com.briberel.music.notification.MediaService;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private static MusicActivity startPlayer() {
        // The player service runs in-process, as on a phone: its binder answers the screen's media browser.
        MediaControllerHolder.getInstance().controller = null;
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class), binder);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The song list's row at position, laid out as on screen. */
    private static RecyclerView.ViewHolder row(MusicListFragment fragment, int position) {
        RecyclerView rv = fragment.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void connectsToThePlayerAndReturnsToTheSongList() throws InterruptedException {
        MusicActivity activity = startPlayer();
        assertNotNull(MediaControllerHolder.getInstance().controller); // connected to the player service
        assertEquals(5, activity.binding.viewPager.getAdapter().getItemCount());
        MusicListFragment fragment = activity.musicListFragment;
        // A sheet's songs: the request to the hidden URL fails, so its callback gets a made-up body
        // (every hidden key is "").
        fragment.getMusicList("1");
        shadowOf(Looper.getMainLooper()).idle();
        new MusicListFragmentSongListCallback(fragment).onSuccess("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
        // Song tap: the sheet's songs become media items of the queue. Their metadata keys are
        // hidden too (""), so no song gets a media id and MediaItem refuses the first one.
        View song = row(fragment, 1).itemView;
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, song::performClick);
        assertTrue(refused.getMessage().contains("media id"));
        // A new song's metadata (handed to the screen's controller callback, as the player
        // service's session does) gives the player bar its buttons: the sheet button shows the
        // song list.
        new MusicControllerCallback(activity).onMetadataChanged(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "song").build());
        activity.binding.viewPager.setCurrentItem(3, false);
        activity.binding.sheetListButton.performClick();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        // "More" on a song asks for its options (the request goes out with the loading dialog up).
        Utils.dialog = null;
        ItemMusicKwBinding.bind(row(fragment, 0).itemView).more.performClick();
        assertTrue(Utils.dialog.isShowing());
        // The hidden URL fails into the error path, which the request's thread posts back.
        for (int i = 0; i < 50 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void searchResultMoreDownloadsTheSong() throws Exception {
        // The song's link answers on loopback (a refused link would make Aria write a crash log
        // into the working directory).
        CountDownLatch fetched = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            byte[] song = new byte[1024];
            exchange.sendResponseHeaders(200, song.length);
            exchange.getResponseBody().write(song);
            exchange.close();
            if (exchange.getRequestHeaders().containsKey("Range")) fetched.countDown(); // the downloader's request
        });
        server.start();
        try {
            MusicActivity activity = startPlayer();
            MusicListFragment fragment = activity.musicListFragment;
            fragment.SearchSong("song");
            shadowOf(Looper.getMainLooper()).idle();
            // The search URL is hidden, so its callback gets a made-up result (every hidden key is "").
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3";
            new MusicListFragmentSearchCallback(fragment).onSuccess("{\"\":[{\"\":\"" + link + "\"}]}");
            ItemMusicKwBinding.bind(row(fragment, 0).itemView).more.performClick();
            assertTrue(Aria.download(activity).taskExists(link)); // the song is queued for download
            fetched.await(2, TimeUnit.SECONDS); // lets a started download finish against the server
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aPlaylistReplyThatIsNoJsonLeavesThePageEmpty() throws Exception {
        MusicActivity activity = startPlayer();
        activity.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        MusicTwoFragment page = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicTwoFragment) page = (MusicTwoFragment) f;
        }
        // The playlist URL is hidden, so the page's reply callback (its first anonymous class) gets the reply.
        Constructor<?> reply = Class.forName(MusicTwoFragment.class.getName() + "$1").getDeclaredConstructors()[0];
        reply.setAccessible(true);
        ((BodyConverter) reply.newInstance(page, 2)).onSuccess("<html>502 Bad Gateway</html>");
        assertFalse(Utils.dialog.isShowing());
        assertNull(page.binding.rv.getAdapter());
    }
}
