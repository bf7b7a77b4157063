/*
 * Wires up dialog buttons when a dialog is shown, because AlertDialog's getButton returns its
 * buttons only once the dialog has been created. The selector picks the branch: two branches
 * forward to static setup methods, while branch 2 and the default attach listeners themselves. The
 * fields owner and extra are untyped, and their meaning changes per branch.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.briberel.duck.adapter.DownAdapter;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogEditMusicBinding;
import com.briberel.duck.fragment.DialogClickListener2;
import com.briberel.duck.fragment.PanFourListenerHost;

import java.util.HashMap;

public final class EditDialogShowListener implements DialogInterface.OnShowListener {
    public final int selector;
    public final AlertDialog dialog;
    public final Object owner;
    public final Object extra;

    public EditDialogShowListener(Object owner, AlertDialog dialog, Object extra, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (selector) {
            case 0:
                MusicSearchActivity.onEditMusicShow((MusicSearchActivity) owner, dialog, (DialogEditMusicBinding) extra, dialogInterface);
                return;
            case 1:
                DownAdapter.setupDialogButtons((DownAdapter) owner, dialog, (AbsEntity) extra, dialogInterface);
                return;
            case 2:
                PanFourListenerHost listener = (PanFourListenerHost) owner;
                HashMap map = (HashMap) extra;
                listener.getClass();
                // -1 is the positive button and -3 is the neutral one.
                View button1 = dialog.getButton(-1);
                View button2 = dialog.getButton(-3);
                // Setting a listener directly on the button view replaces the dialog's built-in
                // handler, so the dialog stays open unless the new listener closes it.
                button1.setOnClickListener(new DialogActionClickListener(listener, dialog, map, 5));
                button2.setOnClickListener(new DialogClickListener2(dialog, 1));
                return;
            default:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) owner;
                Context context = (Context) extra;
                // -1 is the positive button and -2 is the negative one.
                View button3 = dialog.getButton(-1);
                View button4 = dialog.getButton(-2);
                button3.setOnClickListener(new DialogClickListener3(dialogEditBinding, dialog, context, 7));
                button4.setOnClickListener(new DialogButtonListener(dialog, 2));
        }
    }

    /**
     * Fixes selector at 3, so the default branch runs, with owner holding the binding and extra
     * the context that branch casts them to.
     */
    public EditDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
        this.selector = 3;
        this.dialog = dialog;
        this.owner = binding;
        this.extra = context;
    }
}
