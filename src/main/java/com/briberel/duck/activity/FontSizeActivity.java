/*
 * Lets the user pick one of five scale values (0.7 to 1.3) on a toggle group and write it into a
 * system float setting, or reset that setting to 1.0. initActivity styles the bars, hides the
 * permission card when the permission is already held, registers the toggle listener and then
 * pre-checks the button matching the current setting. The toggle listener keeps the pick in
 * selectedScale, which the apply button later writes. Both write buttons first check the
 * permission and show a toast instead when it is missing. Every literal text, permission name and
 * setting key comes from stringDecrypt.
 */
package com.briberel.duck.activity;
import com.google.android.material.button.MaterialButtonToggleGroup;

import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityFontSizeBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {

    /**
     * One-element array holding the scale chosen on the toggle group; it starts at 1 and changes
     * only in onScaleChecked, so applying before any pick writes 1.0.
     */
    private final Float[] selectedScale = {1f};

    /**
     * Builds a permission request for the decoded permission, with a message and a callback; the
     * card is hidden only from inside that callback.
     */
    private void onPreviewClick(View view) {
        PermissionRequester requester = new PermissionRequester(FontSizeActivity.this);
        requester.addPermission(stringDecrypt("", 39));
        requester.setMessage(
            stringDecrypt(
                "", 39));
        requester.setCallback(
            new PermissionCallback() {
                @Override
                public final void onPermissionGranted(@NonNull ArrayList arrayList, boolean z) {
                    // The card is hidden, with an animated layout change, only when the boolean
                    // flag passed to the granted callback is true.
                    if (z) {
                        TransitionManager.beginDelayedTransition(
                            binding.getRoot(),
                            new AutoTransition());
                        binding.qxCard.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onPermissionDenied(@NonNull ArrayList arrayList, boolean z) {
                    // On denial the settings screen is opened only when the flag is true;
                    // otherwise nothing happens.
                    if (z) PermissionRequester.openSettings(FontSizeActivity.this, arrayList);
                }
            });
    }

    /**
     * Status-bar fonts and navigation icons are drawn dark unless uiMode equals exactly night-yes
     * combined with the normal UI type.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is night mode combined with the normal UI type
        immersionBar.statusBarDarkFont(
            getResources().getConfiguration().uiMode
                != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(
            getResources().getConfiguration().uiMode
                != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(
            stringDecrypt(
                "", 39));
        binding.ctl.setSubtitle(
            stringDecrypt(
                "", 39));
        binding.toolbar.setNavigationOnClickListener(
            v -> {
                FontSizeActivity.this.onBackPressed();
            });
        Utils.applyViewOutline(binding.linear, 10);
        // If the permission is already held at start-up, the request card is never shown.
        if (PermissionRequester.hasPermission(
            FontSizeActivity.this, stringDecrypt("", 39)))
            binding.qxCard.setVisibility(View.GONE);
        // The listener must be registered before the checks below, because toggle.check fires it
        // and that is what copies the current setting into selectedScale.
        binding.toggle.addOnButtonCheckedListener(
            this::onScaleChecked);
        // Exact float comparison: a stored 0.85 reads back as 0.85f and checks the small button,
        // while a value such as 0.9 matches none, leaving no button checked and selectedScale at
        // 1.
        try {
            if (Settings.System.getFloat(
                    getContentResolver(),
                    stringDecrypt("", 39))
                == 0.7f)
                binding.toggle.check(R.id.quite_small);
            if (Settings.System.getFloat(
                    getContentResolver(),
                    stringDecrypt("", 39))
                == 0.85f)
                binding.toggle.check(R.id.small);
            if (Settings.System.getFloat(
                    getContentResolver(),
                    stringDecrypt("", 39))
                == 1.0f)
                binding.toggle.check(R.id.standard);
            if (Settings.System.getFloat(
                    getContentResolver(),
                    stringDecrypt("", 39))
                == 1.15f)
                binding.toggle.check(R.id.big);
            if (Settings.System.getFloat(
                    getContentResolver(),
                    stringDecrypt("", 39))
                == 1.3f)
                binding.toggle.check(R.id.quite_big);
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting throws on the first read, so the remaining comparisons are skipped
            // and nothing is pre-checked.
            e.printStackTrace();
        }
        binding.qx.setOnClickListener(
            v -> onPreviewClick(v));
        binding.button1.setOnClickListener(
            this::restoreDefaultScale);
        binding.button2.setOnClickListener(
            this::applyScale);
    }

    /**
     * Reads the input as pairs of characters, each pair giving one byte from two 4-bit alphabet
     * indexes, then unchains the bytes with XOR; any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int flag) {
        try {
            byte[] data = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] =
                    (byte)(("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            // With flag 39 the key is 39 ^ 99 = 68.
            byte key = (byte)(flag ^ 99);
            byte prev = data[0];
            prev = (byte)(prev ^ 62);
            data[0] = prev;
            for (int i = 1; i < data.length; i++) {
                // Each byte is XORed with the previously decoded byte and the key, so for bytes
                // 0x10, 0x20 and flag 39 the output is 0x10 ^ 62 = 0x2E, then 0x20 ^ 0x2E ^ 0x44 =
                // 0x4A.
                prev = (byte)(data[i] ^ prev ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only check events update the value; uncheck events are ignored, so the last checked button
     * wins.
     */
    private void onScaleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (isChecked) {
                    if (checkedId == R.id.quite_small) selectedScale[0] = 0.7f;
                    if (checkedId == R.id.small) selectedScale[0] = 0.85f;
                    if (checkedId == R.id.standard) selectedScale[0] = 1f;
                    if (checkedId == R.id.big) selectedScale[0] = 1.15f;
                    if (checkedId == R.id.quite_big) selectedScale[0] = 1.3f;
                }
            }

    /**
     * Writes 1.0 to the setting when the permission is held, otherwise shows a toast; a failed
     * write is only printed.
     */
    private void restoreDefaultScale(View v) {
                if (PermissionRequester.hasPermission(
                    FontSizeActivity.this, stringDecrypt("", 39)))
                    try {
                        Settings.System.putFloat(
                            getContentResolver(),
                            stringDecrypt("", 39),
                            1.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } else
                    Toast.makeText(
                            context,
                            stringDecrypt("", 39),
                            Toast.LENGTH_SHORT)
                        .show();
            }

    /**
     * Same flow as restoreDefaultScale but writes the value last picked on the toggle group.
     */
    private void applyScale(View v) {
                if (PermissionRequester.hasPermission(
                    FontSizeActivity.this, stringDecrypt("", 39)))
                    try {
                        Settings.System.putFloat(
                            getContentResolver(),
                            stringDecrypt("", 39),
                            selectedScale[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } else
                    Toast.makeText(
                            context,
                            stringDecrypt("", 39),
                            Toast.LENGTH_SHORT)
                        .show();
            }

    /**
     * Static forwarders that call the private handlers on the given activity instance.
     */
    public static void onScaleToggled(FontSizeActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.onScaleChecked(group, checkedId, isChecked);
    }

    public static void onRestoreDefaultClick(FontSizeActivity activity, View v) {
        activity.restoreDefaultScale(v);
    }

    public static void onApplyClick(FontSizeActivity activity, View v) {
        activity.applyScale(v);
    }
}
