/*
 * Click listener that captures an AppListFragment, its view binding, an AlertDialog, a
 * DialogInterface and a string array when it is built. On each click it forwards all of them,
 * together with the clicked view, to AppListFragment.onSiteChosen, which does all the handling.
 */
package com.briberel.duck.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.databinding.FragmentAppListBinding;

public final class AppListDialogClickListener 
        implements View.OnClickListener {

    public final String[] items;
    public final DialogInterface dialogInterface;
    public final AlertDialog dialog;
    public final FragmentAppListBinding binding;
    public final AppListFragment fragment;

    public AppListDialogClickListener(
            DialogInterface dialogInterface,
            AlertDialog dialog, FragmentAppListBinding binding, AppListFragment fragment,
            String[] items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.binding = binding;
        this.dialogInterface = dialogInterface;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        // The fields are final, so every click reuses the same captured objects.
        AppListFragment.onSiteChosen(fragment, dialog, binding, dialogInterface, items, v);
    }
}
