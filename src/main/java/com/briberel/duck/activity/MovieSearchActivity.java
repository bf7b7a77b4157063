/*
 * A search screen: a list of title strings is read from FirstActivity's shared config, and each
 * search builds one MovieSearchFragment per title inside a ViewPager2 with matching tabs. Tapping
 * the FAB with a non-empty query rebuilds the fragments, adapter and TabLayoutMediator from
 * scratch. An empty query shows an error on the input layout, which is cleared on the next text
 * change. onItemSelected copies a picked result's map into extras for MovieDetailsActivity, which
 * reads them back with getStringExtra.
 */
package com.briberel.duck.activity;
import java.util.Map;
import android.content.Intent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMovieSearchBinding;
import com.lorvavo.utils.Utils;
import com.briberel.movie.fragment.MovieSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {

    /**
     * This holds a reference to FirstActivity's static map, not a copy, read when the activity is
     * constructed.
     */
    public HashMap<String, Object> config = FirstActivity.config1;
    /**
     * Cleared and refilled on each search, index-aligned with titles so that tab i labels fragment
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void onBackClick(View v) {
        onBackPressed();
    }

    // Keeps the FAB above the system navigation bar.
    private WindowInsetsCompat onApplyInsets(
            View v, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding initialPadding) {
        CoordinatorLayout.LayoutParams mlp =
                (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // The bottom margin is the 20 dp margin plus the bottom inset. If dpToPx(20) gives 55 and
        // the inset is 48, the bottom margin is 103 while the other sides stay 55.
        mlp.setMargins(
                (int) InsetsOutlineHelpers.dpToPx(20, context),
                (int) InsetsOutlineHelpers.dpToPx(20, context),
                (int) InsetsOutlineHelpers.dpToPx(20, context),
                insets.getSystemWindowInsetBottom() + (int) InsetsOutlineHelpers.dpToPx(20, context));
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

    @SuppressLint({"RestrictedApi", "NotifyDataSetChanged"})
    @Override
    public void initActivity(Bundle savedInstanceState) {

        // Same bar setup as the details screen: icons stay dark unless uiMode is exactly 33, and
        // init applies the settings.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        statusBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        statusBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        statusBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 56));
        binding.ctl.setSubtitle(stringDecrypt("", 56));
        binding.toolbar.setNavigationOnClickListener(
                v -> onBackClick(v));
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, (v, windowInsets, initialPadding) -> onApplyInsets(v, windowInsets, initialPadding));
        // Hides the search field once the app bar has collapsed by 90 px or more, with no
        // transition. INVISIBLE keeps the field's space.
        binding.appbar.addOnOffsetChangedListener(
                (appBarLayout, verticalOffset) ->
                        binding.textInputLayout.setVisibility(Math.abs(verticalOffset) >= 90 ? View.INVISIBLE : View.VISIBLE));

        // The config value is serialized to JSON and parsed back as ArrayList<String>, converting
        // whatever list type is stored into strings. If the entry is missing, Gson parses "null"
        // to null, and toArray throws NullPointerException.
        String[] str =
                ((ArrayList<String>) new Gson()
                        .fromJson(
                                new Gson().toJson(config.get(stringDecrypt("", 56))),
                                new TypeToken<ArrayList<String>>() {
                                }.getType())).toArray(new String[0]);
        titles.addAll(Arrays.asList(str));

        binding.textInputEditText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence str, int start, int before, int count) {
                        // Any typing clears the error set by an empty search.
                        binding.textInputLayout.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable e) {
                    }
                });

        binding.fab.setOnClickListener(
                v -> onSearchClick(v));
    }

    // Decodes an encoded string constant: hex pairs looked up in an alphabet, then chained XOR.
    public static String stringDecrypt(String string, int key) {
        try {
            int len = string.length() / 2;
            char[] a = string.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                b[i] =
                        (byte) ("".indexOf(a[2 * i]) << 4 | "".indexOf(a[2 * i + 1]));
            }
            byte k = (byte) (49 ^ key);
            b[0] = (byte) (b[0] ^ 88);
            for (int i = 1; i < len; i++) {
                b[i] = (byte) (b[i] ^ b[i - 1] ^ k);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void onSearchClick(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // The search proceeds only when Utils.hasWifiOrEthernet returns false; otherwise the
            // tap does nothing.
            if (!Utils.hasWifiOrEthernet()) {
                Utils.hideKeyboard(context, v);
                // The adapter is detached before fragments is cleared, so the pager never stays
                // bound to a list that is being emptied.
                binding.viewpager.setAdapter(null);
                fragments.clear();
                for (int i = 0; i < titles.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Each fragment receives part of its title, taken with Utils.substringBetween,
                    // plus the current query text.
                    bundle.putString(
                            stringDecrypt("", 56), Utils.substringBetween(titles.get(i), stringDecrypt("", 56), ""));
                    bundle.putString(
                            stringDecrypt("", 56), String.valueOf(binding.textInputEditText.getText()));
                    MovieSearchFragment mf = new MovieSearchFragment();
                    mf.setArguments(bundle);
                    fragments.add(mf);
                }
                ViewPager2Adapter viewPageAdapter = new ViewPager2Adapter(this, fragments);
                // Keeps two pages on each side of the current one alive, so up to five search
                // fragments can be loaded at once.
                binding.viewpager.setOffscreenPageLimit(2);
                binding.viewpager.setAdapter(viewPageAdapter);
                // A new mediator is attached on every search and fills the tabs from the new
                // adapter through onConfigureTab.
                new TabLayoutMediator(
                        binding.tab, binding.viewpager, (tab, position) -> onConfigureTab(tab, position))
                        .attach();
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 56));
        }
    }

    private void onConfigureTab(TabLayout.Tab tab, int position) {
        // titles.get(position) relies on titles and fragments having the same size and order, as
        // they are built in onSearchClick.
        tab.setText(Utils.substringBetween(titles.get(position), "", stringDecrypt("", 56)));
    }

    /**
     * Despite its name, this only forwards to onBackClick.
     */
    public static void handleClick(MovieSearchActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void invokeSearchClick(MovieSearchActivity activity, View v) {
        activity.onSearchClick(v);
    }

    /** Opens the details screen of a picked result, passing the result's fields as extras. */
    public static void onItemSelected(MovieSearchActivity activity, View view, HashMap<String, Object> data, int position) {
        // Every value is stringified, so a null entry arrives as "null". Keys are copied unchanged
        // for MovieDetailsActivity to read.
        Intent intent = new Intent(activity.context, MovieDetailsActivity.class);
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        activity.startActivity(intent);
    }
}
