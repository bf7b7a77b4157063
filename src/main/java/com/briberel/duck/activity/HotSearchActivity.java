/*
 * Shows a collapsing-toolbar screen with a tab strip over a ViewPager2 of five HotSearchFragment
 * pages, each built from one entry of the url array and labelled by the title at the same index.
 * initActivity styles the system bars, wires the toolbar's back navigation, fills the fragment and
 * title lists in matching order, then attaches a TabLayoutMediator that looks up titles by page
 * position.
 */
package com.briberel.duck.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityHotSearchBinding;
import com.briberel.duck.fragment.HotSearchFragment;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.tabs.TabLayout;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

	/**
	 * Page sources, decoded when the activity instance is built; initActivity reads indices 0 to
	 * 4.
	 */
	private String[] url = {stringDecrypt("", 113),
			stringDecrypt("", 113),
			stringDecrypt("", 113),
			stringDecrypt("", 113),
			stringDecrypt("", 113),
			stringDecrypt("", 113)};

	@Override
	public void initActivity(Bundle savedInstanceState) {
		var immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// uiMode 33 is UI_MODE_NIGHT_YES with UI_MODE_TYPE_NORMAL, so dark status-bar text and
		// navigation icons are used in every other configuration.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		// init applies the settings made above, so it has to come after them.
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 113));
		binding.ctl.setSubtitle(stringDecrypt("", 113));
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		ArrayList<Fragment> fragments = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		titles.add(stringDecrypt("", 113));
		titles.add(stringDecrypt("", 113));
		titles.add(stringDecrypt("", 113));
		titles.add(stringDecrypt("", 113));
		titles.add(stringDecrypt("", 113));
		// Fragments go in the same order as titles; the mediator pairs them by position, so both
		// lists must keep the same length and order.
		fragments.add(new HotSearchFragment(url[0]));
		fragments.add(new HotSearchFragment(url[1]));
		fragments.add(new HotSearchFragment(url[2]));
		fragments.add(new HotSearchFragment(url[3]));
		fragments.add(new HotSearchFragment(url[4]));
		ViewPager2Adapter mAdapter = new ViewPager2Adapter(this, fragments);
		binding.viewPager.setAdapter(mAdapter);
		// Keeps two pages on each side of the current one attached, so nearby tabs are not rebuilt
		// on every swipe.
		binding.viewPager.setOffscreenPageLimit(2);
		new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
				tab.setText(titles.get(position));
		}).attach();

	}

	// Decodes a hex string whose bytes are chained with XOR.
	public static String stringDecrypt(String encoded, int seed) {
		try {
			// Two characters make one byte; an odd trailing character is ignored.
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] data = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				data[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Seed 113 gives key 0x71 ^ 0x4B = 0x3A.
			byte key = (byte) (seed ^ 0x4b);
			// Decoding is chained: the first byte is only XORed with 0x5A, and each later byte is
			// previous output ^ input ^ key. Example: inputs 0x5B, 0x3B give 0x01, then 0x01 ^
			// 0x3B ^ 0x3A = 0x00.
			byte prev = (byte) (data[0] ^ 0x5a);
			data[0] = prev;
			for (int index = 1; index < length; index++) {
				prev = (byte) (prev ^ data[index] ^ key);
				data[index] = prev;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Sets a tab's label from the title at the same position, as the mediator lambda does.
	 */
	public static void setTabTitle(List<String> titles, TabLayout.Tab tab, int position) {
		tab.setText(titles.get(position));
	}
}
