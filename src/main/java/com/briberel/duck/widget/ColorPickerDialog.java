/*
 * Wraps the colorpicker library's dialog. Callers set plain fields on a Builder, call create or
 * build, then attach a listener and show the dialog. create copies every Builder field into the
 * library's own builder, so changing a field afterwards does not affect a dialog already made.
 * onColorPickerClick finds the FragmentActivity behind a clicked view and shows the wrapped dialog
 * through that activity's support fragment manager.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/** The app's colour picker: the colorpicker library's dialog, set up from a {@link Builder}. */
public final class ColorPickerDialog {

    public static final class Builder {
        /** ColorPickerDialog.TYPE_CUSTOM (0) or TYPE_PRESETS (1). */
        public int dialogType = com.jaredrummler.android.colorpicker.ColorPickerDialog.TYPE_PRESETS;
        /**
         * The 0xFF alpha byte makes the default colour opaque black.
         */
        public int color = 0xFF000000;
        public boolean showAlphaSlider;
        public boolean allowPresets = true;
        public boolean allowCustom = true;
        public boolean showColorShades = true;

        public final ColorPickerDialog create() {
            return new ColorPickerDialog(com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder()
                    .setDialogType(dialogType)
                    .setColor(color)
                    .setShowAlphaSlider(showAlphaSlider)
                    .setAllowPresets(allowPresets)
                    .setAllowCustom(allowCustom)
                    .setShowColorShades(showColorShades)
                    .create());
        }

        /**
         * build is only another name for create; each call makes a new library dialog.
         */
        public final ColorPickerDialog build() {
            return create();
        }
    }

    /**
     * The library dialog is a fragment, so isAdded tells whether it is currently added to a
     * fragment manager.
     */
    public final com.jaredrummler.android.colorpicker.ColorPickerDialog dialog;

    private ColorPickerDialog(com.jaredrummler.android.colorpicker.ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        dialog.setColorPickerDialogListener(listener);
    }

    public final void show(FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    /** A click on a view that opens the picker, shown over the view's activity. */
    public static void onColorPickerClick(ColorPickerDialog picker, View view) {
        Context context = view.getContext();
        // A view's context can be a ContextWrapper, such as a theme wrapper, around the activity.
        // The loop unwraps base contexts until it reaches a FragmentActivity or a context that is
        // not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Without a FragmentActivity nothing is shown; the isAdded check keeps a second tap from
        // adding the same fragment again, which the fragment manager would reject with an
        // exception.
        if (context instanceof FragmentActivity && !picker.dialog.isAdded()) {
            picker.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }
}
