/*
 * Collects a line of text, a text colour, a background colour and a slider size, then opens
 * WordBoardShowActivity with them as intent extras. Each colour dialog is seeded from its field,
 * and only a confirmed selection writes the field back and repaints its swatch. The values sent
 * are therefore the last confirmed colours or the initial white and black. The floating button
 * keeps 20dp margins, with the bottom margin raised by the system bottom inset.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWordBoardBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class WordBoardActivity extends BaseActivity<ActivityWordBoardBinding> {

    /**
     * Opaque white as an ARGB int (0xFFFFFFFF), the same fallback the receiver uses when this
     * extra is missing.
     */
    private int textColor = -1;

    /**
     * Opaque black (0xFF000000), which also matches the receiver's fallback.
     */
    private int backColor = -16777216;

    /**
     * Closing the dialog without a selection leaves textColor and its swatch unchanged.
     */
    private void onTextColorClick(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowPresets = false;
        builder.color = textColor;
        builder.showAlphaSlider = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                textColor = color;
                binding.textColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 17));
    }

    /**
     * Same flow as onTextColorClick, applied to backColor and its swatch.
     */
    private void onBackColorClick(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowPresets = false;
        builder.color = backColor;
        builder.showAlphaSlider = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                backColor = color;
                binding.backColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 17));
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    /**
     * Margins are in pixels, so 20dp is converted on each call, and the bottom adds the current
     * system-window bottom inset. Example: at density 2 with a 48px inset, the sides get 40px and
     * the bottom 88px. The insets are returned unconsumed.
     */
    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        layoutParams.setMargins(
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Truncates toward zero for the slider label, so 23.9 shows as 23.
     */
    public static String formatFloat(float value) {
        return String.valueOf((int) value);
    }

    /**
     * The four extras are the text, background colour, text colour and truncated slider size.
     * WordBoardShowActivity decodes its keys with a different seed, so each pair of keys must
     * decode to the same string, or the receiver falls back to its defaults.
     */
    private void onShowClick(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 17));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            Intent intent = new Intent(context, WordBoardShowActivity.class);
            intent.putExtra(stringDecrypt("", 17), String.valueOf(binding.textInputEditText.getText()));
            intent.putExtra(stringDecrypt("", 17), backColor);
            intent.putExtra(stringDecrypt("", 17), textColor);
            intent.putExtra(stringDecrypt("", 17), (int) binding.seekbar1.getValue());
            startActivity(intent);
        }
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String encoded, int seed) {
        // Unpacks two characters per byte, XORs the first byte with 0x73, then chains with key
        // seed ^ 0x72. The seed 17 used throughout this class gives key 0x63. Example: 0x74, 0x20
        // give 0x07, then 0x07^0x20^0x63 = 0x44.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x72);
            byte current = (byte) (bytes[0] ^ 0x73);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark icons are used unless uiMode is exactly 33, that is, night mode combined with the
        // normal UI type.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 17));
        binding.ctl.setSubtitle(stringDecrypt("", 17));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationBack);
        Utils.applyViewOutline(binding.linear, 10);
        // The callback runs again whenever the insets change; the initial padding it receives is
        // ignored.
        ViewUtils.doOnApplyWindowInsets(binding.fab, this::onApplyInsets);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.selectColor1.setOnClickListener(this::onTextColorClick);
        binding.selectColor2.setOnClickListener(this::onBackColorClick);
        binding.seekbar1.setLabelFormatter(WordBoardActivity::formatFloat);
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
            }
        });
        binding.fab.setOnClickListener(this::onShowClick);
    }

    public static WindowInsetsCompat onApplyInsets(WordBoardActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return activity.onApplyInsets(view, insets, initialPadding);
    }

    public static void onNavigationClick(WordBoardActivity activity, View view) {
        activity.onNavigationBack(view);
    }

    public static void onShowClick(WordBoardActivity activity, View view) {
        activity.onShowClick(view);
    }
}
