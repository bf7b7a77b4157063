package com.briberel.duck.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.LanzouFolderActivity;
import com.lorvavo.app.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

/**
 * App lists of the "files" tab: one list per source; a source that can't load shows the retry panel,
 * and a tapped row opens with its list's source index.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
    @Test
    public void unreachableSourceShowsTheRetryPanelAndARowOpens() throws Exception {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", new ArrayList<>()); // the address, title and pinned apps all sit under the hidden key ""
        FirstActivity.lanzou = new ArrayList<>();
        FirstActivity.lanzou.add(source);
        FirstActivity.lanzou.add(source); // a second source: its list has index 1
        // Added to the main screen by hand: its pager can't be laid out while the editor tab's keys are hidden.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        TwoFragment tab = new TwoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920); // lays out the tab's pager, which creates the list pages
        AppListFragment list = null;
        for (int t = 0; t < 50; t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppListFragment && AppListFragment.getPosition((AppListFragment) f) == 1) list = (AppListFragment) f;
            }
        }
        assertEquals(View.VISIBLE, list.binding.layout.getVisibility());
        assertEquals(View.GONE, list.binding.rv.getVisibility());

        // The list's URL is hidden, so a made-up page of two rows goes to the list's own callback.
        new AppListLoadCallback(new AppListFragmentFirstPageTarget(list, list.binding)).onSuccess("{\"\": [{\"\": \"one\"}, {\"\": \"two\"}]}");
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920); // lays out the list's rows
        list.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Every field and marker is "", so each row counts as a folder, and the index is the one extra left.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), opened.getExtras().get(""));
    }

    @Test
    public void aListRebuiltByTheSystemStillOpensItsSiteChooser() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // The system rebuilds a page through the fragment factory, with the no-argument constructor.
        AppListFragment list = (AppListFragment) host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClass().getClassLoader(), AppListFragment.class.getName());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.binding.xl.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosingASiteLoadsItOnce() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                Thread.sleep(500); // a reply takes longer than the refresh takes to start, as on a phone
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            String site = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
            AppListFragment list = new AppListFragment(new String[] {site + "a", site + "b"}, 0, new ArrayList<>());
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            waitForRequests(requests, 2); // the first refresh: the page, then its form request
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its reply ends the refresh
            int before = requests.get();
            list.binding.xl.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the shown chooser sets its confirm button
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            chooser.getListView().setItemChecked(1, true);
            chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitForRequests(requests, before + 4);
            assertEquals(before + 2, requests.get()); // the chosen site loads once, not by the refresh and a second load
        } finally {
            server.stop(0);
        }
    }

    private static void waitForRequests(AtomicInteger requests, int count) throws InterruptedException {
        for (int i = 0; i < 100 && requests.get() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
