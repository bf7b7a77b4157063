/*
 * Handles the action buttons of several pop-up dialogs, with the branch fixed by an integer
 * selector at construction. The three untyped fields change meaning per branch. In branches 0 to 4
 * and 6, outer is a callback that holds a screen, dialogRef is an AlertDialog and payload is the
 * chosen item's HashMap. In branch 5 and the default, dialogRef is a view binding and payload is a
 * BottomSheetDialog, and both go to a static confirm method. The map-based branches dismiss the
 * dialog first, then open BrowserActivity, copy a value to the clipboard, or queue a download,
 * with keys and texts taken from decryptString.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.NavigationClickListener;
import com.briberel.duck.databinding.ActivityWallpaperSearchBinding;
import com.briberel.duck.databinding.DialogLockBinding;
import com.briberel.duck.databinding.DialogSheetEditBinding;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.PanThreeFragment;
import com.briberel.duck.fragment.PanThreeListenerHost;
import com.lorvavo.utils.FileUtils;
import com.briberel.music.activity.MusicActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogItemClickListener implements View.OnClickListener {
    public final int selector;
    public final Object dialogRef;
    public final Object outer;
    /**
     * Usually the item map read by the map-based branches; it is a BottomSheetDialog in branch 5
     * and in the default.
     */
    public final Object payload;

    public DialogItemClickListener(Object outer, Object dialogRef, Object payload, int selector) {
        this.selector = selector;
        this.outer = outer;
        this.dialogRef = dialogRef;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AtlasParseResponseCallback listener = (AtlasParseResponseCallback) outer;
                AlertDialog dialog = (AlertDialog) dialogRef;
                HashMap map = (HashMap) payload;
                listener.getClass();
                // Dismissing first means the dialog is already closed if starting the browser
                // throws.
                dialog.dismiss();
                AtlasParseActivity atlasParseActivity = listener.outer;
                // The extra name and the map key are different decoded strings; a missing key
                // sends the text "null", because String.valueOf turns a null value into that word.
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, BrowserActivity.class).putExtra(AtlasParseResponseCallback.decryptString("50524b"), String.valueOf(map.get(AtlasParseResponseCallback.decryptString("4c515f")))));
                return;
            case 1:
                AtlasParseLinkDialogHost listener2 = (AtlasParseLinkDialogHost) outer;
                AlertDialog dialog2 = (AlertDialog) dialogRef;
                HashMap map2 = (HashMap) payload;
                listener2.getClass();
                dialog2.dismiss();
                // Next, getSystemService's result is cast to ClipboardManager, so this string must
                // yield a ClipboardManager or the cast throws; the same string also serves as the
                // clip label.
                AtlasParseActivity atlasParseActivity2 = listener2.outer;
                ((ClipboardManager) atlasParseActivity2.context.getSystemService(AtlasParseLinkDialogHost.decryptString("700208141f00031e1b"))).setPrimaryClip(ClipData.newPlainText(AtlasParseLinkDialogHost.decryptString("700208141f00031e1b"), String.valueOf(map2.get(AtlasParseLinkDialogHost.decryptString("7a0907")))));
                Toast.makeText(atlasParseActivity2.context, AtlasParseLinkDialogHost.decryptString("f64c246560335d6315786218"), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // Same clipboard flow as branch 1, but for the short-video test screen and with
                // that class's own decoded keys.
                ShortVideoTestAtlasItemListener listener3 = (ShortVideoTestAtlasItemListener) outer;
                AlertDialog dialog3 = (AlertDialog) dialogRef;
                HashMap map3 = (HashMap) payload;
                listener3.getClass();
                dialog3.dismiss();
                ShortVideoTestActivity shortVideoTestActivity = listener3.outer;
                ((ClipboardManager) shortVideoTestActivity.context.getSystemService(ShortVideoTestAtlasItemListener.decryptString("5f3b312d26393a2722"))).setPrimaryClip(ClipData.newPlainText(ShortVideoTestAtlasItemListener.decryptString("5f3b312d26393a2722"), String.valueOf(map3.get(ShortVideoTestAtlasItemListener.decryptString("55303e")))));
                Toast.makeText(shortVideoTestActivity.context, ShortVideoTestAtlasItemListener.decryptString("d9751d5c590a645a2c415b21"), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                WallpaperSearchItemActionOwner listener4 = (WallpaperSearchItemActionOwner) outer;
                AlertDialog dialog4 = (AlertDialog) dialogRef;
                HashMap map4 = (HashMap) payload;
                listener4.getClass();
                dialog4.dismiss();
                WallpaperSearchActivity wallpaperSearchActivity = listener4.outer;
                // Queues a download with the Aria library: the map supplies the URL and an extend
                // field stored with the task, and the permission and file-in-use checks are
                // skipped.
                HttpBuilderTarget extendField = Aria.download(wallpaperSearchActivity.context).load(String.valueOf(map4.get(WallpaperSearchItemActionOwner.decryptString("5e06")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map4.get(WallpaperSearchItemActionOwner.decryptString("5d1d1c190e"))));
                String externalStoragePath = FileUtils.getExternalStoragePath();
                String decryptString = WallpaperSearchItemActionOwner.decryptString("06");
                // The path is the external storage root, then decoded pieces, a string resource,
                // the current time in a decoded pattern, and a decoded suffix; create() then
                // registers the task.
                extendField.setFilePath(externalStoragePath + decryptString + wallpaperSearchActivity.getString(2131820599) + WallpaperSearchItemActionOwner.decryptString("06cb7f24586f0fa967250d070349") + new SimpleDateFormat(WallpaperSearchItemActionOwner.decryptString("6101644101415f01")).format(new Date()) + WallpaperSearchItemActionOwner.decryptString("075f1f08")).create();
                Snackbar snackbar = Snackbar.make(((ActivityWallpaperSearchBinding) wallpaperSearchActivity.binding).getRoot(), WallpaperSearchItemActionOwner.decryptString("cc530455500d5f6e2b446c39555d32625401596c1e7e4808"), Snackbar.LENGTH_LONG);
                // The snackbar action passes the same callback to NavigationClickListener with
                // selector 26, so the handling of that action lives there.
                snackbar.setAction(WallpaperSearchItemActionOwner.decryptString("cc6d05695a3f"), new NavigationClickListener(26, listener4));
                snackbar.show();
                return;
            case 4:
                WallpaperTwoFirstPageCallback listener5 = (WallpaperTwoFirstPageCallback) outer;
                AlertDialog dialog5 = (AlertDialog) dialogRef;
                HashMap map5 = (HashMap) payload;
                listener5.getClass();
                dialog5.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = listener5.outer;
                // Like branch 0, but for the second wallpaper screen and using its own decoded
                // extra name and map key.
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, BrowserActivity.class).putExtra(WallpaperTwoFirstPageCallback.decryptString("141f06"), String.valueOf(map5.get(WallpaperTwoFirstPageCallback.decryptString("161f")))));
                return;
            case 5:
                // Here dialogRef and payload are the lock dialog's binding and bottom sheet, not
                // an AlertDialog and a map.
                FourFragment.confirmLockPassword((FourFragment) outer, (DialogLockBinding) dialogRef, (BottomSheetDialog) payload, view);
                return;
            case 6:
                PanThreeListenerHost listener6 = (PanThreeListenerHost) outer;
                AlertDialog dialog6 = (AlertDialog) dialogRef;
                HashMap map6 = (HashMap) payload;
                listener6.getClass();
                dialog6.dismiss();
                PanThreeFragment panThreeFragment = listener6.outer;
                // Unlike branch 0, the map value is appended to a fixed decoded prefix, and the
                // extra name and the map key are the same decoded string.
                panThreeFragment.startActivity(new Intent(panThreeFragment.context, BrowserActivity.class).putExtra(PanThreeListenerHost.decryptString("31061f"), PanThreeListenerHost.decryptString("2c1d010502481401590101585710070008020c18100e414c0d03").concat(String.valueOf(map6.get(PanThreeListenerHost.decryptString("31061f"))))));
                return;
            default:
                // Any selector above 6 reaches this branch and expects a music screen, an
                // edit-sheet binding and a bottom sheet.
                MusicActivity.confirmSheetEdit((MusicActivity) outer, (DialogSheetEditBinding) dialogRef, (BottomSheetDialog) payload, view);
        }
    }
}
