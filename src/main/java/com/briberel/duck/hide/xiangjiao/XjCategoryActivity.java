/*
 * Builds a tabbed category screen from a server response. On start it shows a loading dialog and
 * fires one request whose URL is a decoded prefix followed by the current time. On success the
 * JSON body is read into nested maps, each entry of a list yields a tab title and an
 * XjListFragment carrying an argument, and the pager and tab strip are attached. The fields
 * fragments and strings are filled in parallel, and the loading flag makes sure tabs are built
 * only once.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;
import android.support.v4.media.LoadingRequestHelpers;
import android.view.View;

import androidx.activity.result.ListTabRefreshCallbackHub;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjCategoryBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class XjCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {

    /**
     * Replaced with the parsed list on each successful response that contains a data map.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Index i here and index i in strings describe the same tab.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, exposed by reference through getTitles.
     */
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Stays true until the first successful build of the tabs, so a response that stops at the
     * null check leaves it true.
     */
    private boolean loading = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 即 UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL（夜间模式）
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 70));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new MultiScreenClickDispatcher(26, this));
        // Both callback paths dismiss Utils.dialog, so the loading dialog is closed whether the
        // request succeeds or fails.
        HttpRequest request = LoadingRequestHelpers.showLoadingAndNewRequest(context);
        // Appending the current millisecond count makes every request URL different.
        request.url = stringDecrypt("", 70) + System.currentTimeMillis();
        request.execute().enqueue(new BodyConverter(2) {

            @Override
            public final void onSuccess(Object result) {
                String Msg = (String) result;
                Utils.dialog.dismiss();
                // Animates the layout change caused by the pages and tabs being added below.
                TransitionManager.beginDelayedTransition(binding.getRoot(),
                        new AutoTransition());
                // The body is parsed into a map, then the value under one key is written back to
                // JSON and parsed again. This round trip turns the generic nested object Gson
                // produces into a HashMap of the requested type.
                HashMap<String, Object> Map = (new Gson()).fromJson(Msg,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                HashMap<String, Object> dataMap = new Gson().fromJson(
                        (new Gson()).toJson(Map.get(stringDecrypt5("")))
                        ,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                // If that key is missing or null, parsing yields null and nothing is built. The
                // dialog is already closed by this point.
                if (dataMap == null) return;
                listmap = (new Gson()).fromJson(new Gson().toJson(dataMap.get(stringDecrypt5(""))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());

                if (loading) {
                    // The list is parsed again from dataMap instead of reusing listmap, so each
                    // item is a fresh HashMap.
                    for (HashMap<String, Object> item : (ArrayList<HashMap<String, Object>>) (new Gson()).fromJson(
                            new Gson().toJson(dataMap.get(stringDecrypt5(""))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType())) {
                        // String.valueOf turns a missing field into the text "null" rather than
                        // throwing, so the tab and its fragment argument still get a value.
                        strings.add(String.valueOf(item.get(stringDecrypt5(""))));
                        Bundle args = new Bundle();
                        args.putString(stringDecrypt5(""),
                                String.valueOf(item.get(stringDecrypt5(""))));
                        XjListFragment homeFragment = new XjListFragment();
                        homeFragment.setArguments(args);
                        fragments.add(homeFragment);
                    }
                    ViewPager2Adapter adapter = new ViewPager2Adapter(((FragmentActivity) context),
                            fragments);
                    // Keeps up to three pages on each side of the current one alive while swiping.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(adapter);
                    // Tab titles come from a callback hub built with code 22 around a title source
                    // for this activity, and attach() links tab selection and page position.
                    new TabLayoutMediator(binding.tab,
                            binding.viewPager, new ListTabRefreshCallbackHub(22, new XjCategoryActivityTabTitleSource(XjCategoryActivity.this))).attach();
                    // Clearing the flag stops any later success from appending duplicate fragments
                    // and titles.
                    loading = false;
                }
            }

            // Uses the same decoding scheme as stringDecrypt, but with a fixed salt of 10 and a
            // first-byte key of 0x5E.
            public static String stringDecrypt5(String encryptedHex) {
                try {
                    int length = encryptedHex.length() / 2;
                    char[] chars = encryptedHex.toCharArray();
                    byte[] encryptedBytes = new byte[length];

                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        encryptedBytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
                    }

                    // The salt is used as given here; it is not mixed with another constant as it
                    // is in stringDecrypt.
                    byte salt = 10;
                    byte decryptedByte = (byte) (encryptedBytes[0] ^ 0x5E);
                    encryptedBytes[0] = decryptedByte;

                    for (int i = 1; i < length; i++) {
                        decryptedByte = (byte) (decryptedByte ^ encryptedBytes[i] ^ salt);
                        encryptedBytes[i] = decryptedByte;
                    }

                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // On failure only the dialog is closed; no tabs are built and loading stays true.
                Utils.dialog.dismiss();
            }
        });
    }

    private void handleNavigationClick(View View) {
        onBackPressed();
    }

    // 供监听器分发类调用
    public static void dispatchNavigationClick(XjCategoryActivity activity, View view) {
        activity.handleNavigationClick(view);
    }

    /**
     * Uses the same chained XOR scheme as stringDecrypt5, with salt byte salt ^ 0x2D and
     * first-byte key 0x24. For salt 70 the salt byte is 0x46 ^ 0x2D = 0x6B.
     */
    public static String stringDecrypt(String encryptedHex, int salt) {
        try {
            int length = encryptedHex.length() / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                encryptedBytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
            }

            byte saltByte = (byte) (salt ^ 0x2D);
            byte decryptedByte = (byte) (encryptedBytes[0] ^ 0x24);
            encryptedBytes[0] = decryptedByte;

            for (int i = 1; i < length; i++) {
                decryptedByte = (byte) (decryptedByte ^ encryptedBytes[i] ^ saltByte);
                encryptedBytes[i] = decryptedByte;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the live list, so titles added later in onSuccess are visible to anyone already
     * holding it.
     */
    public static ArrayList<String> getTitles(XjCategoryActivity activity) {
        return activity.strings;
    }

    /**
     * Same behaviour as dispatchNavigationClick, kept as a second static entry point.
     */
    public static void handleClick(XjCategoryActivity activity, View view) {
        activity.handleNavigationClick(view);
    }
}
