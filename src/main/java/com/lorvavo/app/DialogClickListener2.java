/*
 * Routes a dialog button click to one of several handlers chosen by an integer type fixed at
 * construction, with the target, dialog and payload stored alongside it. Types 0 and 3 and the
 * default branch forward to static handlers on other classes. Types 1, 2, 4, 5 and 6 cast the
 * target to a callback, dismiss the dialog, then act on the activity reached through its this$0
 * field: they copy a map value to the clipboard, queue a download, or open BrowserActivity with a
 * map value as an extra. The payload's runtime class must match the cast in the chosen case, or
 * onClick throws ClassCastException.
 */
package com.lorvavo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.lorvavo.utils.FileUtils;
import com.google.android.material.snackbar.Snackbar;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AtlasParseResponseCallback;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.AvatarTwoLinkActionsHost;
import com.briberel.duck.activity.StickerSearchActivity;
import com.briberel.duck.activity.StickerSearchDownloadCallback;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WallpaperTwoLandscapeRefreshCallback;
import com.briberel.duck.activity.WallpaperTwoFirstPageCallback;
import com.briberel.duck.adapter.DownAdapter;
import com.briberel.duck.databinding.ActivityAvatarTwoBinding;
import com.briberel.duck.databinding.DialogAddLanzouBinding;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogClickListener2 implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int type;
    /**
     * Receiver of the click, whose real class depends on type: for example BrowserActivity for 0,
     * and DownAdapter for any value outside 0 to 6.
     */
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Payload cast per case: String for 0, HashMap for 1, 2, 4, 5 and 6, DialogAddLanzouBinding
     * for 3, and AbsEntity for the default branch.
     */
    public final Object data;

    /**
     * General constructor taking a Serializable payload; the Lanzou add-dialog case uses the
     * second constructor below, which fixes type to 3.
     */
    public DialogClickListener2(Object t1, AlertDialog dialog, Serializable serializable, int i) {
        this.type = i;
        this.target = t1;
        this.dialog = dialog;
        this.data = serializable;
    }

    @Override
    public final void onClick(View view) {
        // Any type outside 0 to 6, including negative values, falls to the default branch and is
        // handed to DownAdapter.
        switch (this.type) {
            case 0:
                BrowserActivity.onDialogButtonClick((BrowserActivity) this.target, this.dialog, (String) this.data, view);
                break;
            case 1:
                AtlasParseResponseCallback atlasListener = (AtlasParseResponseCallback) this.target;
                HashMap hashMap = (HashMap) this.data;
                // The getClass() result is discarded; the call throws NullPointerException when
                // the callback is null, before the dialog is dismissed.
                atlasListener.getClass();
                // The dialog is dismissed first, so it closes even if the clipboard call below
                // throws.
                this.dialog.dismiss();
                AtlasParseActivity activity1 = atlasListener.this$0;
                ((ClipboardManager) activity1.context.getSystemService(AtlasParseResponseCallback.decodeString("465a504c47585b4643"))).setPrimaryClip(
                        ClipData.newPlainText(AtlasParseResponseCallback.decodeString("465a504c47585b4643"),
                                String.valueOf(hashMap.get(AtlasParseResponseCallback.decodeString("4c515f")))));
                // Copies the map entry under the decoded key as plain text; String.valueOf turns a
                // missing entry into the text "null" instead of failing.
                Toast.makeText(activity1.context, AtlasParseResponseCallback.decodeString("c0147c3d386b053b4d203a40"), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                AvatarTwoLinkActionsHost avatarListener = (AvatarTwoLinkActionsHost) this.target;
                HashMap hashMap2 = (HashMap) this.data;
                avatarListener.getClass();
                this.dialog.dismiss();
                AvatarTwoActivity activity2 = avatarListener.this$0;
                // Queues a download through Aria, using the same map value as both the URL and the
                // extend field. The target path joins the external storage root, the app name, a
                // fixed segment, the current time formatted by SimpleDateFormat and a suffix, so
                // two downloads started while the formatted time is unchanged get the same path.
                Aria.download(activity2.context)
                        .load(String.valueOf(hashMap2.get(AvatarTwoLinkActionsHost.decodeString("6e3d3c392e"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(hashMap2.get(AvatarTwoLinkActionsHost.decodeString("6e3d3c392e"))))
                        .setFilePath(FileUtils.getExternalStoragePath() +
                                AvatarTwoLinkActionsHost.decodeString("35") +
                                activity2.getString(R.string.app_name) +
                                AvatarTwoLinkActionsHost.decodeString("35eb5f04784f2f8947052d272369") +
                                new SimpleDateFormat(AvatarTwoLinkActionsHost.decodeString("5221446121617f21")).format(new Date()) +
                                AvatarTwoLinkActionsHost.decodeString("347f3f28"))
                        .create();
                // Shows a long Snackbar on the activity's root view; its action runs
                // listener.ActionClickListener with type 9 and this same callback.
                Snackbar.make(
                        ((ActivityAvatarTwoBinding) activity2.binding).getRoot(),
                        AvatarTwoLinkActionsHost.decodeString("ff732475702d7f4e0b644c19757d12427421794c3e5e6828"),
                        Snackbar.LENGTH_LONG
                ).setAction(
                        AvatarTwoLinkActionsHost.decodeString("ff4d25497a1f"),
                        new listener.ActionClickListener(9, avatarListener)
                ).show();
                break;
            case 3:
                com.briberel.duck.activity.LanzouActivity.onAddDialogClick((com.briberel.duck.activity.LanzouActivity) this.target,
                        (DialogAddLanzouBinding) this.data, this.dialog, view);
                break;
            case 4:
                StickerSearchDownloadCallback stickerListener = (StickerSearchDownloadCallback) this.target;
                HashMap hashMap3 = (HashMap) this.data;
                stickerListener.getClass();
                this.dialog.dismiss();
                StickerSearchActivity stickerActivity = stickerListener.this$0;
                // Opens BrowserActivity with an extra built by concatenating a decoded prefix with
                // the map value; string concatenation turns a missing entry into "null".
                stickerActivity.startActivity(
                        new Intent(stickerActivity.context, BrowserActivity.class)
                                .putExtra(StickerSearchDownloadCallback.decodeString("6b534a"),
                                        StickerSearchDownloadCallback.decodeString("76485450571d415412505852561f1e525447471819585616")
                                                + hashMap3.get(StickerSearchDownloadCallback.decodeString("6e454148")))
                );
                break;
            case 5:
                WallpaperTwoFirstPageCallback wallpaperCopyListener = (WallpaperTwoFirstPageCallback) this.target;
                HashMap hashMap4 = (HashMap) this.data;
                wallpaperCopyListener.getClass();
                this.dialog.dismiss();
                WallpaperTwoActivity activity3 = wallpaperCopyListener.this$0;
                ((ClipboardManager) activity3.context.getSystemService(WallpaperTwoFirstPageCallback.decodeString("02171d010a15160b0e"))).setPrimaryClip(
                        ClipData.newPlainText(WallpaperTwoFirstPageCallback.decodeString("02171d010a15160b0e"),
                                String.valueOf(hashMap4.get(WallpaperTwoFirstPageCallback.decodeString("081c12"))))
                );
                // Follows the same steps as case 1, copying the map value to the clipboard, but
                // for WallpaperTwoActivity and with its own decoded keys and message.
                Toast.makeText(activity3.context, WallpaperTwoFirstPageCallback.decodeString("8459317075264876006d770d"), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                WallpaperTwoLandscapeRefreshCallback wallpaperOpenListener = (WallpaperTwoLandscapeRefreshCallback) this.target;
                HashMap hashMap5 = (HashMap) this.data;
                wallpaperOpenListener.getClass();
                this.dialog.dismiss();
                WallpaperTwoActivity activity4 = wallpaperOpenListener.this$0;
                // Passes the map value to BrowserActivity as a string extra after the dialog has
                // closed.
                activity4.startActivity(
                        new Intent(activity4.context, BrowserActivity.class)
                                .putExtra(WallpaperTwoLandscapeRefreshCallback.decodeString("31766f"), String.valueOf(hashMap5.get(WallpaperTwoLandscapeRefreshCallback.decodeString("3376"))))
                );
                break;
            default:
                // Hands the AbsEntity payload, the dialog and the clicked view to DownAdapter's
                // static handler.
                DownAdapter.onEntityDialogClick((DownAdapter) this.target, this.dialog, (AbsEntity) this.data, view);
                break;
        }
    }

    /**
     * Constructor for the Lanzou add dialog: it fixes type to 3, so onClick forwards to
     * LanzouActivity.onAddDialogClick with the binding as the payload.
     */
    public DialogClickListener2(com.briberel.duck.activity.LanzouActivity activity, DialogAddLanzouBinding binding,
            AlertDialog dialog) {
        this.type = 3;
        this.target = activity;
        this.data = binding;
        this.dialog = dialog;
    }
}
