/*
 * Sets up the sniffer screen on start and rebuilds its pages whenever a new URL arrives.
 * initActivity styles the system bars, wires the search field and opens the URL from the intent.
 * openPage resets the title and fragment lists, builds four fresh fragments and reattaches a tab
 * mediator. onEditorAction reopens from typed text after destroying the old web view. The two
 * lists are shared state that tab setup reads by position, so they must be filled before the
 * mediator attaches.
 */
package com.lorvavo.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.fragment.SniffAudioFragment;
import com.briberel.duck.fragment.SniffImageFragment;
import com.briberel.duck.fragment.SniffVideoFragment;
import com.briberel.duck.fragment.SniffWebFragment;

import app.dispatch.EventRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource sniffer for one page: the URL comes in the intent (or from the search field) and is
 * opened in the web tab; images, videos and audio found on it fill the other three tabs. It is a
 * SearchActivity so the sniff fragments find their host as they do there.
 */
public class SniffActivity extends SearchActivity {

    /**
     * Refilled by openPage; the insertion order sets the tab order: web, image, video, audio.
     */
    private final List<Fragment> sniffFragments = new ArrayList<>();

    /**
     * One title per tab, indexed by the same position as sniffFragments and read by
     * onConfigureTab.
     */
    private final List<String> sniffTitles = new ArrayList<>();

    /**
     * Kept so the previous mediator can be detached before a new one is attached on each openPage.
     */
    private TabLayoutMediator tabMediator;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(2131034186);
        immersionBar.navigationBarColor(2131034186);
        // Dark status bar font and dark navigation icons are used unless uiMode is exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.switchButton.setVisibility(View.GONE);
        // On this screen the search text acts as a back button.
        binding.searchText.setOnClickListener(view -> onBackPressed());
        binding.searchEdit.setOnEditorActionListener(new SearchEditorListener(this, 1));
        // A missing extra gives null, which openPage treats like an empty URL, so the tabs stay
        // hidden.
        String url = getIntent().getStringExtra(stringDecrypt("", 88));
        binding.searchEdit.setText(url);
        openPage(url);
    }

    /** Starts sniffing a page: four fresh tabs, the web one loading url. */
    private void openPage(String url) {
        if (TextUtils.isEmpty(url)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        }
        binding.tabs.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        sniffTitles.clear();
        sniffFragments.clear();
        for (int i = 0; i < 4; i++) {
            sniffTitles.add(stringDecrypt("", 88));
        }
        sniffWebFragment = new SniffWebFragment(url);
        sniffImageFragment = new SniffImageFragment();
        sniffVideoFragment = new SniffVideoFragment();
        sniffAudioFragment = new SniffAudioFragment();
        sniffFragments.add(sniffWebFragment);
        sniffFragments.add(sniffImageFragment);
        sniffFragments.add(sniffVideoFragment);
        sniffFragments.add(sniffAudioFragment);
        // Keeps all four fragments alive off screen rather than recreating them, so results
        // gathered in one tab remain while another is shown.
        binding.viewpager.setOffscreenPageLimit(sniffFragments.size());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, sniffFragments));
        // Swiping is turned off, so pages change only when a tab is selected.
        binding.viewpager.setUserInputEnabled(false);
        // Null only before the first page opens. Detaching first stops the old mediator from
        // driving the tabs for the replaced adapter.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        tabMediator = new TabLayoutMediator(binding.tabs, binding.viewpager, new EventRouter(4, this));
        tabMediator.attach();
    }

    /**
     * Positions run from 0 to three, matching sniffTitles because both lists are filled together
     * in openPage.
     */
    public static void onConfigureTab(SniffActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.sniffTitles.get(position));
    }

    public static boolean onEditorAction(SniffActivity activity, TextView textView, int actionId, KeyEvent keyEvent) {
        // Only search and go are handled. Returning false leaves other actions, such as next or
        // done, to their default behavior.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        String url = String.valueOf(textView.getText()).trim();
        // Blank input, after trimming, is consumed but ignored, so the current page stays in
        // place.
        if (!TextUtils.isEmpty(url)) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and then the keyboard is simply left open.
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
            }
            // The old web view is destroyed before its fragment is replaced, so the previous page
            // stops. Null means no page has been opened yet.
            if (activity.sniffWebFragment != null) {
                activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
            }
            activity.openPage(url);
        }
        return true;
    }
}
