/*
 * Keeps three unit fields in step. Typing in the active field converts its value to litres and
 * rewrites each other field from that, while the updating flag stops those writes from converting
 * again through their own watchers. The active index is set through select by the touch listeners,
 * and clearing all fields also runs under the flag.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityVolumeBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

/** Converts a volume between cubic metre, litre and millilitre as the user types. */
public class VolumeActivity extends BaseActivity<ActivityVolumeBinding> {
    // Litres per unit, in the order of the three fields.
    private static final double[] FACTORS = {1000, 1, 0.001};
    private TextInputEditText[] fields;
    /**
     * Index of the field last touched. Only that field's edits convert, so typing in a field
     * reached without a touch changes nothing.
     */
    private int active = 0;
    private boolean updating = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        fields = new TextInputEditText[]{binding.edittext1, binding.edittext2, binding.edittext3};
        binding.edittext1.setOnTouchListener(new ActivityTouchListener(this, 1));
        binding.edittext2.setOnTouchListener(new SlideTouchListener(this, 1));
        binding.edittext3.setOnTouchListener(new SlideTouchDispatcher(this, 1));
        for (int i = 0; i < fields.length; i++) fields[i].addTextChangedListener(new Watcher(this, i));
        binding.clear.setOnClickListener(new ClickDispatchListener(3, this));
    }

    private boolean select(int index) {
        active = index;
        // Returning false lets the field still handle the touch, so focus and typing work
        // normally.
        return false;
    }

    private void convert(int source) {
        // setText on the other fields fires their watchers; this check ends that chain.
        if (updating || source != active) return;
        updating = true;
        String text = String.valueOf(fields[source].getText());
        double litres;
        try {
            // Empty or unparsable text becomes NaN, which clears the other fields below.
            litres = TextUtils.isEmpty(text) ? Double.NaN : Double.parseDouble(text) * FACTORS[source];
        } catch (NumberFormatException e) {
            litres = Double.NaN;
        }
        for (int i = 0; i < fields.length; i++) {
            if (i == source) continue;
            // 2500 in the millilitre field gives 2.5 litres, so 0.0025 for cubic metres and 2.5
            // for litres, formatted by LengthActivity.format.
            fields[i].setText(Double.isNaN(litres) ? "" : LengthActivity.format(litres / FACTORS[i]));
        }
        updating = false;
    }

    public static boolean onViewTouch(VolumeActivity activity, View view, MotionEvent event) {
        return activity.select(0);
    }

    public static boolean onSlideTouch(VolumeActivity activity, View view, MotionEvent event) {
        return activity.select(1);
    }

    public static boolean onSlideTouchDispatch(VolumeActivity activity, View view, MotionEvent event) {
        return activity.select(2);
    }

    public static void onButtonClick(VolumeActivity activity, View view) {
        // Set so that the cleared fields trigger no conversion.
        activity.updating = true;
        for (TextInputEditText field : activity.fields) field.setText("");
        activity.updating = false;
    }

    static final class Watcher implements TextWatcher {
        private final VolumeActivity activity;
        private final int index;

        Watcher(VolumeActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for every text change, whether typed or set by code.
            activity.convert(index);
        }
    }
}
