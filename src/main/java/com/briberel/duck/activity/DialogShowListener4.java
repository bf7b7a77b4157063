/*
 * Runs setup when an AlertDialog is shown, choosing the owner type by the type code and attaching
 * click listeners to the dialog's buttons. The buttons are fetched inside onShow because
 * AlertDialog.getButton returns null until the dialog has been created. Every wired listener gets
 * the same owner, dialog and map, plus its own type code that picks the branch inside the shared
 * listener classes.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.databinding.DialogAddLanzouBinding;
import com.briberel.duck.fragment.DialogClickListener;
import com.briberel.duck.fragment.PanTwoListenerHost;

import java.util.HashMap;

// Wires the dialog buttons once the dialog is shown, so clicks do not dismiss it automatically.
public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    /**
     * 0 delegates to LanzouActivity, 1 and 2 wire three buttons each, and any other value wires
     * two buttons for the pan owner.
     */
    public final int type;
    public final Object owner;
    public final AlertDialog dialog;
    public final Object extra;

    public DialogShowListener4(Object owner, AlertDialog dialog, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        AlertDialog dialog = this.dialog;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (i) {
            case 0:
                // The DialogInterface received by onShow is forwarded along with the stored dialog
                // and binding.
                LanzouActivity.onAddLanzouConfirm((LanzouActivity) owner, dialog, (DialogAddLanzouBinding) extra, dialogInterface);
                return;
            case 1:
                SgameImageItemDialogListener imageCallback = (SgameImageItemDialogListener) owner;
                HashMap hashMap = (HashMap) extra;
                // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL. The dialog must have been built with all three buttons, since
                // getButton returns null for a missing one.
                View button = dialog.getButton(-1);
                View button2 = dialog.getButton(-2);
                View button3 = dialog.getButton(-3);
                button.setOnClickListener(new DialogActionClickListener2(imageCallback, dialog, hashMap, 1));
                button2.setOnClickListener(new DialogButtonClickListener2(imageCallback, dialog, hashMap, 3));
                button3.setOnClickListener(new ResultActionListener(imageCallback, dialog, hashMap, 4));
                return;
            case 2:
                WallpaperTwoRefreshCallback wallpaperCallback = (WallpaperTwoRefreshCallback) owner;
                HashMap hashMap2 = (HashMap) extra;
                View button4 = dialog.getButton(-1);
                View button5 = dialog.getButton(-2);
                View button6 = dialog.getButton(-3);
                // Same layout as case 1, but with listener type codes 2, 6 and 8, which select
                // other branches of the same listener classes.
                button4.setOnClickListener(new DialogActionClickListener2(wallpaperCallback, dialog, hashMap2, 2));
                button5.setOnClickListener(new DialogButtonClickListener2(wallpaperCallback, dialog, hashMap2, 6));
                button6.setOnClickListener(new ResultActionListener(wallpaperCallback, dialog, hashMap2, 8));
                return;
            default:
                PanTwoListenerHost panCallback = (PanTwoListenerHost) owner;
                HashMap hashMap3 = (HashMap) extra;
                View button7 = dialog.getButton(-1);
                // Only the positive and neutral buttons are wired. The neutral one gets
                // DialogClickListener with type 0 and the dialog alone, without the map.
                View button8 = dialog.getButton(-3);
                button7.setOnClickListener(new DialogActionClickListener2(panCallback, dialog, hashMap3, 4));
                button8.setOnClickListener(new DialogClickListener(0, dialog));
                return;
        }
    }
}
