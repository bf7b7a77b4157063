/*
 * Handles a view click in one of three ways, chosen by the mode given at construction. The target
 * and extra fields hold the arguments for that mode and are cast only when the click happens. Mode
 * 0 passes the click to a dialog handler on AppDetailsActivity. Mode 1 copies text to the
 * clipboard: the text is a fixed prefix plus the given string, passed through UrlEncoder.encode.
 * Any other mode queues an Aria download into external storage under a file name stamped with the
 * current time, then shows a snackbar whose action goes to a NavigationClickListener.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import com.lorvavo.app.AppDetailsActivity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.NavigationClickListener;
import com.lorvavo.app.R;
import com.briberel.duck.databinding.ActivityShortVideo1Binding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 and 1 falls into the download branch.
     */
    public final int mode;

    /**
     * Argument for the mode: an AlertDialog for mode 0 and a String otherwise; a wrong type only
     * fails, with ClassCastException, once clicked.
     */
    public final Object extra;
    /**
     * Receiver of the action: AppDetailsActivity for mode 0, ExpressCallback for mode 1,
     * ShortVideoCallback for the rest.
     */
    public final Object target;


    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Written first, but only taken for modes other than 0 and 1.
            default: {
                ShortVideoCallback callback = (ShortVideoCallback) target;
                String text2 = (String) extra;
                ShortVideoPlaybackListener shortVideoActivity$4 = callback.owner;
                // A fixed substring is removed from the text and a fixed prefix is put in front
                // before encoding; the file path joins the storage root, the app name, a fixed
                // segment, the current time formatted by SimpleDateFormat and a fixed suffix, so
                // each download is named by when it was queued.
                Aria.download(shortVideoActivity$4.activity.context).load(UrlEncoder.encode(ShortVideoCallback.decryptString("2f170b0f") + text2.replace(ShortVideoCallback.decryptString("1b"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoCallback.decryptString("af442a644038")).setFilePath(FileUtils.getExternalStoragePath() + ShortVideoCallback.decryptString("68") + shortVideoActivity$4.activity.getString(R.string.app) + ShortVideoCallback.decryptString("68cc442a644038b57234060a0149") + new SimpleDateFormat(ShortVideoCallback.decryptString("0f0b6e4b0b4b550b")).format(new Date()) + ShortVideoCallback.decryptString("6948164f")).create();
                // Anchors on the root of an ActivityShortVideo1Binding, so the owner activity's
                // binding must be of that type.
                Snackbar snackbar = Snackbar.make(((ActivityShortVideo1Binding) shortVideoActivity$4.activity.binding).getRoot(), ShortVideoCallback.decryptString("a2590e5f5a075564214e66335f5738685e0b536614744202"), Snackbar.LENGTH_LONG);
                // The action reuses the same callback, wrapped in NavigationClickListener with
                // mode 22.
                snackbar.setAction(ShortVideoCallback.decryptString("a2670f635035"), new NavigationClickListener(22, callback));
                snackbar.show();
                return;
            }
            case 0: {
                AppDetailsActivity.onDialogClick((AppDetailsActivity) target, (AlertDialog) extra, v);
                return;
            }
            case 1: {
                ExpressCallback callback = (ExpressCallback) target;
                String text = (String) extra;
                try {
                    // Any exception in this block is printed and swallowed, so on failure nothing
                    // is copied and no toast appears.
                    ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(ExpressCallback.decryptString("280208141f00031e1b"));
                    ClipData newPlainText = ClipData.newPlainText(ExpressCallback.decryptString("280208141f00031e1b"), UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + text));
                    clipboardManager.setPrimaryClip(newPlainText);
                    // The toast uses the owner activity's context rather than the clicked view's.
                    Toast.makeText(callback.owner.activity.context, ExpressCallback.decryptString("ae4c246560335d6315786218"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Nothing is checked here; the argument order is mode, target, extra.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }
}
