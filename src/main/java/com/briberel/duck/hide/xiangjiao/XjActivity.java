/*
 * Sets up a screen with a see-through status bar, a toolbar and four fixed pages in a ViewPager2
 * that are switched only from a bottom navigation bar. The toolbar's back arrow and the bottom
 * bar's selection are wired to dispatcher objects that call back into this class through its
 * public static entry points. A search action in the options menu opens the search screen, and
 * stringDecrypt turns encoded hex text into the title.
 */
package com.briberel.duck.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.activity.ClickDispatchListener;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.dispatch.CallbackDispatcher2;

public class XjActivity extends BaseActivity<ActivityXjBinding> {

    @Override
    @SuppressLint("NonConstantResourceId")
    public void initActivity(Bundle savedInstanceState) {
        // The ImmersionBar settings only take effect when init() runs, so init() must stay after
        // every setter.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 即 UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL（夜间模式）
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The title is decoded at runtime with salt 11 rather than taken from a string resource.
        binding.toolbar.setTitle(stringDecrypt("", 11));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Clicks go to a dispatcher built with code 10 and this activity, which reaches back in
        // through the static entry points below.
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(10, this));
        // The order of the list is the page order, so indexes 0 to 3 here must match the indexes
        // that onBottomItemSelected passes to setCurrentItem.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new XjOneFragment());
        fragments.add(new XjTwoFragment());
        fragments.add(new XjThreeFragment());
        fragments.add(new XjFourFragment());
        ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        binding.viewPager.setAdapter(adapter);
        // With swiping turned off, pages change only through the bottom bar, so the selected menu
        // item and the visible page cannot drift apart.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomNavigationView.setOnItemSelectedListener(new CallbackDispatcher2(21, this));
    }

    /**
     * Maps a bottom menu id to a page index. It returns true for every id, so the tapped item is
     * always shown as selected, while an unknown id leaves the current page unchanged.
     */
    private boolean onBottomItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_xj) {
            binding.viewPager.setCurrentItem(0);
        } else if (id == R.id.menu_hc) {
            binding.viewPager.setCurrentItem(1);
        } else if (id == R.id.menu_rm) {
            binding.viewPager.setCurrentItem(2);
        } else if (id == R.id.menu_my) {
            binding.viewPager.setCurrentItem(3);
        }
        return true;
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    // 供监听器分发类调用
    public static void dispatchNavigationClick(XjActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    // 供监听器分发类调用
    public static boolean dispatchBottomItemSelected(XjActivity activity, MenuItem item) {
        return activity.onBottomItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_xj_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the search item is handled here; every item, the home arrow included, still goes on
        // to the superclass.
        if (id == R.id.menu_search) {
            startActivity(new Intent(context, XjSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decodes a hex-like string. Each pair of characters becomes one byte, the first byte is XORed
     * with 0x1A, and each later byte is XORed with the decoded byte before it and with a salt
     * byte. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String encryptedHex, int salt) {
        try {
            int length = encryptedHex.length() / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // The first character's position in the lookup string gives the high four bits and
                // the second gives the low four bits. An odd trailing character is ignored,
                // because length is rounded down.
                encryptedBytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
            }

            // For salt 11 this gives 0x0B ^ 0x32 = 0x39.
            byte saltByte = (byte) (salt ^ 0x32);
            byte decryptedByte = (byte) (encryptedBytes[0] ^ 0x1A);
            encryptedBytes[0] = decryptedByte;

            // Each step uses the byte decoded just before it, so the bytes must be processed from
            // left to right.
            for (int i = 1; i < length; i++) {
                decryptedByte = (byte) (decryptedByte ^ encryptedBytes[i] ^ saltByte);
                encryptedBytes[i] = decryptedByte;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same behaviour as dispatchBottomItemSelected, kept as a second static entry point.
     */
    public static boolean handleNavItem(XjActivity activity, MenuItem item) {
        return activity.onBottomItemSelected(item);
    }

    /**
     * Same behaviour as dispatchNavigationClick.
     */
    public static void onViewClick(XjActivity activity, View view) {
        activity.onNavigationClick(view);
    }
}
