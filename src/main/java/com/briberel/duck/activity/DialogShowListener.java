/*
 * Attaches click listeners to an AlertDialog's buttons at the moment it is shown, since getButton
 * returns the buttons only after show. The mode decides which listeners go onto the positive (-1),
 * negative (-2) and neutral (-3) buttons. Target and extra supply the owner and the data those
 * listeners need. Setting the listeners directly replaces the dialog's own button handling, which
 * would otherwise dismiss it on every press. Mode 0 hands the whole step to
 * MovieDetailsActivity.invokeDialogShow.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.DialogActionListener;
import com.briberel.duck.databinding.DialogEditBinding;

import java.util.HashMap;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public final Object extra;
    public final Object target;

    /**
     * The dialog whose buttons are wired; stored apart from the DialogInterface that onShow
     * receives.
     */
    public final AlertDialog dialog;


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            // Reached by mode 3 from the second constructor: the positive button gets
            // DialogActionListener mode 10 with the edit binding and context, and the negative
            // button gets DialogButtonClickListener mode 3.
            default: {
                AlertDialog alertDialog2 = dialog;
                DialogEditBinding addBookBinding2 = (DialogEditBinding) target;
                Context context2 = (Context) extra;
                View button = alertDialog2.getButton(-1);
                View button2 = alertDialog2.getButton(-2);
                button.setOnClickListener(new DialogActionListener(addBookBinding2, alertDialog2, context2, 10));
                button2.setOnClickListener(new DialogButtonClickListener(alertDialog2, 3));
                return;
            }
            // Same three-button layout as case 1, but owned by
            // WallpaperSearchLoadingItemActionCallback and using listener modes 3, 3 and 5.
            case 2: {
                AlertDialog alertDialog3 = dialog;
                WallpaperSearchLoadingItemActionCallback outer = (WallpaperSearchLoadingItemActionCallback) target;
                HashMap hashMap = (HashMap) extra;
                View button = alertDialog3.getButton(-1);
                View button2 = alertDialog3.getButton(-2);
                // The dialog must have been built with a neutral button; otherwise getButton(-3)
                // has nothing to return and the next call fails.
                View button3 = alertDialog3.getButton(-3);
                button.setOnClickListener(new DialogActionClickListener3(outer, alertDialog3, hashMap, 3));
                button2.setOnClickListener(new DialogActionClickListener(outer, alertDialog3, hashMap, 3));
                button3.setOnClickListener(new DialogClickListener3(outer, alertDialog3, hashMap, 5));
                return;
            }
            // PictureBingListCallback owner; positive, negative and neutral get listener modes 2,
            // 1 and 3, all sharing the same map.
            case 1: {
                AlertDialog alertDialog = dialog;
                PictureBingListCallback outer = (PictureBingListCallback) target;
                HashMap hashMap2 = (HashMap) extra;
                View button4 = alertDialog.getButton(-1);
                View button5 = alertDialog.getButton(-2);
                View button6 = alertDialog.getButton(-3);
                button4.setOnClickListener(new DialogActionClickListener3(outer, alertDialog, hashMap2, 2));
                button5.setOnClickListener(new DialogActionClickListener(outer, alertDialog, hashMap2, 1));
                button6.setOnClickListener(new DialogClickListener3(outer, alertDialog, hashMap2, 3));
                return;
            }
            case 0: {
                // Both the stored dialog and the interface received here are passed on.
                MovieDetailsActivity.invokeDialogShow((MovieDetailsActivity) target, dialog, (HashMap) extra, dialogInterface);
                return;
            }
        }
    }

    /**
     * Constructor for modes 0 to 2; the HashMap becomes extra and the owner becomes target.
     */
    public DialogShowListener(Object obj, AlertDialog alertDialog2, HashMap hashMap, int i) {
        this.mode = i;
        this.target = obj;
        this.dialog = alertDialog2;
        this.extra = hashMap;
    }

    /**
     * Always sets mode 3, so dialogs built this way take the default branch.
     */
    public DialogShowListener(AlertDialog alertDialog2, DialogEditBinding addBookBinding2, Context context2) {
        this.mode = 3;
        this.dialog = alertDialog2;
        this.target = addBookBinding2;
        this.extra = context2;
    }
}
