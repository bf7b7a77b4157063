/*
 * Shows text carried in the launching intent. When a second extra contains a given marker, it
 * starts another activity from a fixed action and URI. initActivity reads both extras, and the
 * second must be present or requireNonNull throws before setup ends. Pressing back also finishes
 * the task's affinity activities. The floating action button is kept above the bottom system inset
 * but does nothing on tap, and several static methods only forward to instance handlers.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.InsetsOutlineHelpers;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityDebugBinding;
import com.lorvavo.utils.Utils;

import java.util.Objects;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceStance) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // As in DayReadActivity, dark icons are used unless uiMode is exactly 33 (normal type,
        // night mode on).
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 25));
        binding.ctl.setSubtitle(stringDecrypt("", 25));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        Utils.applyViewOutline(binding.linear, 10);
        // The callback reapplies the FAB margins each time insets are dispatched, so the bottom
        // gap follows changes in the navigation bar.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> applyFabInsets(this, v, insets, initialPadding));
        binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 25)));
        String action = getIntent().getStringExtra(stringDecrypt("", 25));
        // A missing extra throws NullPointerException here, before the FAB listener below is set.
        Objects.requireNonNull(action);
        if (action.contains(stringDecrypt("", 25))) {
            // If starting the activity fails, for example because nothing handles the action, the
            // error is only logged and setup continues.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 25));
                intent.setData(Uri.parse(stringDecrypt("", 25)));
                startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        binding.fab.setOnClickListener(v -> ignoreClick(v));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After normal back handling, finishAffinity also closes the activities below this one in
        // the task that share its affinity.
        finishAffinity();
    }

    public static void onNavigateBack(DebugActivity instance, View v) { instance.onBackClicked(v); }

    public static void ignoreClick(View view) {
    }

    /**
     * Bridge from the insets lambda to the private instance method.
     */
    public static WindowInsetsCompat applyFabInsets(DebugActivity instance, View v, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding initialPadding) {
        return instance.applyInsets(v, insets, initialPadding);
    }

    // Keeps the FAB 20 units from the edges, lifted above the bottom system inset.
    private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding initialPadding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // Each margin is 20dp in pixels, and the bottom one adds the system bottom inset. At
        // density 2.75 with a 48px bar, that gives 55px on the other sides and 103px at the
        // bottom. Insets are returned unconsumed.
        layoutParams.setMargins((int) InsetsOutlineHelpers.dpToPx(20, this.context), (int) InsetsOutlineHelpers.dpToPx(20, this.context), (int) InsetsOutlineHelpers.dpToPx(20, this.context), insets.getSystemWindowInsetBottom() + ((int) InsetsOutlineHelpers.dpToPx(20, this.context)));
        return insets;
    }

    // Decodes an obfuscated hex string with a rolling XOR derived from the seed.
    public static String stringDecrypt(String input, int seed) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Uses the same scheme as DayReadActivity's decoders with its own constants. The first
            // byte is XORed with 0x56, and later bytes use key seed ^ 0x71; every call here passes
            // 25, giving key 0x68.
            byte key = (byte) (seed ^ 0x71);
            byte current = (byte) (bytes[0] ^ 0x56);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Input shorter than two characters makes bytes[0] throw, so the result is an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static overload that chains through applyFabInsets; the InitialPadding argument is passed on
     * but not used for the margins.
     */
    public static WindowInsetsCompat applyInsets(DebugActivity instance, View v, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding initialPadding) {
        return applyFabInsets(instance, v, insets, initialPadding);
    }

    /**
     * Forwards to the no-op ignoreClick.
     */
    public static void onActionClick(View view) {
        ignoreClick(view);
    }

    /**
     * Same as onNavigateBack: runs the back handling, which also finishes the affinity's
     * activities.
     */
    public static void onDebugClick(DebugActivity instance, View v) {
        instance.onBackClicked(v);
    }
}
