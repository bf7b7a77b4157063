/*
 * Converts a length between four fields: kilometre, metre, centimetre and millimetre. Touching a
 * field makes it the active one. Typing then fires that field's Watcher, and convert turns its
 * text into metres and writes the matching value into each other field. Those writes fire the
 * other fields' watchers too; the updating flag and the active check stop them from converting
 * back. The clear button empties all four fields while updating is set.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLengthBinding;
import com.google.android.material.search.SearchTouchListener;
import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;

/** Converts a length between kilometre, metre, centimetre and millimetre as the user types. */
public class LengthActivity extends BaseActivity<ActivityLengthBinding> {
    // Metres per unit, in the order of the four fields.
    private static final double[] FACTORS = {1000, 1, 0.01, 0.001};
    private TextInputEditText[] fields;
    /**
     * Index in fields of the field last touched; only edits to it are converted. It starts at 0,
     * so the first field works before any touch.
     */
    private int active = 0;
    /**
     * True while this class writes into the fields, so the watchers fired by those writes return
     * at once.
     */
    private boolean updating = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 35));
        binding.ctl.setSubtitle(stringDecrypt("", 35));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        fields = new TextInputEditText[]{binding.edittext1, binding.edittext2, binding.edittext3, binding.edittext4};
        binding.edittext1.setOnTouchListener(new ActivityTouchListener(this, 0));
        binding.edittext2.setOnTouchListener(new SlideTouchListener(this, 0));
        binding.edittext3.setOnTouchListener(new SlideTouchDispatcher(this, 0));
        binding.edittext4.setOnTouchListener(new SearchTouchListener(this, 1));
        for (int i = 0; i < fields.length; i++) fields[i].addTextChangedListener(new Watcher(this, i));
        binding.clear.setOnClickListener(new MultiScreenClickDispatcher(14, this));
    }

    /**
     * Returns false so the touch listener does not consume the event, and the field still takes
     * focus and places the cursor.
     */
    private boolean select(int index) {
        active = index;
        return false;
    }

    private void convert(int source) {
        if (updating || source != active) return;
        updating = true;
        String text = String.valueOf(fields[source].getText());
        double metres;
        try {
            // For example, 2 typed in the centimetre field is 0.02 m, which gives 0.00002 km, 0.02
            // m and 20 mm.
            metres = TextUtils.isEmpty(text) ? Double.NaN : Double.parseDouble(text) * FACTORS[source];
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "." or "-", clears the other fields just as empty
            // text does.
            metres = Double.NaN;
        }
        for (int i = 0; i < fields.length; i++) {
            if (i == source) continue;
            fields[i].setText(Double.isNaN(metres) ? "" : format(metres / FACTORS[i]));
        }
        updating = false;
    }

    static String format(double value) {
        // new BigDecimal(double) keeps the full binary expansion, for example 0.1 as
        // 0.1000000000000000055…. Rounding to 12 significant digits removes that tail.
        // toPlainString then prints 1000 rather than the 1E+3 that stripTrailingZeros leaves.
        return new BigDecimal(value).round(new java.math.MathContext(12)).stripTrailingZeros().toPlainString();
    }

    /**
     * Each touch handler marks one fixed index of fields as active: 0 to 3 follow edittext1 to
     * edittext4.
     */
    public static boolean onViewTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.select(0);
    }

    public static boolean onSlideTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.select(1);
    }

    public static boolean onSlideTouchDispatch(LengthActivity activity, View view, MotionEvent event) {
        return activity.select(2);
    }

    public static boolean onLengthTouch(LengthActivity activity, View view, MotionEvent event) {
        return activity.select(3);
    }

    public static void handleClick(LengthActivity activity, View view) {
        // Setting updating makes the watchers that fire while the fields are cleared return
        // without converting.
        activity.updating = true;
        for (TextInputEditText field : activity.fields) field.setText("");
        activity.updating = false;
    }

    static final class Watcher implements TextWatcher {
        private final LengthActivity activity;
        private final int index;

        Watcher(LengthActivity activity, int index) {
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
            // Fires for both typing and writes made by convert or clear; convert itself decides
            // which edits to act on.
            activity.convert(index);
        }
    }
}
