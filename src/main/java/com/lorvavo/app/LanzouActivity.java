/*
 * Builds one tab per entry of the static FirstActivity.lanzou list, reading each entry's title and
 * converting its list value into an AppListFragment. initActivity styles the bars and card
 * corners, then calls initData. initData fills two lists kept in step by index, sets the
 * ViewPager2 adapter and attaches a TabLayoutMediator. The mediator labels each tab from the
 * titles list through setTabTitle.
 */
package com.lorvavo.app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLanzouBinding;
import com.briberel.duck.fragment.AppListFragment;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    
    /**
     * mFragments and titles are parallel: index i in both comes from lanzou entry i, which
     * setTabTitle relies on.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private List<String> titles = new ArrayList<>();
    
    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    
    private void initData() {
        for (int i=0; i<FirstActivity.lanzou.size(); i++) {
            // The Gson round trip serializes the map value and parses it back as
            // ArrayList<HashMap<String, Object>>, giving a concrete typed list; under Gson's
            // Object handling, numbers come back as Double.
            mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 14))), i, (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 14))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 14))));
        }
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        
        // Setting the limit to the page count keeps every tab's fragment alive. It needs at least
        // one entry, as ViewPager2 accepts only a positive limit or its default constant.
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        
        // Attached after the adapter is set, the mediator creates one tab per page and names it
        // through setTabTitle.
        new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle).attach();
    }
    
    private void onBackClick(View v) {
        onBackPressed();
    }
    
     // Hex-decodes the input, then undoes the chained XOR with the given key
     public static String stringDecrypt(String encoded, int key) {
        try { byte[] bytes = new byte[(int) (encoded.length() / 2)]; char[] chars = encoded.toCharArray(); for (int index = 0; index < bytes.length; index++) { bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | ("".indexOf(chars[(index * 2) + 1]))); }
            // For key 14 the mask is 14 ^ 65 = 79; the first byte uses the fixed 6.
            byte mask = (byte) (key ^ 65);
            bytes[0] = (byte) (bytes[0] ^ 6);
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] = (byte) (bytes[index - 1] ^ bytes[index] ^ mask);
            }
            return new String(bytes, ""); } catch (Exception e) { e.printStackTrace();}
        return "";
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar takes the base bar colour with light text, and the navigation bar takes
        // view_back.
        int backgroundColor = BaseActivity.getBarColor(context);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(backgroundColor);
        immersionBar.navigationBarColor(R.color.view_back);
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();
        
        binding.back.setOnClickListener(this::onBackClick);
        // Corner radii go in Utils' corner order: the first card gets 18, 18, 0, 0 and the second
        // 24 on every corner.
        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    /**
     * Static forwarder to setTabTitle, matching the mediator's configure signature.
     */
    public static void runTabConfigure(LanzouActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitle(tab, position);
    }

    /**
     * Static forwarder to the private back handler.
     */
    public static void handleClick(LanzouActivity activity, View v) {
        activity.onBackClick(v);
    }
}
