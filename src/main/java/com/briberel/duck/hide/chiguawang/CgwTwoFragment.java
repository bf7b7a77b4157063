/*
 * Builds a four-tab pager from a JSON string passed in the fragment's arguments. onInitView parses
 * that string as a list of maps and takes element 1, then re-parses one of that element's values
 * as a second list. For each of the first four entries it creates a CgwOneListFragment whose
 * arguments carry that entry's value serialized back to JSON, and it records a tab title
 * alongside. TabLayoutMediator then labels each tab by position from those titles, and lazyLoad
 * does nothing, so all setup happens in onInitView.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwTwoFragment extends BaseFragment<FragmentCgwOneBinding> {
    int ye = 1;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Parallel to strings: index i in each refers to the same entry, and the mediator reads titles
     * by pager position.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();

    private String data;

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Every caller passes 45, so the mask is 45 ^ 0x0D = 32; the first byte is XORed with
            // 0x18, unlike the version in CgwSearchActivity.
            byte mask = (byte) (key ^ 0xd);
            byte prev = (byte) (bytes[0] ^ 0x18);
            bytes[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (prev ^ bytes[j] ^ mask);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentCgwOneBinding binding, @NonNull FragmentActivity requireActivity) {
        // Without arguments, data stays null, Gson returns null for a null string, and the
        // listmap.get call below throws a NullPointerException.
        if (getArguments() != null)
            data = getArguments().getString(
                    stringDecrypt(
                            "", 45
                    )
            );

        listmap = new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The outer list must have at least two elements; after this reassignment only the inner
        // list from element 1 is kept.
        listmap = new Gson().fromJson(new Gson().toJson(listmap.get(1).get(
                stringDecrypt(
                        "", 45
                )
        )), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The count is fixed at four, so an inner list with fewer entries throws
        // IndexOutOfBoundsException while the pages are being built.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 45), new Gson().toJson(listmap.get(i).get(stringDecrypt("", 45))));
            Fragment fragment = new CgwOneListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            strings.add(String.valueOf(listmap.get(i).get(stringDecrypt("", 45))));
        }

        // With four pages, a limit of 3 on each side keeps every page alive whichever tab is
        // showing.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new ViewPager2Adapter(context, fragments));

        final TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(
                        binding.tab,
                        binding.viewPager,
                        (tab, position) -> tab.setText(strings.get(position))
                );
        // attach must follow setAdapter because TabLayoutMediator needs the pager's adapter when
        // it attaches and fails without one.
        tabLayoutMediator.attach();
    }

    /**
     * Does the same as the mediator's lambda: sets the title at that position from strings.
     */
    public static void onTabSelected(CgwTwoFragment fragment, com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(fragment.strings.get(position));
    }
}
