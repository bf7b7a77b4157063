/*
 * Finishes setting up a dialog once it is shown, with the work chosen by mode and three untyped
 * slots whose meaning changes per case. Modes 0, 1 and 4 forward owner, target, binding and the
 * shown dialog to static handlers of LanzouFolderActivity, MainActivity or SniffAudioFragment.
 * Mode 2 and the default case replace the AlertDialog's button click listeners, and mode 3 expands
 * a bottom sheet and watches its sliding. Doing this in onShow matters because
 * AlertDialog.getButton only returns the buttons once the dialog has been created.
 */
package com.lorvavo.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.activity.ClickDispatchListener;
import com.briberel.duck.activity.DialogActionClickListener;
import com.briberel.duck.activity.DialogActionClickListener3;
import com.briberel.duck.activity.DialogButtonClickListener2;
import com.briberel.duck.activity.WallpaperTwoLandscapeRefreshCallback;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogInformBinding;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.briberel.duck.databinding.DialogTextBinding;
import com.briberel.duck.fragment.MusicOnePlaySheetState;
import com.briberel.duck.fragment.MusicOneSheetCallback;
import com.briberel.duck.fragment.SniffAudioFragment;

import java.util.HashMap;
import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    /**
     * The three slots are cast per case; in the default case their roles shift, so owner holds the
     * AlertDialog, target the DialogEditBinding and binding the Context.
     */
    public final Object owner;
    public final Object target;
    public final Object binding;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                LanzouFolderActivity.onDialogShow((LanzouFolderActivity) owner, (BottomSheetDialog) target, (DialogTextBinding) binding, dialogInterface);
                break;
            case 1:
                MainActivity.bindSheetLineOnShow((MainActivity) owner, (BottomSheetDialog) target, (DialogInformBinding) binding, dialogInterface);
                break;
            case 2: {
                // Local names shadow the fields here: target is re-read from this.binding as the
                // HashMap that all three button listeners receive.
                WallpaperTwoLandscapeRefreshCallback owner = (WallpaperTwoLandscapeRefreshCallback) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.target;
                HashMap target = (HashMap) this.binding;
                //获取AlertDialog底部的按钮
                View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                View negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                View neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                //对其三个按钮进行点击事件
                positiveButton.setOnClickListener(new DialogClickListener2(owner,alertDialog, target, 6));
                negativeButton.setOnClickListener(new DialogActionClickListener3(owner, alertDialog, target, 4));
                neutralButton.setOnClickListener(new DialogActionClickListener(owner, alertDialog, target, 4));
                break;
            }
            case 3: {
                MusicOnePlaySheetState owner1 = (MusicOnePlaySheetState) this.owner;
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                DialogMusicPlayBinding binding = (DialogMusicPlayBinding) this.binding;
                //通过id获取底部弹窗组件
                FrameLayout frameLayout = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // requireNonNull stops with a NullPointerException right here if the sheet frame
                // is missing, instead of passing null on to BottomSheetBehavior.from.
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(Objects.requireNonNull(frameLayout));
                //配置底部弹窗的初始状态
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                //监听底部弹窗滑动的回调
                behavior.addBottomSheetCallback(new MusicOneSheetCallback(owner1,binding));
                break;
            }
            case 4:
                SniffAudioFragment.onDialogShow((SniffAudioFragment) owner, (BottomSheetDialog) target, (DialogMusicPlayBinding) binding, dialogInterface);
                break;
            default: {
                AlertDialog dialog1 = (AlertDialog) owner;
                DialogEditBinding dialogTextBinding = (DialogEditBinding) target;
                Context context = (Context) binding;
                //获取AlertDialog的组件
                Button positiveButton1 = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton1 = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
                //分别对AlertDialog的按钮进行点击事件
                positiveButton1.setOnClickListener(new DialogButtonClickListener2(dialogTextBinding, dialog1, context, 7));
                // The negative button's ClickDispatchListener receives only the dialog, while the
                // positive button's listener also gets the edit binding and the context.
                negativeButton1.setOnClickListener(new ClickDispatchListener(11, dialog1));
            }
        }
    }

    /**
     * The parameter order matches the field order, but the meaning of each slot depends on mode.
     */
    public DialogShowListener(Object owner, Object target, Object binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.binding = binding;
    }
}
