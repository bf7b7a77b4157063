/*
 * Handles clicks for five unrelated screens, choosing the branch by the action code given at
 * construction. Three branches call a screen's static handler. Two act directly: one copies a
 * video parse result's text to the clipboard and confirms with a toast, and one closes a dialog
 * and refreshes a list adapter.
 */
package com.lorvavo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.activity.DecibelActivity;
import com.briberel.duck.activity.VideoParseResultActions;
import com.briberel.duck.adapter.DownAdapterStateCheckUiStep;
import com.briberel.duck.fragment.FourFragment;
import videoparser.VideoParseResult;

/** Click listener that dispatches to one of several handlers selected by {@link #action}. */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Cast per branch to a BottomSheetDialog, an AlertDialog, a VideoParseResult or a
     * FragmentActivity.
     */
    public final Object arg;
    public final int action;
    public final Object target;

    public MultiActionClickListener(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                MainActivity.openLinkAndDismiss((MainActivity) this.target, (BottomSheetDialog) this.arg, v);
                return;
            case 1:
                DecibelActivity.onDialogButtonClick((DecibelActivity) this.target, (AlertDialog) this.arg, v);
                return;
            case 2:
                VideoParseResultActions parseCallback = (VideoParseResultActions) this.target;
                VideoParseResult item = (VideoParseResult) this.arg;
                // Any exception while copying is printed and swallowed, so on failure the user
                // sees no toast.
                try {
                    // The same encoded string is decoded on each click, once as the system service
                    // name and again as the clip label.
                    ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(VideoParseResultActions.stringDecrypt("406c667a716e6d7075"));
                    ClipData clip = ClipData.newPlainText(VideoParseResultActions.stringDecrypt("406c667a716e6d7075"), item.getText());
                    clipboard.setPrimaryClip(clip);
                    // The toast uses the outer activity's
                    // context, not the clicked view's.
                    Toast.makeText(parseCallback.this$0.context, VideoParseResultActions.stringDecrypt("c6224a0b0e5d330d7b160c76"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                DownAdapterStateCheckUiStep downCallback = (DownAdapterStateCheckUiStep) this.target;
                AlertDialog dialog = (AlertDialog) this.arg;
                // The dialog is dismissed first, then the adapter reached through this$1.this$0 is
                // told its whole data set changed, which rebinds every visible row.
                dialog.dismiss();
                downCallback.this$1.this$0.notifyDataSetChanged();
                return;
            default:
                // Every code outside 0 to 3 opens the theme chooser, with arg cast to the hosting
                // FragmentActivity.
                FourFragment.showThemeChooser((FourFragment) this.target, (FragmentActivity) this.arg, v);
                return;
        }
    }
}
