/*
 * Runs when a dialog appears and either forwards to a screen's own show handler or attaches click
 * listeners to the three buttons of an AlertDialog. The buttons are reached with getButton only
 * after the dialog is shown, when they exist. Setting a listener directly on a button view
 * replaces the dialog's default handling, so a button click no longer closes the dialog unless the
 * new handler dismisses it.
 */
package com.lorvavo.app;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.activity.ActionSwitchClickListener;
import com.briberel.duck.activity.AvatarTwoItemDialogHost;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.activity.DialogActionClickListener2;
import com.briberel.duck.activity.DialogButtonClickListener2;
import com.briberel.duck.activity.DialogClickListener3;
import com.briberel.duck.activity.VideoParseBrowserResultDialogOwner;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogInformBinding;
import videoparser.VideoParseResult;

import java.util.HashMap;

/** Show listener that wires up dialog buttons or forwards to a handler selected by {@link #action}. */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final Object arg;
    public final AppCompatDialog dialog;
    /**
     * Codes 0 and 2 forward to screen handlers, 1 wires the avatar dialog buttons, and every other
     * value wires the video parse result buttons.
     */
    public final int action;
    public final Object target;

    /**
     * Parameters come in the order target, dialog, arg, with the action code last, unlike the
     * field order.
     */
    public DialogShowListener2(Object target, AppCompatDialog dialog, Object arg, int i) {
        this.action = i;
        this.target = target;
        this.dialog = dialog;
        this.arg = arg;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                // Assumes that for code 0 the dialog is a BottomSheetDialog and arg is an inform
                // dialog binding.
                MainActivity.onCopyPopupShow((MainActivity) this.target, (BottomSheetDialog) this.dialog, (DialogInformBinding) this.arg, dialogInterface);
                return;
            case 1: {
                AvatarTwoItemDialogHost avatarCallback = (AvatarTwoItemDialogHost) this.target;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                // The same map instance is passed to all three button listeners.
                HashMap map = (HashMap) this.arg;
                // -1, -2 and -3 are the positive, negative and neutral buttons
                View positiveButton = alertDialog.getButton(-1);
                View negativeButton = alertDialog.getButton(-2);
                View neutralButton = alertDialog.getButton(-3);
                // The trailing number picks a branch inside each shared listener class, so the
                // positive and neutral buttons reuse the same classes as the default branch but
                // with different codes.
                positiveButton.setOnClickListener(new DialogClickListener3(avatarCallback, alertDialog, map, 0));
                negativeButton.setOnClickListener(new DialogActionClickListener2(avatarCallback, alertDialog, map, 0));
                neutralButton.setOnClickListener(new DialogButtonClickListener2(avatarCallback, alertDialog, map, 1));
                return;
            }
            case 2:
                // Assumes that for code 2 the dialog is an AlertDialog and arg is an edit dialog
                // binding.
                MusicSearchActivity.onEditDialogShow((MusicSearchActivity) this.target, (AlertDialog) this.dialog, (DialogEditBinding) this.arg, dialogInterface);
                return;
            // Action 3 and any other unknown value arrive here. The target must be a
            // VideoParseBrowserResultDialogOwner.
            default: {
                VideoParseBrowserResultDialogOwner browserCallback = (VideoParseBrowserResultDialogOwner) this.target;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                VideoParseResult item = (VideoParseResult) this.arg;
                View positiveButton = alertDialog.getButton(-1);
                View negativeButton = alertDialog.getButton(-2);
                View neutralButton = alertDialog.getButton(-3);
                positiveButton.setOnClickListener(new DialogClickListener3(browserCallback, alertDialog, item, 4));
                // The negative button's listener is not given the dialog, only the owner and the
                // parse result.
                negativeButton.setOnClickListener(new ActionSwitchClickListener(2, browserCallback, item));
                neutralButton.setOnClickListener(new DialogButtonClickListener2(browserCallback, alertDialog, item, 5));
                return;
            }
        }
    }
}
