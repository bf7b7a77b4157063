/*
 * Bottom-sheet click listener that chooses its action by kind: 0 hands the dialog and view to
 * FourFragment.dismissDialog, and any other value hands them to MusicActivity.onDialogClick.
 */
package com.briberel.duck.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.music.activity.MusicActivity;

public final class DialogClickListener3 implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogClickListener3(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FourFragment.dismissDialog(dialog, v);
                break;
            default:
                MusicActivity.onDialogClick(dialog, v);
                break;
        }
    }

}
