/*
 * Builds a four-tab pager from a JSON string argument. onInitView parses that argument into a list
 * of maps and takes the nested value of its second entry as the tab list. It then creates one
 * CgwOneListFragment per tab, passing each that tab's value as a JSON string, and records each
 * tab's title in the same order. TabLayoutMediator later asks applyTabText for each position, so
 * title i always labels fragment i. stringDecrypt supplies every key used for the bundle and the
 * maps.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwOneFragment extends BaseFragment<FragmentCgwOneBinding>{
    /**
     * Raw JSON argument; stays null when the fragment was created without arguments.
     */
    private String data;
    int page = 1;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Filled in step with strings below, so index i of both lists describes the same tab.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity activity) {
        if (getArguments() != null) {
            data = getArguments().getString(stringDecrypt("", 82));
        }
        // The outer list needs at least two entries, because only index 1 is read and its nested
        // value replaces listmap as the tab list.
        listmap = (new Gson()).fromJson(data, (new CgwOneArgsListType()).getType());
        // The nested value comes back from Gson as a generic tree, so it is written back to JSON
        // and parsed again to get the typed tab list.
        listmap =(new Gson()).fromJson((new Gson()).toJson(listmap.get(1).get(stringDecrypt("", 82))),new CgwOneTabListType().getType());
        // Exactly four tabs are built, so the tab list must hold at least four entries or get(i)
        // throws IndexOutOfBoundsException.
        for (int i=0;i<4;i++){
            Bundle bundle = new Bundle();
            // A Bundle cannot carry the map itself, so each child gets its tab's value serialised
            // as a JSON string.
            bundle.putString(stringDecrypt("", 82), (new Gson()).toJson(listmap.get(i).get(stringDecrypt("", 82))));
            CgwOneListFragment cgwListFragment = new CgwOneListFragment();
            cgwListFragment.setArguments(bundle);
            fragments.add(cgwListFragment);
            // String.valueOf turns a missing title into the text "null" rather than throwing.
            strings.add(String.valueOf(listmap.get(i).get(stringDecrypt("", 82))));
        }
        ViewPager2Adapter adapter = new ViewPager2Adapter(context,fragments);
        // A limit of 3 on either side covers all four pages, so pages stay created once visited.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tab, binding.viewPager, this::applyTabText).attach();
    }


    /**
     * Turns each pair of characters into one byte through a digit-table lookup, high nibble first,
     * then undoes a chained XOR; any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String encryptedString,int salt) {
        try {
            int len = encryptedString.length();
            byte[] data = new byte[len / 2];
            char[] encryptedChars = encryptedString.toCharArray();

            // 十六进制转字节
            for (int i = 0; i < len/2; i++) {
                data[i] = (byte) (("".indexOf(encryptedChars[i*2])<<4)
                        | "".indexOf(encryptedChars[i*2+1]));
            }

            // 解密循环
            byte key = (byte) (salt ^ (0x41 - 3));
            // With salt 82 the key is 82 ^ 0x3E = 0x6C; the first byte is XORed only with 0x24 and
            // starts the chain.
            byte prev = (byte) (data[0] ^ 0x24);
            data[0] = prev;

            // Each byte is XORed with the previously decoded byte and the key, so decoding must
            // run in order from index 0.
            for (int i = 1; i < data.length; i++) {
                byte current = (byte) (prev ^ data[i] ^ key);
                data[i] = current;
                prev = current;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public void lazyLoad() {

    }
    /**
     * Called by the mediator once per tab position; it relies on strings having the same order as
     * fragments.
     */
    private void applyTabText(TabLayout.Tab tab,int position) {
        tab.setText(strings.get(position));
    }
}
