/*
 * Completes dialog setup once a dialog is shown, choosing among three branches by action. Action 0
 * and the default branch hand off to static setup methods on SearchPictureActivity and
 * FourFragment, passing the shown DialogInterface. Action 1 rewires the three buttons of an
 * AlertDialog itself. target, dialog and data are cast per branch, so the caller must supply the
 * types that match the action.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvavo.app.DialogActionListener;
import com.briberel.duck.databinding.DialogLockBinding;
import com.briberel.duck.fragment.FourFragment;

import java.util.HashMap;

/**
 * Routes a dialog's show event to the handler selected by {@code action}.
 */
public final class DialogShowDispatcher implements DialogInterface.OnShowListener {
    /**
     * Any value other than 0 or 1 reaches the default branch, which expects a FourFragment, a
     * BottomSheetDialog and a DialogLockBinding.
     */
    public final int action;
    public final Object target;
    public final AppCompatDialog dialog;
    public final Object data;

    public DialogShowDispatcher(final Object target, final AppCompatDialog dialog, final Object data, final int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface arg0) {
        switch (action) {
            case 0 -> SearchPictureActivity.setupDownloadDialogButtons(
                    (SearchPictureActivity) target, (AlertDialog) dialog, (String) data, arg0);
            // Each button gets its own listener class and code over the same owner, dialog and
            // map. Setting the listener on the button view replaces AlertDialog's built-in
            // dismiss-on-click.
            case 1 -> {
                WallpaperSearchItemActionOwner owner = (WallpaperSearchItemActionOwner) target;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) data;
                View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(new ActionClickListener2(owner, alertDialog, map, 7));
                negativeButton.setOnClickListener(new DialogItemClickListener(owner, alertDialog, map, 3));
                neutralButton.setOnClickListener(new DialogActionListener(owner, alertDialog, map, 6));
            }
            default -> FourFragment.setupLockSheet(
                    (FourFragment) target, (BottomSheetDialog) dialog, (DialogLockBinding) data, arg0);
        }
    }
}
