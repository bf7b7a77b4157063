/*
 * Builds a tabbed pager with one AppListFragment per entry in FirstActivity.lanzou, and titles the
 * tabs from the same entries. For each entry, urlLoad gathers the values whose keys match a
 * prefix, and a nested value is converted through Gson into a list of maps. The titles list is
 * filled in the same order as the pages, and TabLayoutMediator reads it through configureTab. The
 * search card is hidden but still gets a click listener.
 */
package com.briberel.duck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.DownActivity;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.SearchAppActivity;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentTwoBinding;
import com.lorvavo.utils.Utils;

import mapper.EntryMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {

    /**
     * Index-aligned with the pager pages; configureTab reads it by tab position.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    @Override
    public void lazyLoad() {}

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding fragmentTwoBinding, FragmentActivity fragmentActivity) {
        fragmentTwoBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 20))));
        fragmentTwoBinding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 20))));
        Utils.setCardCorners(context, fragmentTwoBinding.cardOne, 12, 12, 0, 0);
        Utils.setCardCorners(context, fragmentTwoBinding.cardTwo, 24, 24, 24, 24);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Holds a color resource id, resolved against the current theme below.
        Integer color = BaseActivity.getBarColor(context);
        fragmentTwoBinding.appBarLayout.setBackgroundColor(getResources().getColor(color, context.getTheme()));
        fragmentTwoBinding.drawer.setBackgroundColor(getResources().getColor(color, context.getTheme()));
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                String[] temp = urlLoad(FirstActivity.lanzou.get(i));
                // Converting to JSON and parsing back turns the stored value, whatever map or list
                // type it has, into an ArrayList of HashMaps for the page.
                mFragments.add(new AppListFragment(temp, i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 20))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 20))));
            }
            mAdapter = new ViewPager2Adapter(context, mFragments);
            fragmentTwoBinding.viewpager.setAdapter(mAdapter);
            // Keeps up to three pages on each side of the current one alive.
            fragmentTwoBinding.viewpager.setOffscreenPageLimit(3);
            // attach calls configureTab once for each page to set its text.
            new TabLayoutMediator(fragmentTwoBinding.tabs, fragmentTwoBinding.viewpager, (tab, position) -> runTabConfigure(TwoFragment.this, tab, position)).attach();
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        fragmentTwoBinding.iconCard.setOnClickListener(new com.google.android.material.sidesheet.MultiScreenClickDispatcher(23, TwoFragment.this));
        // Hidden, yet still given a listener, so making it visible again enables search.
        fragmentTwoBinding.searchCard.setVisibility(View.GONE);
        fragmentTwoBinding.searchCard.setOnClickListener(new FragmentClickListener(TwoFragment.this, 1));
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    /**
     * Keeps entries whose key starts with a fixed prefix and maps each through EntryMapper; the
     * order follows HashMap iteration, which is unspecified.
     */
    private String[] urlLoad(HashMap<String, Object> tmp) {
        return tmp.entrySet()
                .stream()
                .filter(map_urls -> map_urls.getKey()
                        .startsWith(stringDecrypt("", 20)))
                .map(new EntryMapper(9)).collect(Collectors.toList())
                .toArray(new String[0]);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument
    public static String stringDecrypt(String str, int i) {
        try {
            final int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                final int n = i2 * 2;
                array[i2] = (byte) (((byte) (("".indexOf(charArray[n])) << 4)) | ((byte) ("".indexOf(charArray[n + 1]))));
            }
            // For key 20 this is 0x14 ^ 0x04 = 0x10.
            final byte b = (byte) (i ^ 0x4);
            // The first byte is only XORed with a fixed constant; every later byte also depends on
            // the one before it.
            byte b2 = (byte) (array[0] ^ 0x76);
            array[0] = b2;
            for (int i3 = 1; i3 < array.length; i3++) {
                b2 = (byte) (array[i3] ^ b2 ^ b);
                array[i3] = b2;
            }
            return new String(array, "");
        } catch (Exception ignored) {
            // Any exception is printed and an empty string is returned.
            ignored.printStackTrace();
            return "";
        }
    }

    private void openDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void openSearch(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    /**
     * Static forwarders let outside listener classes reach the private handlers.
     */
    public static void runDownClick(TwoFragment fragment, View view) {
        fragment.openDownloads(view);
    }

    public static void runTabConfigure(TwoFragment fragment, TabLayout.Tab tab, int position) {
        fragment.configureTab(tab, position);
    }

    public static void runSearchClick(TwoFragment fragment, View view) {
        fragment.openSearch(view);
    }
}
