/*
 * Routes a view click to one of six static handlers, chosen by the action code fixed at
 * construction. The target and arg are kept as plain Objects and cast only when a click arrives,
 * so whoever creates the listener must pair each code with matching types, or the click throws
 * ClassCastException.
 */
package com.lorvavo.app;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.activity.HomeActivity;
import com.briberel.duck.hide.xiangjiao.XjTwoListAdapter;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.HashMap;

/** Click listener that dispatches to one of several handlers selected by {@link #action}. */
public final class ActivityClickListener3 implements View.OnClickListener {
    /**
     * Extra object handed to the chosen handler: a dialog, a bottom sheet, a map or a banner view
     * holder, depending on the action code.
     */
    public final Object arg;
    public final int action;
    public final Object target;

    /**
     * Parameters come in the order action code, target, arg, so the code comes first here.
     */
    public ActivityClickListener3(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 4 select fixed handlers, and any other value, negative ones included, falls
        // to the banner page-click handler.
        switch (this.action) {
            case 0:
                AppDetailsActivity.onDialogButtonClick((AppDetailsActivity) this.target, (AlertDialog) this.arg, v);
                return;
            case 1:
                LanzouFolderActivity.onSheetItemClick((LanzouFolderActivity) this.target, (BottomSheetDialog) this.arg, v);
                return;
            case 2:
                MainActivity.onSheetItemClick((MainActivity) this.target, (BottomSheetDialog) this.arg, v);
                return;
            case 3:
                HomeActivity.onDialogButtonClick((HomeActivity) this.target, (AlertDialog) this.arg, v);
                return;
            case 4:
                XjTwoListAdapter.onItemViewClick((XjTwoListAdapter) this.target, (HashMap) this.arg, v);
                return;
            default:
                BaseBannerAdapter.dispatchPageClick((BaseBannerAdapter) this.target, (BaseViewHolder) this.arg, v);
                return;
        }
    }
}
