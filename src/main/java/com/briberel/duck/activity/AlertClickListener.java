/*
 * Routes a click to one of two static handlers, passing the dialog it was built with: selector 0
 * goes to the avatar screen's handler and any other value goes to the Lanzou screen's handler.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertClickListener implements View.OnClickListener {
    public final int selector;
    public final AlertDialog dialog;

    public AlertClickListener(AlertDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (selector == 0) {
            AvatarMakeActivity.onAvatarMakeClick(dialog, view);
        } else {
            LanzouActivity.onLanzouClick(dialog, view);
        }
    }
}
