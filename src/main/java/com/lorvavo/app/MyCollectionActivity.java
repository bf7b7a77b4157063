/*
 * Shows two fixed pages, a software collection list and a second fragment, in a ViewPager2 whose
 * swiping is disabled. A bottom tab bar is the only way to switch pages: onTabItemSelected maps
 * each menu id to a page index. The back button goes through the back-press dispatcher, and the
 * bar colour is applied to both the status bar and the drawer background.
 */
package com.lorvavo.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMyCollectionBinding;
import com.briberel.duck.fragment.CollectionSoftwareFragment;
import com.briberel.duck.fragment.HomeThreeFragment;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity<ActivityMyCollectionBinding> {
    
    private void onBackClick(View v) {
        // The dispatcher runs any registered OnBackPressedCallbacks before the default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        int backgroundColor = BaseActivity.getBarColor(context);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(backgroundColor);
        immersionBar.navigationBarColor(R.color.view_back);
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();
        
        binding.title.setText(stringDecrypt("", 109));
        binding.back.setOnClickListener(this::onBackClick);
        
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new CollectionSoftwareFragment());
        mFragments.add(new HomeThreeFragment());
        
        ViewPager2Adapter mAdapter = new ViewPager2Adapter(this, mFragments);
        
        // getBarColor's result is resolved here as a colour resource, so it must be a resource id,
        // the same value ImmersionBar used above.
        binding.drawer.setBackgroundColor(getResources().getColor(backgroundColor, context.getTheme()));
        
        // A limit of 2 keeps both pages created, so switching tabs does not rebuild them.
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        
        binding.viewpager.setAdapter(mAdapter);
        
        // Swipes are off so the page always matches the tab bar selection.
        binding.viewpager.setUserInputEnabled(false);
        
        binding.bubbleTabBar.setItemActiveIndicatorEnabled(false);
        binding.bubbleTabBar.setOnItemSelectedListener(this::onTabItemSelected);
    }
    
    private boolean onTabItemSelected(MenuItem item) {
        // home maps to page 0 and _private to page 1; any other id changes nothing but still
        // returns true, so the bar marks it selected.
        if (item.getItemId() == androidx.appcompat.R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id._private) {
            binding.viewpager.setCurrentItem(1);
        }
        return true;
    }
    
     // Hex-decodes the input, then undoes the chained XOR with the given key
     public static String stringDecrypt(String encoded, int key) {
        try { byte[] bytes = new byte[(int) (encoded.length() / 2)]; char[] chars = encoded.toCharArray(); for (int index = 0; index < bytes.length; index++) { bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | ("".indexOf(chars[(index * 2) + 1]))); }
            // For key 109 the mask is 109 ^ 84 = 57; the first byte uses the fixed 18.
            byte mask = (byte) (key ^ 84);
            bytes[0] = (byte) (bytes[0] ^ 18);
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] = (byte) (bytes[index - 1] ^ bytes[index] ^ mask);
            }
            return new String(bytes, ""); } catch (Exception e) { e.printStackTrace();}
        return "";
    }

    /**
     * Static forwarder to onTabItemSelected, returning its result.
     */
    public static boolean handleMenuItem(MyCollectionActivity activity, MenuItem item) {
        return activity.onTabItemSelected(item);
    }

    /**
     * Static forwarder to the private back handler.
     */
    public static void onCollectionClick(MyCollectionActivity activity, View v) {
        activity.onBackClick(v);
    }
}
