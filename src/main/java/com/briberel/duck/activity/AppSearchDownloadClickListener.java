/*
 * Starts a file download for an app-search result when a dialog button is clicked. It dismisses
 * the dialog, then queues an Aria HTTP download whose URL comes from params and whose extend field
 * and file-name parts come from extras. It then shows a long Snackbar whose action is handled by
 * ActivityClickListener code 3 with the same owner. Map keys and path pieces come from
 * AppSearchDetailDialogHost.decode.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.inf.AbsTarget;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.ActivityClickListener;
import com.briberel.duck.databinding.ActivityAppSearchBinding;
import com.lorvavo.utils.FileUtils;

import java.util.HashMap;

public final class AppSearchDownloadClickListener implements View.OnClickListener {
    public final AppSearchDetailDialogHost owner;
    public final AlertDialog dialog;
    public final HashMap params;
    public final HashMap extras;

    public AppSearchDownloadClickListener(final AppSearchDetailDialogHost owner,
                                          final AlertDialog dialog,
                                          final HashMap params,
                                          final HashMap extras) {
        this.owner = owner;
        this.dialog = dialog;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AppSearchActivity activity = owner.this$0;
        DownloadReceiver receiver = Aria.download(activity.context);
        String loadKey = AppSearchDetailDialogHost.decode("5d3821");
        // String.valueOf turns a missing key into the text "null" instead of throwing, so load
        // always receives a string.
        AbsTarget downloadTarget = (HttpBuilderTarget) receiver.load(String.valueOf(params.get(loadKey)))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy();
        // The target path is the external storage root, then a folder named by a string resource,
        // then two extras values passed through fileNamePart and joined by fixed decoded pieces.
        // create() then submits the task.
        String extendKey = AppSearchDetailDialogHost.decode("492e3f233c3737");
        ((HttpBuilderTarget) downloadTarget.setExtendField(String.valueOf(extras.get(extendKey))))
                .setFilePath(FileUtils.getExternalStoragePath()
                        + AppSearchDetailDialogHost.decode("07") + activity.getString(2131820599)
                        + AppSearchDetailDialogHost.decode("07f86a2d746032a6")
                        + fileNamePart(extras.get(AppSearchDetailDialogHost.decode("492e3f3b22222736")))
                        + AppSearchDetailDialogHost.decode("05")
                        + fileNamePart(extras.get(AppSearchDetailDialogHost.decode("492e3f392c283e25393e")))
                        + AppSearchDetailDialogHost.decode("06702e24")).create();
        // Anchoring to the fab lays the Snackbar out above that button instead of over it.
        Snackbar snackbar = Snackbar.make(((ActivityAppSearchBinding) activity.binding).getRoot(),
                AppSearchDetailDialogHost.decode("cd6d3a6b6e336150157a52076b630c5c6a3f675220407636"), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(((ActivityAppSearchBinding) activity.binding).fab);
        snackbar.setAction(AppSearchDetailDialogHost.decode("cd533b576401"),
                new ActivityClickListener(3, owner));
        snackbar.show();
    }

    /**
     * Makes a value usable as a single path segment: every '/' and '\' becomes '_', then every
     * ".." becomes '_'. For example, "a/../b" becomes "a_.._b" and then "a___b", and a null value
     * becomes "null".
     */
    static String fileNamePart(Object value) {
        return String.valueOf(value).replace('/', '_').replace('\\', '_').replace("..", "_");
    }
}
