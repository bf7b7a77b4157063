/*
 * Builds a tabbed pager of video fragments for one category chosen on the previous screen.
 * initActivity sets the title and subtitle from intent extras and requests a URL taken from
 * another extra while a loading dialog is shown. On success, the response's JSON object is parsed,
 * one of its fields is read as a list of maps, and each entry yields one tab title and one
 * ShixinVideoFragment whose arguments combine an intent extra with a value from that entry. Only
 * after the loop are the pager adapter and tab mediator attached, so tab titles and pages share
 * their positions.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityShixinVideoListBinding;
import com.briberel.duck.fragment.ShixinVideoFragment;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class ShixinVideoListActivity extends BaseActivity<ActivityShixinVideoListBinding> {

    /**
     * Static, so it is shared by every instance and overwritten by each successful response.
     */
    public static ArrayList<HashMap<String, Object>> list_fl = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();


    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 19) + MainActivity.task.get(stringDecrypt("", 19)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 19)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 19)));

        binding.toolbar.setNavigationOnClickListener(this::navigateBack);

        // Shows the loading dialog that both callbacks dismiss through Utils.dialog.
        HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
        request.url = getIntent().getStringExtra(stringDecrypt("", 19));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onError(Exception e) {
                // Only dismisses the dialog; the pager is left without an adapter and no tabs
                // appear.
                Utils.dialog.dismiss();
            }

            @Override
            public final void onSuccess(Object o) {
                String str = (String) o;
                Utils.dialog.dismiss();
                try {
                    // The field arrives from Gson as a generic structure, so it is serialized back
                    // to JSON and parsed again with the list type. Gson reads untyped JSON numbers
                    // as Double, so a value 5 later becomes the text "5.0" through String.valueOf.
                    list_fl = (ArrayList<HashMap<String, Object>>) new Gson().
                            fromJson(new Gson().toJson(((HashMap<String, Object>) new Gson()
                                    .fromJson(str, new TypeToken<HashMap<String, Object>>() {
                                    }.getType())).get(decryptString("")))
                                    , new TypeToken
                                            <ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                    // Titles and fragments are appended in the same iteration, keeping index i of
                    // both lists aligned for the mediator.
                    for (int i = 0; i < list_fl.size(); i++) {
                        strings.add(String.valueOf(list_fl.get(i).get(decryptString(""))));

                        Bundle bundle = new Bundle();
                        bundle.putString(decryptString(""), getIntent().getStringExtra(decryptString("")));
                        bundle.putString(decryptString(""), String.valueOf(list_fl.get(i).get(decryptString(""))));

                        ShixinVideoFragment fragment = new ShixinVideoFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    ViewPager2Adapter viewpager2adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);

                    // Keeps three pages on each side of the current one alive.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(viewpager2adapter);

                    // Tab text comes from strings by position, which relies on its order matching
                    // fragments.
                    new TabLayoutMediator(
                            binding.tab, binding.viewPager, (tab, position) -> tab.setText(strings.get(position))).attach();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same pairwise nibble decoding as stringDecrypt, but with a fixed key byte 77 and the
            // first byte XORed with 0x68.
            public static String decryptString(String str) {
                try {
                    int length = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
                    }
                    byte key = (byte) 77;
                    bytes[0] = (byte) (bytes[0] ^ 0x68);
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ key);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /** Plays the clicked video of a list page. */
    public void clickitem(HashMap<String, Object> item) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // Uses this class's stringDecrypt, so key 84 gives the key byte 0x54 ^ 0x29 = 0x7D here.
        intent.putExtra(stringDecrypt("", 84), String.valueOf(item.get(stringDecrypt("", 84))));
        intent.putExtra(stringDecrypt("", 84), String.valueOf(item.get(stringDecrypt("", 84))));
        startActivity(intent);
    }

    private void navigateBack(View _view) {
        onBackPressed();
    }

    /**
     * Same scheme as in ShixinVideoActivity, but with constants 0x29 and 0x67; for the key 19 used
     * in initActivity, 0x13 ^ 0x29 = 0x3A.
     */
    public static String stringDecrypt(String encodedString, int key) {
        try {
            int length = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte decryptionKey = (byte) (key ^ 0x29);

            byte firstByte = (byte) 0x67;
            bytes[0] = (byte) (bytes[0] ^ firstByte);

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ decryptionKey);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the live title list, so changes made by the caller also change the tab labels.
     */
    public static ArrayList<String> getTitles(ShixinVideoListActivity activity) {
        return activity.strings;
    }

    /**
     * Delegates to navigateBack, ignoring the refresh meaning of its name.
     */
    public static void onRefreshClick(ShixinVideoListActivity activity, View view) {
        activity.navigateBack(view);
    }
}
