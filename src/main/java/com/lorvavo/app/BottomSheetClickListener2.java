/*
 * Dismisses a bottom sheet dialog by one of three paths chosen by mode: mode 0 goes through
 * MainActivity.dismissSheet, mode 1 dismisses directly, and any other value goes to
 * SniffAudioFragment.dismissOnClick.
 */
package com.lorvavo.app;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.fragment.SniffAudioFragment;

public final class BottomSheetClickListener2 implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity.dismissSheet(dialog, view);
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                SniffAudioFragment.dismissOnClick(dialog, view);
        }
    }

    /**
     * The argument order is dialog then mode, the reverse of the field order.
     */
    public BottomSheetClickListener2(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
