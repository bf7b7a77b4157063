/*
 * Forwards a dialog click to a static handler on the activity it was built with. Mode 0 goes to
 * PictureColorActivity.onDialogClick, and any other mode goes to
 * WallpaperSearchActivity.onSingleChoiceClick.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;

import com.briberel.duck.base.BaseActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Cast to the concrete activity in onClick, so it must match the mode or a ClassCastException
     * is thrown.
     */
    public final BaseActivity activity;


    public DialogClickListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                // The interface and the clicked index are passed through unchanged.
                PictureColorActivity.onDialogClick((PictureColorActivity) activity, dialogInterface, i);
                return;
            }
            default: {
                WallpaperSearchActivity.onSingleChoiceClick((WallpaperSearchActivity) activity, dialogInterface, i);
                return;
            }
        }
    }

}
