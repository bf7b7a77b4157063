/*
 * Holds a fragment, its dialog, binding and string array so that, when the dialog appears,
 * AppListFragment.bindDialogButton can work with all four.
 */
package com.briberel.duck.fragment;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.databinding.FragmentAppListBinding;

public final class AppListShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final FragmentAppListBinding binding;
    public final String[] strings;
    public final AppListFragment fragment;

    public AppListShowListener(AppListFragment fragment, AlertDialog dialog,
                                FragmentAppListBinding binding, String[] strings) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.binding = binding;
        this.strings = strings;
    }

    /**
     * Runs once the dialog is on screen; the interface passed in and the stored dialog reference
     * are both forwarded.
     */
    @Override
    public final void onShow(DialogInterface dia) {
        AppListFragment.bindDialogButton(dia, dialog, binding, fragment, strings);
    }

}
