/*
 * One click listener class serves three targets, chosen by kind. A kind of 0 dismisses an
 * AlertDialog, 1 opens a WwsqActivity category, and any other value forwards the click to
 * XjOneFragment.
 */
package com.briberel.duck.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind, because onClick casts it without checking; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        if (kind == 0) {
            ((AlertDialog) target).dismiss();
        } else if (kind == 1) {
            WwsqActivity.openCategory3((WwsqActivity) target, view);
        } else {
            XjOneFragment.clickCategory5((XjOneFragment) target, view);
        }
    }

    public DialogClickListener(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
