/*
 * Finishes setting up a dialog once it is shown, choosing a branch by the action code. The untyped
 * target, dialog and data fields are cast inside each branch, so a caller must pair every action
 * with matching types or the cast throws ClassCastException. Most branches fetch the AlertDialog's
 * buttons here, once the dialog is showing, and put custom click listeners on them. Other branches
 * hand off to static setup methods on the owning activity or expand a bottom sheet.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvavo.app.DialogActionListener;
import com.lorvavo.app.DialogClickListener2;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.briberel.duck.databinding.DialogSeekbarBinding;
import com.briberel.duck.fragment.BottomSheetFragment;
import com.briberel.duck.fragment.MusicTwoSheetCallback;

import java.util.HashMap;
import java.util.Objects;

/**
 * Routes a dialog's show event to the handler selected by {@code action}.
 */
public final class AlertDialogShowDispatcher implements DialogInterface.OnShowListener {
    /**
     * Values 0 through 5 have explicit branches; any other value, including the 6 set by the
     * three-argument constructor, takes the default branch.
     */
    public final int action;
    public final AppCompatDialog dialog;
    /**
     * Owner object whose concrete type depends on action: a host, an activity, a fragment, or a
     * DialogEditBinding in the default branch.
     */
    public final Object target;
    /**
     * Branch-specific payload: a HashMap, a view binding, a String or a Context, depending on
     * action.
     */
    public final Object data;

    public AlertDialogShowDispatcher(final Object target, final AppCompatDialog dialog, final Object data, final int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface arg0) {
        switch (action) {
            // Sets a listener directly on each of the three button views, all sharing the same
            // owner, dialog and map. Setting it on the view replaces AlertDialog's own
            // dismiss-on-click handling, so the new listeners decide when the dialog closes.
            case 0 -> {
                AvatarTwoLinkActionsHost owner = (AvatarTwoLinkActionsHost) target;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) data;
                View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(new DialogActionListener(owner, alertDialog, map, 2));
                negativeButton.setOnClickListener(new DialogClickListener2(owner, alertDialog, map, 2));
                neutralButton.setOnClickListener(new DialogActionClickListener3(owner, alertDialog, map, 0));
            }
            // Actions 1 to 4 delegate to static handlers on the owning activity, passing the shown
            // DialogInterface along with the cast dialog and payload.
            case 1 -> DrawActivity.onSeekDialogShow(
                    (DrawActivity) target, (AlertDialog) dialog, (DialogSeekbarBinding) data, arg0);
            case 2 -> LuckyWheelActivity.onDialogShow(
                    (LuckyWheelActivity) target, (AlertDialog) dialog, (DialogEditBinding) data, arg0);
            case 3 -> SearchPictureActivity.setupCopyDialogButtons(
                    (SearchPictureActivity) target, (AlertDialog) dialog, (String) data, arg0);
            case 4 -> ShortVideoTestActivity.onDialogShow(
                    (ShortVideoTestActivity) target, (AlertDialog) dialog, (HashMap) data, arg0);
            // Bottom sheet branch: the container is looked up by resource id inside the
            // BottomSheetDialog, and requireNonNull fails fast with NullPointerException if it is
            // absent, before BottomSheetBehavior.from is reached.
            case 5 -> {
                BottomSheetFragment fragment = (BottomSheetFragment) target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                DialogMusicPlayBinding binding = (DialogMusicPlayBinding) data;
                FrameLayout layout = (FrameLayout) sheetDialog.findViewById(2131230970);
                Objects.requireNonNull(layout);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
                // Opens the sheet fully expanded, then registers a callback that receives later
                // state and slide changes together with the fragment and binding.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new MusicTwoSheetCallback(fragment, binding));
            }
            // Default branch: target holds the edit-dialog binding and data holds a Context,
            // unlike the owner-first layout of the other branches. Only the positive and negative
            // buttons are rewired here.
            default -> {
                AlertDialog alertDialog = (AlertDialog) dialog;
                DialogEditBinding binding = (DialogEditBinding) target;
                Context context = (Context) data;
                View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new DialogActionClickListener3(binding, alertDialog, context, 7));
                negativeButton.setOnClickListener(new com.briberel.duck.activity.DialogActionListener(alertDialog, 1));
            }
        }
    }

    /**
     * Shortcut constructor for the default branch. It fixes action to 6, which has no explicit
     * case, and stores the binding as target and the context as data.
     */
    public AlertDialogShowDispatcher(final AlertDialog dialog, final DialogEditBinding binding, final Context context) {
        this.action = 6;
        this.dialog = dialog;
        this.target = binding;
        this.data = context;
    }
}
