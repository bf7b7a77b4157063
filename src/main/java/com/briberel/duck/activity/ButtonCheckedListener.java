/*
 * Adapts a MaterialButtonToggleGroup check callback to one of two static activity handlers. The
 * handler is chosen by an integer fixed at construction.
 */
package com.briberel.duck.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.briberel.duck.base.BaseActivity;

// Forwards toggle group checks to the activity handler selected by switching_field.
public final class ButtonCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int switching_field;
    public final BaseActivity activity;

    public ButtonCheckedListener(BaseActivity baseActivity, int i) {
        this.switching_field = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        int i2 = this.switching_field;
        BaseActivity baseActivity = this.activity;
        // Only 0 selects the beauty-video handler. Every other value, negative ones included, goes
        // to the font-size handler. The cast throws ClassCastException if the stored activity is
        // not of that type.
        switch (i2) {
            case 0:
                BeautyVideoActivity.onToggleChecked((BeautyVideoActivity) baseActivity, materialButtonToggleGroup, i, z);
                return;
            default:
                FontSizeActivity.onScaleToggled((FontSizeActivity) baseActivity, materialButtonToggleGroup, i, z);
                return;
        }
    }
}
