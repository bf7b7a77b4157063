/*
 * Wires click listeners onto a dialog's buttons once it is shown. A listener set on the Button
 * view replaces AlertDialog's own handler, so each new listener decides whether to dismiss. The
 * kind picks one of six branches. Each branch reads its host and payload from first and second and
 * builds listeners from ResultActionListener, ActionClickListener2, DialogItemClickListener,
 * DialogButtonListener, DialogActionListener or MultiActionClickListener. The integer kinds passed
 * to those classes select their actions.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.MultiActionClickListener;
import com.briberel.duck.adapter.DownAdapterStateCheckUiStep;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.hide.chiguawang.Cgw1Activity;

import java.util.HashMap;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Object first;
    public final Object second;

    /**
     * General constructor: first is the host and second is the payload, which is a HashMap, String
     * or DialogEditBinding depending on kind.
     */
    public DialogShowListener3(Object obj, AlertDialog alertDialog, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.dialog = alertDialog;
        this.second = obj2;
    }

    /**
     * Fixes kind to 5, which has no case of its own, so this constructor always leads to the
     * default branch with a Context and a String.
     */
    public DialogShowListener3(AlertDialog alertDialog, Context context, String str) {
        this.kind = 5;
        this.dialog = alertDialog;
        this.first = context;
        this.second = str;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kinds 0 to 4 are handled explicitly; 5 and any other value take the default branch.
        switch (this.kind) {
            case 0: {
                AtlasParseLinkDialogHost AtlasParseActivity_1 = (AtlasParseLinkDialogHost) this.first;
                AlertDialog alertDialog = this.dialog;
                HashMap hashMap = (HashMap) this.second;
                // All three buttons share the same host, dialog and map. The integers passed to
                // each listener pick the action within that listener class.
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(
                        new ResultActionListener(AtlasParseActivity_1, alertDialog, hashMap, 1));
                negativeButton.setOnClickListener(
                        new ActionClickListener2(AtlasParseActivity_1, alertDialog, hashMap, 0));
                neutralButton.setOnClickListener(
                        new DialogItemClickListener(AtlasParseActivity_1, alertDialog, hashMap, 1));
                return;
            }
            case 1: {
                ShortVideoTestAtlasItemListener ShortVideoTestActivity_1 = (ShortVideoTestAtlasItemListener) this.first;
                AlertDialog alertDialog2 = this.dialog;
                HashMap hashMap2 = (HashMap) this.second;
                Button positiveButton = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button neutralButton = alertDialog2.getButton(DialogInterface.BUTTON_NEUTRAL);
                // Same wiring as case 0 but with listener kinds 6, 6 and 2, so each button runs a
                // different action on the same map.
                positiveButton.setOnClickListener(
                        new ResultActionListener(ShortVideoTestActivity_1, alertDialog2, hashMap2, 6));
                negativeButton.setOnClickListener(
                        new ActionClickListener2(ShortVideoTestActivity_1, alertDialog2, hashMap2, 6));
                neutralButton.setOnClickListener(
                        new DialogItemClickListener(ShortVideoTestActivity_1, alertDialog2, hashMap2, 2));
                return;
            }
            case 2: {
                StickerSearchItemDialogListener StickerSearchActivity_1 = (StickerSearchItemDialogListener) this.first;
                AlertDialog alertDialog3 = this.dialog;
                HashMap hashMap3 = (HashMap) this.second;
                Button positiveButton = alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = alertDialog3.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button neutralButton = alertDialog3.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(
                        new ResultActionListener(StickerSearchActivity_1, alertDialog3, hashMap3, 7));
                // Only the positive button works on the map here. The negative and neutral
                // listeners are built from the dialog alone.
                negativeButton.setOnClickListener(
                        new DialogButtonListener(alertDialog3, 1));
                neutralButton.setOnClickListener(
                        new DialogActionListener(alertDialog3, 1));
                return;
            }
            case 3: {
                DownAdapterStateCheckUiStep downCallback = (DownAdapterStateCheckUiStep) this.first;
                AlertDialog alertDialog4 = this.dialog;
                String str = (String) this.second;
                // Only two buttons are wired. The payload is a String, and the negative listener
                // gets the callback and dialog but not the string.
                alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new ResultActionListener(downCallback, alertDialog4, str, 9));
                alertDialog4.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                        new MultiActionClickListener(3, downCallback, alertDialog4));
                return;
            }
            case 4:
                // Button wiring for this kind is left to Cgw1Activity, which also receives the
                // DialogInterface passed to onShow.
                Cgw1Activity.onEditDialogShow((Cgw1Activity) this.first, this.dialog,
                        (DialogEditBinding) this.second, dialogInterface);
                return;
            default: {
                Context activity = (Context) this.first;
                AlertDialog alertDialog6 = this.dialog;
                String azureUrl = (String) this.second;
                // The positive listener uses ActionClickListener2's three-argument constructor
                // with the dialog, Context and string. The negative listener gets only the dialog.
                Button positiveButton = alertDialog6.getButton(
                        DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = alertDialog6.getButton(
                        DialogInterface.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(
                        new ActionClickListener2(alertDialog6, activity, azureUrl));
                negativeButton.setOnClickListener(
                        new DialogActionListener(alertDialog6, 5));
                return;
            }
        }
    }
}
