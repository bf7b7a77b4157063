/*
 * Hosts a search screen where a category picked from a pop-up switch list decides which set of
 * result pages a query opens in. Typing changes the label of the searchText button and hides the
 * result area when the field is cleared. Tapping that button or pressing the keyboard's search key
 * hides the keyboard and calls switchTab with the switch button's label and the query. switchTab
 * clears the shared titles and fragments lists, refills them for the matching category, and binds
 * them to the ViewPager2 through a new adapter and a TabLayoutMediator that names each tab from
 * titles by position. Back and destroy handling reach into the web page fragment kept in a field.
 */
package com.lorvavo.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.SwitchListAdapter;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySearchBinding;
import com.briberel.duck.fragment.HlxAppFragment;
import com.briberel.duck.fragment.HlxSqAppFragment;
import com.briberel.duck.fragment.MusicOneFragment;
import com.briberel.duck.fragment.MusicTwoFragment;
import com.briberel.duck.fragment.SniffAudioFragment;
import com.briberel.duck.fragment.SniffImageFragment;
import com.briberel.duck.fragment.SniffVideoFragment;
import com.briberel.duck.fragment.SniffWebFragment;
import com.briberel.duck.fragment.StickerFragment;
import com.briberel.duck.fragment.VxatAppFragment;
import com.briberel.duck.fragment.WallFragment;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View state lives in binding, inherited from BaseActivity. The public fragment fields below are
 * replaced by each search that opens results for their category, so they point at the pages last
 * built for it.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Stays set after a different category is searched, so onBackPressed also checks the switch
     * button's label before using it; onDestroy releases its web view.
     */
    public SniffWebFragment sniffWebFragment;

    public SniffImageFragment sniffImageFragment;

    public SniffVideoFragment sniffVideoFragment;

    public SniffAudioFragment sniffAudioFragment;

    public WallFragment wallFragment1;

    public WallFragment wallFragment2;

    public StickerFragment stickerFragment;

    public MusicOneFragment musicOneFragment;

    public MusicTwoFragment musicTwoFragment;

    public VxatAppFragment vxatAppFragment;

    public HlxAppFragment hlxAppFragment;

    public HlxSqAppFragment hlxSqAppFragment;

    /**
     * Pages for the pager. Index i must line up with titles at index i, because the mediator names
     * tab i from titles.get(i). switchTab clears and refills both lists in place.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private void initData() {

    }

    /**
     * Runs when the switch layout itself is tapped. It hides the panel and animates from the card
     * back to the switch button, the reverse of the argument order used in showSwitchPanel.
     */
    public static void hideSwitchPanelFromClick(SearchActivity searchActivity, View view) {
        searchActivity.binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(searchActivity.binding.getRoot(), searchActivity.binding.switchCard, searchActivity.binding.switchButton);
    }

    /**
     * Tab text comes from titles by position, so a position past the end of titles throws
     * IndexOutOfBoundsException. The four configureTabTitle variants share this body and differ
     * only in which switchTab branch attaches them.
     */
    private static void configureTabTitle1(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        tab.setText(searchActivity.titles.get(position));
    }

    private static void configureTabTitle2(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        tab.setText(searchActivity.titles.get(position));
    }

    private static void configureTabTitle3(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        tab.setText(searchActivity.titles.get(position));
    }

    private static void configureTabTitle4(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        tab.setText(searchActivity.titles.get(position));
    }

    public static void showSwitchPanel(SearchActivity searchActivity, View view) {
        // Closes the soft keyboard first, and only when the input manager reports it active,
        // before the panel is shown and animated out of the switch button.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 87));
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        searchActivity.binding.switchLayout.setVisibility(View.VISIBLE);
        Utils.animateViewTransition(searchActivity.binding.getRoot(), searchActivity.binding.switchButton, searchActivity.binding.switchCard);
    }

    /**
     * searchText acts as both a search and a cancel button, because the TextWatcher in
     * initActivity rewrites its label as the query changes. When the label equals the text
     * returned by stringDecrypt, the tap runs a search with the current category and query. Any
     * other label makes the tap act like Back.
     */
    private static void onSearchButtonClick(SearchActivity searchActivity, View view) {
        if (searchActivity.binding.searchText.getText().equals(stringDecrypt("", 87))) {
            // Checks that the label is non-empty before hiding the keyboard and building results.
            if (!TextUtils.isEmpty(String.valueOf(searchActivity.binding.searchText.getText()))) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 87));
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                searchActivity.binding.tabs.setVisibility(View.VISIBLE);
                // The first argument is the category label shown on the switch button, the second
                // is the query typed in searchEdit.
                searchActivity.switchTab(String.valueOf(searchActivity.binding.switchButton.getText()), String.valueOf(searchActivity.binding.searchEdit.getText()));
            }
        } else {
            searchActivity.onBackPressed();
        }
    }

    /**
     * Handles a tap on a switch-list row. It closes the panel and copies the row's map values into
     * the switch button text and the edit hint. It then marks the row selected and rebuilds the
     * results for the new category with the query already typed, so an existing query is searched
     * again at once.
     */
    public static void onSwitchItemSelected(SearchActivity searchActivity, SwitchListAdapter switchListAdapter, View view, HashMap hashMap, int position) {
        searchActivity.binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(searchActivity.binding.getRoot(), searchActivity.binding.switchCard, searchActivity.binding.switchButton);
        searchActivity.binding.switchButton.setText(String.valueOf(hashMap.get(stringDecrypt("", 87))));
        searchActivity.binding.searchEdit.setHint(String.valueOf(hashMap.get(stringDecrypt("", 87))));
        switchListAdapter.setSelection(position);
        searchActivity.switchTab(String.valueOf(hashMap.get(stringDecrypt("", 87))), String.valueOf(searchActivity.binding.searchEdit.getText()));
    }

    // Decodes a hex string, then undoes a rolling XOR keyed by the seed
    public static String stringDecrypt(String encoded, int seed) {
        // Each pair of characters becomes one byte: the first character's position in the lookup
        // alphabet gives the high nibble, the second's gives the low nibble, and an odd trailing
        // character is dropped. For seed 87 the key is 87 ^ 0x75 = 0x22. Byte 0 is XORed with 30,
        // and each later byte with the already decoded byte before it and the key, so bytes must
        // be handled in order. Any exception, such as input under two characters making output[0]
        // out of range, is printed and yields an empty string.
        try {
            char[] data = encoded.toCharArray();
            final int len = data.length / 2;
            final byte[] output = new byte[len];
            for (int i = 0; i < len; i++) {
                final int p = i * 2;
                output[i] = (byte) ("".indexOf(data[p]) << 4 | "".indexOf(data[p + 1]));
            }
            final byte key = (byte) (seed ^ 0x75);
            byte last = (byte) (output[0] ^ 30);
            output[0] = last;
            for (int i = 1; i < len; i++) {
                final byte next = (byte) (output[i] ^ last ^ key);
                output[i] = next;
                last = next;
            }
            return new String(output, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Rebuilds the result pages, where search is the category label and tab is the query. An empty
     * query hides the tabs and pager and leaves both lists empty. Otherwise each if compares
     * search with a stringDecrypt label. On a match it fills titles and fragments in the same
     * order, keeps every page alive through the offscreen limit, installs a new ViewPager2Adapter
     * and attaches a new TabLayoutMediator.
     */
    private void switchTab(String search, String tab) {
        // The lists are cleared before the query check, so an empty query leaves no stale titles
        // or pages from an earlier search.
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(tab)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            if (search.equals(stringDecrypt("", 87))) {
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                // Only this page receives the query; the other three pages are built with no
                // arguments.
                sniffWebFragment = new SniffWebFragment(tab);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter tab1Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(tab1Adapter);
                // Swiping is turned off for this category only, so its pages change by tapping
                // tabs. The other branches allow swiping.
                binding.viewpager.setUserInputEnabled(false);
                new TabLayoutMediator(binding.tabs, binding.viewpager, (tabItem, position) -> configureTabTitle1(this, tabItem, position)).attach();
            }
            if (search.equals(stringDecrypt("", 87))) {
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                musicOneFragment = new MusicOneFragment(tab);
                musicTwoFragment = new MusicTwoFragment(tab);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter tab1Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(tab1Adapter);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, (tabItem, position) -> configureTabTitle2(this, tabItem, position)).attach();
            }
            if (search.equals(stringDecrypt("", 87))) {
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                // Both wall pages get the same query and differ only in the boolean flag.
                wallFragment1 = new WallFragment(tab, false);
                wallFragment2 = new WallFragment(tab, true);
                stickerFragment = new StickerFragment(tab);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter tab1Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(tab1Adapter);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, (tabItem, position) -> configureTabTitle3(this, tabItem, position)).attach();
            }
            if (search.equals(stringDecrypt("", 87))) {
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                titles.add(stringDecrypt("", 87));
                vxatAppFragment = new VxatAppFragment(tab);
                hlxAppFragment = new HlxAppFragment(tab);
                hlxSqAppFragment = new HlxSqAppFragment(tab);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter vxatViewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(vxatViewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                new TabLayoutMediator(binding.tabs, binding.viewpager, (tabItem, position) -> configureTabTitle4(this, tabItem, position)).attach();
            }
        }
    }

    /**
     * Hands the activity's view binding to callers outside it.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Only a search builds the result tabs, so a rebuilt screen starts afresh: pages the system
        // brought back would hang unlinked from the fields and the pager that the next search sets up.
        if (savedInstanceState != null) savedInstanceState.clear();
        // Bar styling is set up step by step and takes effect only when init() runs at the end.
        // Both bars share one colour resource.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(2131034186);
        immersionBar.navigationBarColor(2131034186);
        // uiMode is compared as a whole value, not masked, so dark icons stay for every value
        // other than exactly 33. Both bars use the same test.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query swaps the search button label, animates the app bar and hides the
                // tabs and pager. A non-empty one only swaps the label. onSearchButtonClick
                // compares against this label.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decode(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decode(""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Uses the same pair-to-byte and rolling XOR steps as stringDecrypt. The key is fixed
            // at 0x63 and the first byte is XORed with 95, instead of a seed-derived key and 30.
            public static String decode(String encoded) {
                try {
                    char[] data = encoded.toCharArray();
                    final int len = data.length / 2;
                    final byte[] output = new byte[len];
                    for (int i = 0; i < len; i++) {
                        final int p = i * 2;
                        output[i] = (byte) ("".indexOf(data[p]) << 4 | "".indexOf(data[p + 1]));
                    }
                    final int key = 0x63;
                    byte last = (byte) (output[0] ^ 95);
                    output[0] = last;
                    for (int i = 1; i < len; i++) {
                        final byte next = (byte) (output[i] ^ last ^ key);
                        output[i] = next;
                        last = next;
                    }
                    return new String(output, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

            }
        });
        // Three parallel six-entry arrays; entry i of each goes into row i of the switch list.
        String[] ss1 = {stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87)};
        String[] ss2 = {stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87)};
        String[] ss3 = {stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87),
                stringDecrypt("", 87)};
        ArrayList<HashMap<String, Object>> listitem = new ArrayList<>();
        // The loop bound is ss1.length, so ss2 and ss3 must be at least as long. Each row map
        // stores one value from each array under its own stringDecrypt key, and
        // onSwitchItemSelected reads rows back through these keys.
        for (int i = 0; i < ss1.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 87), ss1[i]);
            map.put(stringDecrypt("", 87), ss2[i]);
            map.put(stringDecrypt("", 87), ss3[i]);
            listitem.add(map);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(listitem);
        switchListAdapter.setOnItemClickListener((view, position, data) -> onSwitchItemSelected(this, switchListAdapter, view, (HashMap) data, position));
        binding.switchRv.setAdapter(switchListAdapter);
        // Tapping the layout around the card closes the panel, the switch button opens it, and
        // searchText runs onSearchButtonClick.
        binding.switchLayout.setOnClickListener(view -> hideSwitchPanelFromClick(this, view));
        binding.switchButton.setOnClickListener(view -> showSwitchPanel(this, view));
        binding.searchText.setOnClickListener(view -> onSearchButtonClick(this, view));
        // The keyboard search key repeats the search path of onSearchButtonClick, gated on
        // searchText's label being non-empty. It returns true to consume the action; other actions
        // return false and get default handling.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 87));
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });
        // Builds results for the starting category and query; with an empty query this only hides
        // the tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web page history. That happens only when the switch label matches,
        // a web page fragment exists, the pager shows page 0 where that fragment sits, and its
        // WebView can go back. Otherwise the default back runs and finish() closes the screen.
        if (binding.switchButton.getText().equals(stringDecrypt("", 87)) && sniffWebFragment != null && binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView of the last web page fragment built, before the framework teardown.
        // The field is null when no such search ran.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    /**
     * Behaves exactly like tapping searchText.
     */
    public static void onNavigationClick(SearchActivity searchActivity, View view) {
        onSearchButtonClick(searchActivity, view);
    }

    /**
     * Sets tab text from titles through configureTabTitle1.
     */
    public static void configureTab(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        configureTabTitle1(searchActivity, tab, position);
    }

    /**
     * Despite its name, this only sets the tab text from titles, through configureTabTitle2.
     */
    public static void onTabSelected(SearchActivity searchActivity, TabLayout.Tab tab, int position) {
        configureTabTitle2(searchActivity, tab, position);
    }
}
