/*
 * Robolectric tests of the four Shixin screens, whose behaviour turns on a task file. Without the
 * file each screen is already finishing after setup. With it, the platform and room lists start
 * loading and the video site list is built from FirstActivity.shixinVideo1. task writes the file
 * name into the static MainActivity.task map and creates or deletes the file, so it must run
 * before the activity is built. Utils.dialog and shixinVideo1 are statics shared across tests,
 * which is why the tests reset them before use.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShixinActivityTest {
    /** Names the task file (the key is hidden, so "") and creates it when done; path built as the screens build it. */
    private static void task(String name, boolean done) throws Exception {
        MainActivity.task.put("", name);
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir() + "" + name);
        // createNewFile returns false when the file is left over from an earlier test, so isFile
        // keeps the assertion true in that case.
        if (done) assertTrue(file.createNewFile() || file.isFile());
        else file.delete();
    }

    /**
     * Same bounded poll as the other screen tests: up to 100 rounds of 20 ms, each letting
     * background callbacks reach the main looper.
     */
    private static void waitForDialog() throws InterruptedException {
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withoutTheTaskFileEveryScreenFinishes() throws Exception {
        // Removing the file is what makes all four screens finish right after setup.
        task("shixin-task-open", false);
        assertTrue(Robolectric.buildActivity(ShixinActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShixinListActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShixinVideoActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShixinVideoListActivity.class).setup().get().isFinishing());
    }

    @Test
    public void withTheTaskFilePlatformListsLoadAndFail() throws Exception {
        // The done flag creates the file named here, and the screens find that name through
        // MainActivity.task, so they stay open.
        task("shixin-task-done", true);
        Utils.dialog = null;
        ShixinActivity platforms = Robolectric.buildActivity(ShixinActivity.class).setup().get();
        assertFalse(platforms.isFinishing());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        assertNull(platforms.binding.rv.getAdapter());
        // Reset again so the dialog waited on next is the room list's own, not the one the
        // platform list left behind.
        Utils.dialog = null;
        // The extra becomes the collapsing toolbar title, as the assertion below checks.
        Intent intent = new Intent().putExtra("", "live-room");
        ShixinListActivity rooms = Robolectric.buildActivity(ShixinListActivity.class, intent).setup().get();
        assertFalse(rooms.isFinishing());
        assertEquals("live-room", rooms.binding.ctl.getTitle().toString());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
    }

    @Test
    public void withTheTaskFileALiveRoomOpensInThePlayer() throws Exception {
        task("shixin-task-done", true);
        Utils.dialog = null;
        Intent intent = new Intent().putExtra("", "live-room");
        ShixinListActivity rooms = Robolectric.buildActivity(ShixinListActivity.class, intent).setup().get();
        waitForDialog();
        // The room list's address is not a real one here: the screen's callback gets a made-up list.
        new ShixinListRoomsCallback(rooms).onSuccess("{\"\":[{\"\":\"http://127.0.0.1/room.m3u8\"}]}");
        RecyclerView rv = rooms.binding.rv;
        // A RecyclerView creates no view holders until it is measured and laid out. 1080 by up to
        // 1920 pixels leaves room for the single row, so position 0 has a holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started intents instead of launching them. getNextStartedActivity
        // hands back the oldest one not yet read.
        Intent started = shadowOf(rooms).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("", false)); // live (the hidden keys all read "", the last one wins)
    }

    @Test
    public void withTheTaskFileVideoSitesComeFromTheConfig() throws Exception {
        task("shixin-task-done", true);
        HashMap<String, Object> site = new HashMap<>();
        // shixinVideo1 is static and keeps entries between tests, so it is cleared before the two
        // entries are added. Adding the same map twice is enough because only the count is
        // checked.
        FirstActivity.shixinVideo1.clear();
        FirstActivity.shixinVideo1.add(site);
        FirstActivity.shixinVideo1.add(site);
        ShixinVideoActivity sites = Robolectric.buildActivity(ShixinVideoActivity.class).setup().get();
        assertFalse(sites.isFinishing());
        assertEquals(2, sites.binding.rv.getAdapter().getItemCount());
        Utils.dialog = null;
        Intent intent = new Intent().putExtra("", "site-1");
        ShixinVideoListActivity list = Robolectric.buildActivity(ShixinVideoListActivity.class, intent).setup().get();
        assertFalse(list.isFinishing());
        waitForDialog();
        assertFalse(Utils.dialog.isShowing());
        // The pager never gets an adapter once the site list request has ended with its loading
        // dialog closed.
        assertNull(list.binding.viewPager.getAdapter());
    }
}
