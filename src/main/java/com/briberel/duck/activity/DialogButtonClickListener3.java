/*
 * Sends a dialog button click to one of three activity handlers, chosen by the integer fixed at
 * construction, so one listener class can serve several dialogs.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;

import com.briberel.duck.base.BaseActivity;

public final class DialogButtonClickListener3 implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int id;

    public DialogButtonClickListener3(BaseActivity baseActivity, int i) {
        this.id = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.id;
        BaseActivity baseActivity = this.activity;
        // Selector 0 goes to the atlas download handler, 1 to the protractor handler, and any
        // other value to the short-video handler; each case casts the stored activity, so a
        // mismatched activity throws ClassCastException at click time.
        switch (i2) {
            case 0:
                AtlasParseActivity.onAtlasDownloadChoice((AtlasParseActivity) baseActivity, dialogInterface, i);
                return;
            case 1:
                ProtractorActivity.onDestroyDialogClick((ProtractorActivity) baseActivity, dialogInterface, i);
                return;
            default:
                ShortVideoTestActivity.onVideoDownloadChoice((ShortVideoTestActivity) baseActivity, dialogInterface, i);
                return;
        }
    }
}
