/*
 * Bundles unrelated click handlers into one View.OnClickListener: the int type fixed at
 * construction picks a switch branch, and the three Object fields hold whatever that branch casts
 * them to. Some branches dismiss an AlertDialog and then queue an Aria download under external
 * storage with a Snackbar, copy text to the clipboard with a Toast, or open BrowserActivity.
 * Others forward the stored objects to static helpers on the owning activity or adapter. Each type
 * must be paired with arguments of the classes its branch expects, because a mismatch only throws
 * ClassCastException when the view is clicked.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.databinding.ActivityAtlasParseBinding;
import com.briberel.duck.databinding.ActivityShortVideoTestBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogSeekbarBinding;
import com.briberel.duck.databinding.ItemHomeTwoBinding;
import com.briberel.duck.hide.chiguawang.Cgw1Activity;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 9 each have a case; anything else, including the 10 set by the text constructor,
     * takes the default branch.
     */
    public final int type;
    /**
     * Usually the AlertDialog to close, but type 8 stores an ItemHomeTwoBinding here, so the field
     * is typed Object.
     */
    public final Object dialogOrBinding;
    /**
     * Owner of the handler: a callback, activity or adapter, or a Context for the default branch.
     */
    public final Object second;
    /**
     * Payload for the branch: a HashMap row, a String or a binding, depending on type.
     */
    public final Object third;

    /**
     * In this general constructor, second comes before dialogOrBinding, so callers must watch the
     * argument order.
     */
    public ActionClickListener2(Object second, Object dialogOrBinding, Object third, int i) {
        this.type = i;
        this.second = second;
        this.dialogOrBinding = dialogOrBinding;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        Object third = this.third;
        Object dialogOrBinding = this.dialogOrBinding;
        Object second = this.second;
        // type selects which of the shared click handlers runs
        switch (i) {
            // Download branch for the atlas page. One map value is both the URL and, with a
            // decoded suffix, the extend field. The file path is external storage + separator + a
            // string resource + a fixed folder + the current time in a decoded pattern + a decoded
            // extension, so two clicks within the same formatted time get the same path.
            case 0: {
                AtlasParseLinkDialogHost callback = (AtlasParseLinkDialogHost) second;
                AlertDialog dialog = (AlertDialog) dialogOrBinding;
                HashMap map = (HashMap) third;
                // The dialog is closed before the download is queued, so the Snackbar is not shown
                // behind it.
                dialog.dismiss();
                AtlasParseActivity activity = callback.this$0;
                // ignoreCheckPermissions skips Aria's permission check, and ignoreFilePathOccupy
                // lets create() go ahead even if another task already uses this path.
                HttpBuilderTarget target = Aria.download(activity.context).load(String.valueOf(map.get(AtlasParseLinkDialogHost.decryptString("7a0907")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(map.get(AtlasParseLinkDialogHost.decryptString("7a0907")) + AtlasParseLinkDialogHost.decryptString("354209010b0f3e32011f481011114a4a11080b"));
                String externalStoragePath = FileUtils.getExternalStoragePath();
                String separator = AtlasParseLinkDialogHost.decryptString("3c");
                String string = activity.getString(2131820599);
                String folder = AtlasParseLinkDialogHost.decryptString("3cc77328546303a56b29010b0f45");
                String datePattern = AtlasParseLinkDialogHost.decryptString("5b0d684d0d4d530d");
                // new SimpleDateFormat(pattern) formats in the default locale; create() registers
                // the task with Aria.
                target.setFilePath(externalStoragePath + separator + string + folder + new SimpleDateFormat(datePattern).format(new Date()) + AtlasParseLinkDialogHost.decryptString("3d531304")).create();
                Snackbar snackbar = Snackbar.make(((ActivityAtlasParseBinding) activity.binding).getRoot(), AtlasParseLinkDialogHost.decryptString("f65f08595c0153622748603559513e6e580d556012724404"), Snackbar.LENGTH_LONG);
                // The action button goes through DownloadWallpaperBackClickRouter with selector 6
                // and this callback.
                snackbar.setAction(AtlasParseLinkDialogHost.decryptString("f66109655633"), new com.google.android.material.search.DownloadWallpaperBackClickRouter(6, callback));
                snackbar.show();
                break;
            }
            case 1: {
                AvatarDetailsResponseCallback callback = (AvatarDetailsResponseCallback) second;
                AlertDialog dialog = (AlertDialog) dialogOrBinding;
                HashMap hashMap = (HashMap) third;
                dialog.dismiss();
                AvatarDetailsActivity avatarDetailsActivity1 = callback.this$0;
                ((ClipboardManager) avatarDetailsActivity1.context.getSystemService(AvatarDetailsResponseCallback.decryptString("46616b777c63607d78"))).setPrimaryClip(ClipData.newPlainText(AvatarDetailsResponseCallback.decryptString("46616b777c63607d78"), String.valueOf(hashMap.get(AvatarDetailsResponseCallback.decryptString("4c6a64")))));
                Toast.makeText(avatarDetailsActivity1.context, AvatarDetailsResponseCallback.decryptString("c02f470603503e00761b017b"), Toast.LENGTH_SHORT).show();
                break;
            }
            // Cases 2 to 5, 8 and 9 only forward the stored objects, plus the clicked view, to
            // static helpers.
            case 2:
                DrawActivity.applyPenSize((DrawActivity) second, (AlertDialog) dialogOrBinding, (DialogSeekbarBinding) third, v);
                break;
            case 3:
                MovieDetailsActivity.onDetailDialogClick((MovieDetailsActivity) second, (AlertDialog) dialogOrBinding, (HashMap) third, v);
                break;
            case 4:
                SearchPictureActivity.copyTextFromLongPress((SearchPictureActivity) second, (AlertDialog) dialogOrBinding, (String) third, v);
                break;
            case 5:
                ShortVideoTestActivity.onCopyLinkClick((ShortVideoTestActivity) second, (AlertDialog) dialogOrBinding, (HashMap) third, v);
                break;
            // Same download flow as case 0, but for the short-video page: the extend field is the
            // bare URL with no suffix.
            case 6: {
                ShortVideoTestAtlasItemListener callback = (ShortVideoTestAtlasItemListener) second;
                AlertDialog dialog = (AlertDialog) dialogOrBinding;
                HashMap hashMap2 = (HashMap) third;
                dialog.dismiss();
                ShortVideoTestActivity shortVideoTestActivity1 = callback.this$0;
                HttpBuilderTarget target = Aria.download(shortVideoTestActivity1.context).load(String.valueOf(hashMap2.get(ShortVideoTestAtlasItemListener.decryptString("55303e")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap2.get(ShortVideoTestAtlasItemListener.decryptString("55303e"))));
                String externalStoragePath = FileUtils.getExternalStoragePath();
                String separator = ShortVideoTestAtlasItemListener.decryptString("13");
                String string = shortVideoTestActivity1.getString(2131820599);
                String folder = ShortVideoTestAtlasItemListener.decryptString("13fe4a116d5a3a9c52103832367c");
                String datePattern = ShortVideoTestAtlasItemListener.decryptString("7434517434746a34");
                target.setFilePath(externalStoragePath + separator + string + folder + new SimpleDateFormat(datePattern).format(new Date()) + ShortVideoTestAtlasItemListener.decryptString("126a2a3d")).create();
                Snackbar snackbar = Snackbar.make(((ActivityShortVideoTestBinding) shortVideoTestActivity1.binding).getRoot(), ShortVideoTestAtlasItemListener.decryptString("d966316065386a5b1e71590c6068075761346c592b4b7d3d"), Snackbar.LENGTH_LONG);
                // The anchor keeps the Snackbar above the fab instead of covering it.
                snackbar.setAnchorView(((ActivityShortVideoTestBinding) shortVideoTestActivity1.binding).fab);
                // Selector 24 here, against 6 in case 0, picks a different branch in the router.
                snackbar.setAction(ShortVideoTestAtlasItemListener.decryptString("d958305c6f0a"), new com.google.android.material.search.DownloadWallpaperBackClickRouter(24, callback));
                snackbar.show();
                break;
            }
            case 7: {
                WallpaperSearchItemActionOwner callback = (WallpaperSearchItemActionOwner) second;
                AlertDialog dialog = (AlertDialog) dialogOrBinding;
                HashMap map = (HashMap) third;
                dialog.dismiss();
                WallpaperSearchActivity activity = callback.this$0;
                Context context = activity.context;
                // The extra key and the map key are different decoded strings; a missing map value
                // is passed on as the text "null".
                activity.startActivity(new Intent(context, BrowserActivity.class).putExtra(WallpaperSearchItemActionOwner.decryptString("5c061f"), String.valueOf(map.get(WallpaperSearchItemActionOwner.decryptString("5e06")))));
                break;
            }
            case 8:
                HomeTwoAdapter.toggleCardLast((HomeTwoAdapter) second, (ItemHomeTwoBinding) dialogOrBinding, (HashMap) third, v);
                break;
            case 9:
                // Here the binding is passed before the dialog, matching saveEditedText's
                // parameter order.
                Cgw1Activity.saveEditedText((Cgw1Activity) second, (DialogEditBinding) third, (AlertDialog) dialogOrBinding, v);
                break;
            // Used for type 10 and any value without a case: copies the stored string as it is,
            // with Utils.decodeString supplying the service name and label.
            default: {
                AlertDialog dialog = (AlertDialog) dialogOrBinding;
                Context context = (Context) second;
                String str = (String) third;
                dialog.dismiss();
                ((ClipboardManager) context.getSystemService(Utils.decodeString("165f5549425d5e4346"))).setPrimaryClip(ClipData.newPlainText(Utils.decodeString("165f5549425d5e4346"), str));
                Toast.makeText(context, Utils.decodeString("901179383d6e003e48253f45"), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Convenience constructor for the default clipboard branch; type 10 has no case of its own.
     */
    public ActionClickListener2(AlertDialog dialog, Context context, String text) {
        this.type = 10;
        this.dialogOrBinding = dialog;
        this.second = context;
        this.third = text;
    }

    /**
     * Constructor for the type 9 branch: the binding goes into third and the dialog into
     * dialogOrBinding.
     */
    public ActionClickListener2(Cgw1Activity activity, DialogEditBinding binding, AlertDialog dialog) {
        this.type = 9;
        this.second = activity;
        this.third = binding;
        this.dialogOrBinding = dialog;
    }
}
