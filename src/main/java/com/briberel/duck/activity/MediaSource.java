/*
 * Forwards a click, with five stored arguments and the clicked view, to one of three static
 * handlers chosen by type. Type 0 saves a file from a dialog. Types 1 and 2 select options in two
 * drawer popups that take five text views.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.databinding.DialogSaveFileBinding;

public final class MediaSource implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Typed as KeyEvent.Callback so that both an AlertDialog (type 0) and a TextView (types 1 and
     * 2) fit, since both implement that interface.
     */
    public final KeyEvent.Callback arg4;
    public final Object arg5;

    public MediaSource(Object owner, Object arg1, Object arg2, Object arg3, KeyEvent.Callback callback, Object arg5, int type) {
        this.type = type;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = callback;
        this.arg5 = arg5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object arg5 = this.arg5;
        KeyEvent.Callback arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object owner = this.owner;
        switch (i) {
            case 0:
                // Type 0 reads arg2 and arg3 as strings and arg5 as a Context. The other types
                // treat all five arguments as text views.
                AvatarMakeActivity.saveFile((AvatarMakeActivity) owner, (DialogSaveFileBinding) arg1, (String) arg2, (String) arg3, (AlertDialog) arg4, (Context) arg5, view);
                return;
            case 1:
                PlayerActivity.CustomDrawerPopupView1.selectProportionScale1((PlayerActivity.CustomDrawerPopupView1) owner, (TextView) arg1, (TextView) arg2, (TextView) arg3, (TextView) arg4, (TextView) arg5, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView.selectSpeed1_5x((VideoParseActivity.CustomDrawerPopupView) owner, (TextView) arg1, (TextView) arg2, (TextView) arg3, (TextView) arg4, (TextView) arg5, view);
                return;
        }
    }
}
