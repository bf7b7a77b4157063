/*
 * Single click handler shared by several dialog buttons; the index given at construction picks the
 * behaviour and decides how the three untyped references are cast. Most branches dismiss an
 * AlertDialog and then act on a HashMap payload: they queue an Aria file download and offer a
 * Snackbar action, copy text to the clipboard and show a toast, or open BrowserActivity. Index 0
 * instead forwards two strings to a music download call. A reference of the wrong type for its
 * index throws ClassCastException on click.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.databinding.ActivityPictureBingBinding;
import com.briberel.duck.databinding.ActivityWallpaperSearchBinding;
import com.briberel.duck.fragment.PanFourFragment;
import com.briberel.duck.fragment.PanFourListenerHost;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. The values 0 to 4 each have their own branch, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int index;
    /**
     * Owner, dialog and payload are typed Object or Serializable because each branch casts them to
     * a different type; with index 0 the dialog field carries a String, not a dialog.
     */
    public final Object owner;
    public final Object dialog;
    public final Serializable payload;

    public DialogActionClickListener(Object owner, Object dialog, Serializable payload, int index) {
        this.index = index;
        this.owner = owner;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                MusicSearchSongDetailCallback callback = (MusicSearchSongDetailCallback) owner;
                String user = (String) dialog;
                String specId = (String) payload;
                // No dialog is dismissed in this branch; both strings go straight to downMusic on
                // the enclosing object.
                callback.this$0.downMusic(user, specId);
                break;
            case 1:
                PictureBingListCallback pictureBingActivity$1 = (PictureBingListCallback) owner;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap<String, String> map = (HashMap<String, String>) payload;
                // Dereferences the owner, so a null owner fails here with NullPointerException
                // before the dialog is touched; branches 2 to 4 and the default do the same.
                pictureBingActivity$1.getClass();
                alertDialog.dismiss();
                // One map value serves as both the download URL and the extend field. The file
                // goes under external storage in a folder named from an app string resource, with
                // the current time formatted into its name, so each click gets a new path unless
                // two clicks fall in the same formatted instant.
                Aria.download(pictureBingActivity$1.this$0.context)
                        .load(String.valueOf(map.get(PictureBingListCallback.stringDecrypt("2f637a"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(PictureBingListCallback.stringDecrypt("2f637a"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + PictureBingListCallback.stringDecrypt("75") + pictureBingActivity$1.this$0.getString(2131820599) + PictureBingListCallback.stringDecrypt("75ae1a413d0a6acc02406862662c") + new SimpleDateFormat(PictureBingListCallback.stringDecrypt("1264012464243a64")).format(new Date()) + PictureBingListCallback.stringDecrypt("743a7a6d"))
                        .create();
                // Confirms the queued download with a long Snackbar whose action hands the
                // enclosing callback to ToolActionClickDispatcher with code 15.
                Snackbar.make(((ActivityPictureBingBinding) pictureBingActivity$1.this$0.binding).getRoot(), PictureBingListCallback.stringDecrypt("bf36613035683a0b4e21095c3038570731643c097b1b2d6d"), Snackbar.LENGTH_LONG).setAction(PictureBingListCallback.stringDecrypt("bf08600c3f5a"), new androidx.navigation.ToolActionClickDispatcher(15, pictureBingActivity$1)).show();
                break;
            case 2:
                StickerSearchDownloadCallback stickerSearchActivity$2 = (StickerSearchDownloadCallback) owner;
                AlertDialog dialog1 = (AlertDialog) dialog;
                HashMap<String, String> map1 = (HashMap<String, String>) payload;
                stickerSearchActivity$2.getClass();
                dialog1.dismiss();
                ((ClipboardManager) stickerSearchActivity$2.this$0.context.getSystemService(StickerSearchDownloadCallback.stringDecrypt("7d5b514d46595a4742"))).setPrimaryClip(ClipData.newPlainText(StickerSearchDownloadCallback.stringDecrypt("7d5b514d46595a4742"), StickerSearchDownloadCallback.stringDecrypt("76485450571d415412505852561f1e525447471819585616") + map1.get(StickerSearchDownloadCallback.stringDecrypt("6e454148"))));
                Toast.makeText(stickerSearchActivity$2.this$0.context, StickerSearchDownloadCallback.stringDecrypt("fb157d3c396a043a4c213b41"), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                WallpaperSearchLoadingItemActionCallback wallpaperSearchActivity$3 = (WallpaperSearchLoadingItemActionCallback) owner;
                AlertDialog dialog2 = (AlertDialog) dialog;
                HashMap<String, String> map2 = (HashMap<String, String>) payload;
                wallpaperSearchActivity$3.getClass();
                dialog2.dismiss();
                // Same download flow as branch 1, except that the extend field is read from a
                // different map key than the URL.
                Aria.download(wallpaperSearchActivity$3.this$0.context)
                        .load(String.valueOf(map2.get(WallpaperSearchLoadingItemActionCallback.decryptString("500a"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map2.get(WallpaperSearchLoadingItemActionCallback.decryptString("5311101502"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + WallpaperSearchLoadingItemActionCallback.decryptString("08") + wallpaperSearchActivity$3.this$0.getString(2131820599) + WallpaperSearchLoadingItemActionCallback.decryptString("08c77328546303a56b29010b0f45") + new SimpleDateFormat(WallpaperSearchLoadingItemActionCallback.decryptString("6f0d684d0d4d530d")).format(new Date()) + WallpaperSearchLoadingItemActionCallback.decryptString("09531304"))
                        .create();
                // The Snackbar action code here is 26, not 15.
                Snackbar.make(((ActivityWallpaperSearchBinding) wallpaperSearchActivity$3.this$0.binding).getRoot(), WallpaperSearchLoadingItemActionCallback.decryptString("c25f08595c0153622748603559513e6e580d556012724404"), Snackbar.LENGTH_LONG).setAction(WallpaperSearchLoadingItemActionCallback.decryptString("c26109655633"), new androidx.navigation.ToolActionClickDispatcher(26, wallpaperSearchActivity$3)).show();
                break;
            case 4:
                WallpaperTwoLandscapeRefreshCallback callback2 = (WallpaperTwoLandscapeRefreshCallback) owner;
                AlertDialog alertDialog2 = (AlertDialog) dialog;
                HashMap<String, String> map3 = (HashMap<String, String>) payload;
                callback2.getClass();
                alertDialog2.dismiss();
                ((ClipboardManager) callback2.this$0.context.getSystemService(WallpaperTwoLandscapeRefreshCallback.stringDecrypt("277e7468637c7f6267"))).setPrimaryClip(ClipData.newPlainText(WallpaperTwoLandscapeRefreshCallback.stringDecrypt("277e7468637c7f6267"), String.valueOf(map3.get(WallpaperTwoLandscapeRefreshCallback.stringDecrypt("2d757b")))));
                Toast.makeText(callback2.this$0.context, WallpaperTwoLandscapeRefreshCallback.stringDecrypt("a13058191c4f211f69041e64"), Toast.LENGTH_SHORT).show();
                break;
            default:
                PanFourListenerHost callback3 = (PanFourListenerHost) owner;
                AlertDialog alertDialog3 = (AlertDialog) dialog;
                HashMap<String, String> map4 = (HashMap<String, String>) payload;
                callback3.getClass();
                alertDialog3.dismiss();
                // Opens BrowserActivity from the fragment and passes one extra built from a fixed
                // prefix and the map value, with one substring in it replaced by another.
                PanFourFragment fragment = callback3.this$0;
                FragmentActivity activity = fragment.context;
                fragment.startActivity((new Intent(activity, BrowserActivity.class)).putExtra(PanFourListenerHost.decodeHexXor("76637a"), PanFourListenerHost.decodeHexXor("6b786460672d71643c64643d2b6c7d756b797825296866") + String.valueOf(map4.get(PanFourListenerHost.decodeHexXor("76637a"))).replace(PanFourListenerHost.decodeHexXor("2c3838"), PanFourListenerHost.decodeHexXor("2c28713d"))));
                break;
        }
    }
}
