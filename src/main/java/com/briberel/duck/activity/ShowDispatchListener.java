/*
 * Runs setup when a dialog appears by passing the stored activity and dialog to a static handler:
 * selector 0 goes to the app details screen and any other value goes to the decibel screen.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import com.lorvavo.app.AppDetailsActivity;

import com.briberel.duck.base.BaseActivity;

public final class ShowDispatchListener implements DialogInterface.OnShowListener {
    public final int selector;
    /**
     * Stored as BaseActivity and cast to the concrete screen in onShow, so the selector must match
     * the activity's real class.
     */
    public final BaseActivity activity;
    public final AlertDialog dialog;

    public ShowDispatchListener(BaseActivity activity, AlertDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (selector) {
            case 0:
                AppDetailsActivity.onAppDetailsShow((AppDetailsActivity) activity, dialog, dialogInterface);
                return;
            default:
                DecibelActivity.onDecibelShow((DecibelActivity) activity, dialog, dialogInterface);
        }
    }
}
