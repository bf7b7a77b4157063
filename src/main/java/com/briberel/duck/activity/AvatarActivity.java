/*
 * Builds a screen of six tabs, each backed by an AvatarFragment page in a ViewPager2. initActivity
 * styles the system bars, installs the toolbar as the action bar, fills matching title and
 * fragment lists and then links tabs to pages by position. Displayed text comes from
 * stringDecrypt, which turns an encoded argument into a string at run time.
 */
package com.briberel.duck.activity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAvatarBinding;
import com.briberel.duck.fragment.AvatarFragment;

import java.util.ArrayList;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",68));
        binding.ctl.setSubtitle(stringDecrypt("",68));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // Both lists must keep the same length and order, because the mediator labels the tab at
        // position N with titleList entry N.
        ArrayList<Fragment> fragmentList=new ArrayList<>();
        ArrayList<String> titleList=new ArrayList<>();
        titleList.add(stringDecrypt("",68));
        titleList.add(stringDecrypt("",68));
        titleList.add(stringDecrypt("",68));
        titleList.add(stringDecrypt("",68));
        titleList.add(stringDecrypt("",68));
        titleList.add(stringDecrypt("",68));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        fragmentList.add(new AvatarFragment(stringDecrypt("",68)));
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragmentList);

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(2);
        new TabLayoutMediator(binding.tab, binding.viewPager, 
		(tab,position)->tab.setText(titleList.get(position))).attach();
    }
    
    private void onBackClick(View v) {
        onBackPressed();
    }

    // Decodes a hex-encoded string and undoes the chained XOR.
    public static String stringDecrypt(String s,int offset) {
        try {
            String k="";
            int len=s.length()/2;
            char[] c=s.toCharArray();
            byte[] b=new byte[len];
            for (int i=0; i < len; i++) {
                // Each character pair becomes one byte: the index of the first character in k
                // supplies the high four bits and the second supplies the low four.
                b[i] = (byte) ((k.indexOf(c[i * 2]) << 4) | (k.indexOf(c[i * 2 + 1])));
            }
            // With offset 68 the key is 68 ^ 3 = 71 (0x47). Each byte after the first is XORed
            // with the previous decoded byte and the key, so 0x10 followed by 0x22 gives 0x10 ^
            // 0x22 ^ 0x47 = 0x75.
            byte key=(byte) (offset ^ 3);
            byte m=(byte) (b[0] ^ 0x1b);
            b[0] = m;
            for (int i=1; i < len; i++) {
                m = (byte) (m ^ b[i] ^ key);
                b[i] = m;
            }
            return new String(b, "");
        
        } catch (Exception e) {
            // Any exception is printed and yields an empty string, so the method never returns
            // null.
            e.printStackTrace();
            return "";
        }
    }

    public static void configureTab(List<String> titleList, TabLayout.Tab tab, int position) {
        tab.setText(titleList.get(position));
    }

    /**
     * Lets static code trigger the private back handler of a given activity.
     */
    public static void onNavigationClick(AvatarActivity activity, View v) {
        activity.onBackClick(v);
    }
}
