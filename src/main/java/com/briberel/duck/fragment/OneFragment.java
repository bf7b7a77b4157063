/*
 * Home screen. `onInitView` fills the titles from the static `FirstActivity.config` map and wires
 * the theme and search cards. `lazyLoad` builds the banner from `FirstActivity.banner` and the
 * tool list from `FirstActivity.homeTools`, so those must already be filled. A tool tap opens one
 * of three activities chosen by the row's type field. The theme picker saves the choice to shared
 * preferences and then restarts the activity. Static wrappers expose the private handlers to other
 * classes.
 */
package com.briberel.duck.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.SearchAppActivity;
import com.briberel.duck.activity.DebugActivity;
import com.briberel.duck.adapter.BannerAdapter;
import com.briberel.duck.adapter.HomeToolsAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentOneBinding;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;

public class OneFragment extends BaseFragment<FragmentOneBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity mActivity) {
        // `String.valueOf` turns a missing key into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 2))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 2))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 2))));
        Utils.setCardCorners(context, binding.cardOne, 12, 12, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // The returned value is used as a color resource id, resolved against the current theme. A
        // null result would throw on `intValue`.
        Integer barColor = BaseActivity.getBarColor(context);
        binding.appBarLayout.setBackgroundColor(getResources().getColor(barColor.intValue(), context.getTheme()));
        binding.drawer.setBackgroundColor(getResources().getColor(barColor.intValue(), context.getTheme()));
        binding.iconCard.setOnClickListener((v) -> showThemePicker(mActivity, v));
        binding.searchCard.setOnClickListener((v) -> openSearchPage(v));
    }

    @Override
    public void lazyLoad() {
        try {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            // Each pass rebuilds the banner with the items gathered so far, so after the loop the
            // banner holds every entry. With an empty banner list, no banner adapter is set.
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.kind = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 2)));
                bannerItem.target = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 2)));
                bannerItem.first = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 2)));
                // Uses a fallback value when a row lacks this field.
                bannerItem.second = String.valueOf(FirstActivity.banner.get(i).getOrDefault(stringDecrypt("", 2), stringDecrypt("", 2)));
                bannerItems.add(bannerItem);
                binding.banner.setAdapter(new BannerAdapter())
                        .setLifecycleRegistry(getLifecycle())
                        .create(bannerItems);
            }
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            HomeToolsAdapter adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            // The row is cast unchecked to `HashMap`; rows of another map type would throw
            // `ClassCastException` on tap.
            adapter.setOnItemClickListener((v, position, itemData) -> handleItemClick(v, (HashMap<String, Object>) itemData, position));
            binding.rv.setAdapter(adapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 2))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleItemClick(View v, HashMap<String, Object> itemData, int position) {
        // A row without a type field gets a default value. A type matching neither fixed value
        // below falls through to `DebugActivity`.
        String typeKey = String.valueOf(itemData.getOrDefault(stringDecrypt("", 2), stringDecrypt("", 2)));
        Intent intent;
        if (stringDecrypt("", 2).equals(typeKey)) {
            intent = new Intent(v.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 2), String.valueOf(itemData.get(stringDecrypt("", 2))));
        } else if (stringDecrypt("", 2).equals(typeKey)) {
            Uri uri = Uri.parse(String.valueOf(itemData.get(stringDecrypt("", 2))));
            intent = new Intent();
            // Builds an implicit intent from an action and a data URI. `startActivity` throws
            // `ActivityNotFoundException` if no app handles it, and nothing here catches that.
            intent.setAction(stringDecrypt("", 2));
            intent.setData(uri);
        } else {
            intent = new Intent(v.getContext(), DebugActivity.class);
            intent.putExtra(stringDecrypt("", 2), stringDecrypt("", 2) + itemData.get(stringDecrypt("", 2)));
        }
        startActivity(intent);
    }

    private void showThemePicker(FragmentActivity mActivity, View ignoredView) {
        // The stored index, 0 if none is saved, preselects a choice. Since there is no click
        // listener on the list, the choice is read only when the positive button is pressed.
        CharSequence[] themeNames = BaseActivity.themeTitle();
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
            .setPositiveButton(stringDecrypt("", 2), (dialogInterface, which) -> applyThemeChoice(mActivity, themeNames, dialogInterface, which))
            .setNegativeButton(stringDecrypt("", 2), null)
            .setSingleChoiceItems(themeNames, mActivity.getSharedPreferences(stringDecrypt("", 2), Context.MODE_PRIVATE).getInt(stringDecrypt("", 2), 0), null)
            .create();
        dialog.setTitle(stringDecrypt("", 2));
        dialog.show();
    }

    private void applyThemeChoice(FragmentActivity mActivity, CharSequence[] options, DialogInterface dialogInterface, int ignoredWhich) {
        // -1 means nothing is checked, and then nothing is saved or restarted.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            // Theme name and index go to the same preferences file in two separate edits.
            mActivity.getSharedPreferences(stringDecrypt("", 2), Context.MODE_PRIVATE)
                .edit()
                .putString(stringDecrypt("", 2), String.valueOf(options[checkedItemPosition]))
                .apply();
            mActivity.getSharedPreferences(stringDecrypt("", 2), Context.MODE_PRIVATE)
                .edit()
                .putInt(stringDecrypt("", 2), checkedItemPosition)
                .apply();
            // On API 31 and above, or when the uid is not an app uid, the activity is just
            // recreated. Otherwise `MainActivity` is restarted with a fade, and recreating is the
            // fallback if any step throws.
            if (Build.VERSION.SDK_INT >= 31 || !Process.isApplicationUid(Process.myUid())) {
                mActivity.recreate();
                return;
            }
            try {
                Bundle bundle = new Bundle();
                onSaveInstanceState(bundle);
                mActivity.finish();
                // The saved-state bundle is passed as the options argument of `startActivity`.
                startActivity(new Intent(context, MainActivity.class), bundle);
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (Throwable ignored) {
                mActivity.recreate();
            }
        }
    }

    private void openSearchPage(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key
    public static String stringDecrypt(String s, int key) {
        // Same scheme as in `MusicTwoFragment` but with different constants (0x39 and 0x12). Input
        // meant for one method does not decode with the other.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x39);
            byte value = (byte) (bytes[0] ^ 0x12);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry that runs the same routing as a tap on the tool list.
     */
    public static void handleItemClick(OneFragment a, View v, HashMap<String, Object> itemData, int position) {
        a.handleItemClick(v, itemData, position);
    }

    /**
     * Static entry that opens the same theme dialog as the icon card.
     */
    public static void showThemePicker(OneFragment a, FragmentActivity mActivity, View ignoredView) {
        a.showThemePicker(mActivity, ignoredView);
    }

    public static void openSearchPage(OneFragment a, View v) {
        a.openSearchPage(v);
    }
}
