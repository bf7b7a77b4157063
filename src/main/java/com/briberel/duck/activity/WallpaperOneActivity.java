/*
 * Shows a collapsing-toolbar screen whose RecyclerView is filled by a network request, with a
 * search action that opens WallpaperSearchActivity. initActivity styles the bars, sets titles from
 * stringDecrypt and, when Utils.hasWifiOrEthernet() returns false, enqueues a request handled by
 * WallpaperOneCallback. That callback cannot reach the private fields directly, so it uses the
 * static getMap, setMap, getListmap and setListmap helpers. Through them it stores the parsed
 * response in map and listmap before it builds the adapter.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWallpaperOneBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.gyf.immersionbar.ImmersionBar;

import com.lorvavo.utils.HttpRequest;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    /**
     * Holds parsed JSON; the callback overwrites it twice, first with the whole response and then
     * with one nested object taken from it.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Item rows for the adapter; setListmap replaces the whole list instead of filling it in
     * place, so a reference taken earlier does not see the new rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text and navigation icons are used for every uiMode value except exactly
        // 33; the whole uiMode value is compared, not a masked part of it.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 89));
        binding.ctl.setSubtitle(stringDecrypt("", 89));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        Utils.applyViewOutline(binding.rv, 10);
        // Keeps up to 999 off-screen item views cached instead of rebinding them when they scroll
        // back.
        binding.rv.setItemViewCacheSize(999);
        // The list request is sent only when this check returns false; otherwise this screen never
        // sets an adapter on rv.
        if (!Utils.hasWifiOrEthernet()) {
            // Both paths of WallpaperOneCallback dismiss Utils.dialog once the request finishes.
            HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
            request.url = stringDecrypt("", 89);
            request.execute().enqueue(new WallpaperOneCallback(WallpaperOneActivity.this));
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String input, int key) {
        try {
            // Each pair of characters forms one byte, each nibble being the character's position
            // in lookup; an odd trailing character is ignored.
            int dataLength = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[dataLength];
            String lookup = "";
            for (int i = 0; i < dataLength; i++) {
                int high = lookup.indexOf(chars[i * 2]) << 4;
                int low = lookup.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // With key 89 (0x59) the chain key is 0x59 ^ 0x7d = 0x24, while the first byte uses
            // the fixed 0x61 instead.
            byte xorKey = (byte) (key ^ 0x7d);
            data[0] = (byte) (data[0] ^ 0x61);
            for (int i = 1; i < dataLength; i++) {
                // data[i - 1] already holds the decoded previous byte, so each output depends on
                // all earlier ones and the loop must run front to back.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorKey);
            }
            String result = new String(data, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static accessors let WallpaperOneCallback, a separate class, read and replace the
     * private fields; they hand over references, not copies.
     */
    public static ArrayList getListmap(WallpaperOneActivity instance) {
        return instance.listmap;
    }

    public static void setMap(WallpaperOneActivity instance, HashMap map) {
        instance.map = map;
    }

    public static void setListmap(WallpaperOneActivity instance, ArrayList listmap) {
        instance.listmap = listmap;
    }

    public static HashMap getMap(WallpaperOneActivity instance) {
        return instance.map;
    }

    /**
     * Lets code outside the class trigger the same back navigation as the toolbar's navigation
     * icon.
     */
    public static void handleWallpaperOneClick(WallpaperOneActivity instance, View view) {
        instance.onNavigationClick(view);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected matches to open the search screen;
        // SHOW_AS_ACTION_ALWAYS keeps the icon on the toolbar.
        MenuItem item = menu.add(0, 0, 0, stringDecrypt("", 89));
        item.setIcon(R.drawable.search_white_24);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only id 0 starts a new screen, but super still runs for every item, including 0.
        if (item.getItemId() == 0) {
            startActivity(new Intent(context, WallpaperSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
