/*
 * Handles a dialog button press for one of three uses, picked by mode. Modes 0 and 1 hand the
 * dialog and the pressed index to SearchAppActivity or ExpressActivity, so context must be that
 * activity. Any other mode treats the dialog as a single-choice AlertDialog. It shows a loading
 * dialog and starts a background cache-clearing job for the checked row.
 */
package com.lorvavo.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.activity.ExpressActivity;
import com.lorvavo.utils.Utils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                SearchAppActivity.onDialogPositiveClick((SearchAppActivity) context, dialog, which);
                break;
            case 1:
                ExpressActivity.onSourceSelected((ExpressActivity) context, dialog, which);
                break;
            default:
                //关闭弹窗的时候判断用户是否选中了单选按钮
                AlertDialog alertDialog = (AlertDialog) dialog;
                ListView lv = alertDialog.getListView();
                // INVALID_POSITION means no row is checked, so neither the loading dialog nor any
                // job starts.
                int selection = lv.getCheckedItemPosition();
                if (selection != ListView.INVALID_POSITION) {
                    //显示加载弹窗
                    Utils.showLoadingDialog(context);
                    // Only rows 0 and 1 start a job, each on a new Thread so the clearing runs off
                    // the main thread.
                    if (selection == 0) {
                        new Thread(new androidx.appcompat.widget.ImageCacheClearAndDismissRunnable(4, context)).start();
                    }
                    if (selection == 1) {
                        new Thread(new androidx.profileinstaller.CacheDirEmptyAndDismissJob(context, 1)).start();
                    }
                }
        }
    }

    public DialogClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
