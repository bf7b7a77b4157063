/*
 * Sends a click on a MainActivity bottom sheet button to one of two static handlers, passing the
 * sheet so the handler can act on it.
 */
package com.lorvavo.app;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Click listener for the bottom sheet buttons of {@link MainActivity}. */
public final class MainSheetClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;
    public final BottomSheetDialog dialog;

    public MainSheetClickListener(MainActivity activity, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = activity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to the primary handler, and every other value goes to the secondary one.
        switch (this.action) {
            case 0:
                MainActivity.onSheetPrimaryClick(this.activity, this.dialog, view);
                break;
            default:
                MainActivity.onSheetSecondaryClick(this.activity, this.dialog, view);
                break;
        }
    }
}
