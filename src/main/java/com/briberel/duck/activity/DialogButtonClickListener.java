/*
 * Closes an AlertDialog when a view is clicked. An integer fixed at construction chooses which of
 * three static dismiss helpers runs, and any other value calls dismiss on the dialog directly.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.fragment.HomeThreeFragment;

public final class DialogButtonClickListener implements View.OnClickListener {

  public final int action;
  public final AlertDialog dialog;

  public DialogButtonClickListener(final AlertDialog dialog, final int action) {
    this.action = action;
    this.dialog = dialog;
  }

  // dispatches the click to the handler selected by action
  @Override
  public final void onClick(final View view) {
    // For example, action 1 routes to the HomeTwoAdapter helper, which gets both the dialog and
    // the clicked view; 7 falls to the default branch.
    switch (action) {

      case 0:
        MusicSearchActivity.dismissDialog(dialog, view);
        break;

      case 1:
        HomeTwoAdapter.dismissDialogOnClick(dialog, view);
        break;

      case 2:
        HomeThreeFragment.dismissDialog(dialog, view);
        break;

      // fallback: plain dismiss()
      default:
        dialog.dismiss();
        break;

    }
  }

}
