/*
 * Sets up a screen for configuring scrolling text: the user types the text, picks text and
 * background colours from picker dialogs, and sets size and speed with two sliders. Each change is
 * pushed straight into the preview view binding.mv, so the preview tracks the current settings.
 * The chosen colours live in the two instance fields and are read and written only through the
 * static accessor pairs. The button runs showLed, which rejects empty text by showing an error;
 * otherwise it opens LedShowActivity with the text, colours, speed and size packed into intent
 * extras.
 */
package com.briberel.duck.activity;

import android.view.View;
import com.google.android.material.slider.Slider;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.google.android.material.slider.LabelFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLedBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class LedActivity extends BaseActivity<ActivityLedBinding> {

    /**
     * The current colours start as white text on black. They change only in the picker callbacks
     * and are read back for the preview and the intent extras.
     */
    private int textColor = Color.WHITE, backColor = Color.BLACK;

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from k.
    public static String stringDecrypt(String in, int k) {
        try {
            // Two hex characters make one byte, so a trailing odd character is ignored.
            int n = in.length() / 2;
            byte[] out = new byte[n];
            char[] c = in.toCharArray();
            for (int i = 0; i < n; i++)
                out[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            byte l = (byte) (k ^ 0x56);
            // Only the first byte gets the fixed mask. Each later byte is XORed with the
            // previously decoded byte and l, so decoding must run in order from index 0.
            byte t = out[0];
            t ^= 0x5c;
            out[0] = t;
            for (int i = 1; i < n; i++) {
                t = (byte) (t ^ out[i] ^ l);
                out[i] = t;
            }
            String res = new String(out, "");
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(LedActivity.stringDecrypt("", 11));
        binding.ctl.setSubtitle(LedActivity.stringDecrypt("", 11));
        binding.toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        Utils.applyViewOutline(binding.linear, 10);
        binding.mv.setContent(LedActivity.stringDecrypt("", 11));
        binding.mv.setTextColor(textColor);
        // The cast binds tighter than the shift, so the slider value is truncated and then halved:
        // 120.0 becomes 120, then 60. The preview gets half size, while showLed sends the full
        // value.
        binding.mv.setTextSize((int) binding.seekbar1.getValue() >> 1);
        binding.mv.setTextSpeed(binding.seekbar2.getValue());
        binding.mv.setBackgroundColor(backColor);
        // This first watcher copies the whole text into the preview after every edit.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());
            }
        });
        // Each click builds a fresh dialog seeded with the current text colour. The listener
        // stores the picked colour in the field first, then updates the swatch, and the preview
        // reads the colour back through the getter.
        binding.selectColor1.setOnClickListener((v) -> {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.dialogType = 0;
            builder.allowCustom = false;
            builder.color = textColor;
            builder.showAlphaSlider = true;
            ColorPickerDialog colorPickerDialog = builder.create();
            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    setTextColor(LedActivity.this, color);
                    binding.textColor.setBackgroundColor(color);
                    binding.mv.setTextColor(getTextColor(LedActivity.this));
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), LedActivity.stringDecrypt("", 11));
        });
        // Same flow as the text-colour picker, but it is seeded with and writes backColor.
        binding.selectColor2.setOnClickListener((v) -> {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.dialogType = 0;
            builder.allowCustom = false;
            builder.color = backColor;
            builder.showAlphaSlider = true;
            ColorPickerDialog colorPickerDialog = builder.create();
            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    setBackColor(LedActivity.this, color);
                    binding.backColor.setBackgroundColor(color);
                    binding.mv.setBackgroundColor(getBackColor(LedActivity.this));
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), LedActivity.stringDecrypt("", 11));
        });
        // Both label formatters truncate toward zero, so 12.7 shows as "12".
        binding.seekbar1.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                return LedActivity.toSizeLabel(value);
            }
        });
        binding.seekbar2.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                return LedActivity.toSpeedLabel(value);
            }
        });
        // The preview size is refreshed only when a drag ends, not on each value change while
        // dragging.
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSize((int) binding.seekbar1.getValue() >> 1);
            }
        });
        // Like the size slider, speed reaches the preview only on release, and it is passed as the
        // raw float.
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSpeed(binding.seekbar2.getValue());
            }
        });
        // This second watcher clears the error that showLed sets as soon as the user edits the
        // text again.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.button.setOnClickListener(this::showLed);
    }

    public static String toSizeLabel(final float value) {
        return String.valueOf((int) value);
    }

    public static String toSpeedLabel(final float value) {
        return String.valueOf((int) value);
    }

    public static int getTextColor(final LedActivity activity) {
        return activity.textColor;
    }

    public static void setBackColor(final LedActivity activity, int backColor) {
        activity.backColor = backColor;
    }

    public static void setTextColor(final LedActivity activity, int textColor) {
        activity.textColor = textColor;
    }

    public static int getBackColor(final LedActivity activity) {
        return activity.backColor;
    }

    private void showLed(View v) {
            // TextUtils.isEmpty is true for both null and zero-length text, so either one shows
            // the error instead of launching.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(LedActivity.stringDecrypt("", 11));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                // Speed and size are truncated to int, and size is sent without the halving the
                // preview applies. The key strings must equal the ones LedShowActivity builds, or
                // the receiver falls back to its defaults.
                Intent intent = new Intent(context, LedShowActivity.class);
                intent.putExtra(LedActivity.stringDecrypt("", 11), String.valueOf(binding.textInputEditText.getText()));
                intent.putExtra(LedActivity.stringDecrypt("", 11), getBackColor(LedActivity.this));
                intent.putExtra(LedActivity.stringDecrypt("", 11), getTextColor(LedActivity.this));
                intent.putExtra(LedActivity.stringDecrypt("", 11), (int) binding.seekbar2.getValue());
                intent.putExtra(LedActivity.stringDecrypt("", 11), (int) binding.seekbar1.getValue());
                startActivity(intent);
            }
        }

    /**
     * These static forwarders run the same actions as the button and the toolbar navigation for
     * any caller holding an activity reference.
     */
    public static void onShowClick(LedActivity activity, View v) {
        activity.showLed(v);
    }

    public static void onActionClick(LedActivity activity, View v) {
        activity.onBackPressed();
    }
}
