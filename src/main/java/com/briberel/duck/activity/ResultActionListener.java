/*
 * Dialog-button click handler shared by several screens. Most cases dismiss the AlertDialog and
 * then act on the item they were built with: they copy a map value to the clipboard, pass a value
 * as an extra to BrowserActivity, queue an Aria download or fire an intent. The owner object and
 * the Serializable payload are untyped, and the selector decides what they are cast to, so all
 * three must be supplied consistently or a cast throws ClassCastException. Map keys, service names
 * and messages are encoded strings resolved at run time by each owner class's own decrypt method.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.adapter.DownAdapterStateCheck;
import com.briberel.duck.adapter.DownAdapterStateCheckUiStep;
import com.briberel.duck.databinding.ActivityAvatarDetailsBinding;
import com.lorvavo.utils.FileUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ResultActionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Serializable obj;
    public final Object owner;
    public final int switching_field;

    /**
     * The owner comes first, then the dialog, the payload and the selector. Callers must pair the
     * selector with the owner and payload types that onClick casts to for it.
     */
    public ResultActionListener(Object obj, AlertDialog alertDialog, Serializable serializable, int i) {
        this.switching_field = i;
        this.owner = obj;
        this.dialog = alertDialog;
        this.obj = serializable;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        AlertDialog alertDialog = this.dialog;
        Serializable serializable = this.obj;
        Object obj = this.owner;

        // Cases 3 and 5 delegate to static activity methods, handing over the dialog and the view,
        // so dismissing is left to those methods. Every other case dismisses the dialog itself
        // before acting.
        switch (i) {
            case 0:
                AppSearchDetailDialogHost listener = (AppSearchDetailDialogHost) obj;
                HashMap hashMap = (HashMap) serializable;
                // getClass() is called only so that a null owner throws NullPointerException here,
                // before the dialog is dismissed.
                listener.getClass();
                alertDialog.dismiss();
                AppSearchActivity appSearchActivity = listener.activity;
                // The same decoded string serves as both the system service name and the clip
                // label. The copied value is String.valueOf of a map entry, so a missing key
                // copies the text "null" rather than failing.
                ClipboardManager clipboardManager = (ClipboardManager) appSearchActivity.context.getSystemService(AppSearchDetailDialogHost.decryptString("4b303a262d32312c29"));
                ClipData newPlainText = ClipData.newPlainText(AppSearchDetailDialogHost.decryptString("4b303a262d32312c29"), String.valueOf(hashMap.get(AppSearchDetailDialogHost.decryptString("5d3821"))));
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(appSearchActivity.context, AppSearchDetailDialogHost.decryptString("cd7e165752016f51274a502a"), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                AtlasParseLinkDialogHost listener2 = (AtlasParseLinkDialogHost) obj;
                HashMap hashMap2 = (HashMap) serializable;
                listener2.getClass();
                alertDialog.dismiss();
                AtlasParseActivity atlasParseActivity = listener2.activity;
                // As in case 0, an absent key yields the extra string "null".
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, BrowserActivity.class).putExtra(AtlasParseLinkDialogHost.decryptString("660a13"), String.valueOf(hashMap2.get(AtlasParseLinkDialogHost.decryptString("7a0907")))));
                return;
            case 2:
                AvatarDetailsResponseCallback listener3 = (AvatarDetailsResponseCallback) obj;
                HashMap hashMap3 = (HashMap) serializable;
                listener3.getClass();
                alertDialog.dismiss();
                AvatarDetailsActivity avatarDetailsActivity = listener3.activity;
                // The same map value is both the URL given to load and the extend field stored
                // with the task. The path joins the external storage root, decoded pieces, an app
                // string resource, and the current time formatted by a decoded SimpleDateFormat
                // pattern. The time is the only varying part, so downloads started within the same
                // formatted time share a path. ignoreFilePathOccupy lets the task be created
                // anyway.
                Aria.download(avatarDetailsActivity.context).load(String.valueOf(hashMap3.get(AvatarDetailsResponseCallback.decryptString("4c6a64")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap3.get(AvatarDetailsResponseCallback.decryptString("4c6a64")))).setFilePath(FileUtils.getExternalStoragePath() + AvatarDetailsResponseCallback.decryptString("0a") + avatarDetailsActivity.getString(2131820599) + AvatarDetailsResponseCallback.decryptString("0aa4104b370060c6084a62686c26") + new SimpleDateFormat(AvatarDetailsResponseCallback.decryptString("6d6e0b2e6e2e306e")).format(new Date()) + AvatarDetailsResponseCallback.decryptString("0b307067")).create();
                Snackbar snackbar = Snackbar.make(((ActivityAvatarDetailsBinding) avatarDetailsActivity.binding).getRoot(), AvatarDetailsResponseCallback.decryptString("c03c6b3a3f623001442b03563a325d0d3b6e360371112767"), Snackbar.LENGTH_LONG);
                // The snackbar action hands this callback object to a MultiScreenClickDispatcher
                // with selector 6.
                snackbar.setAction(AvatarDetailsResponseCallback.decryptString("c0026a063550"), new com.google.android.material.sidesheet.MultiScreenClickDispatcher(6, listener3));
                snackbar.show();
                return;
            case 3:
                // Here the payload is a plain String, not a HashMap, and goes with the dialog and
                // the view to SearchPictureActivity.downloadPicture.
                SearchPictureActivity.downloadPicture((SearchPictureActivity) obj, alertDialog, (String) serializable, view);
                return;
            case 4:
                SgameImageItemDialogListener listener4 = (SgameImageItemDialogListener) obj;
                HashMap hashMap4 = (HashMap) serializable;
                listener4.getClass();
                alertDialog.dismiss();
                SgameImageActivity sgameImageActivity = listener4.activity;
                // This case follows the same flow as case 0, with every key resolved through
                // SgameImageItemDialogListener.
                ClipboardManager clipboardManager2 = (ClipboardManager) sgameImageActivity.context.getSystemService(SgameImageItemDialogListener.stringDecrypt("4749435f544b485550"));
                ClipData newPlainText2 = ClipData.newPlainText(SgameImageItemDialogListener.stringDecrypt("4749435f544b485550"), String.valueOf(hashMap4.get(SgameImageItemDialogListener.stringDecrypt("4d424c"))));
                clipboardManager2.setPrimaryClip(newPlainText2);
                Toast.makeText(sgameImageActivity.context, SgameImageItemDialogListener.stringDecrypt("c1076f2e2b7816285e332953"), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                // Case 5 takes the ShortVideoTestActivity itself as owner with a HashMap payload.
                // Case 6 differs: its owner is a listener that holds that activity.
                ShortVideoTestActivity.onDownloadOptionClick((ShortVideoTestActivity) obj, alertDialog, (HashMap) serializable, view);
                return;
            case 6:
                ShortVideoTestAtlasItemListener listener5 = (ShortVideoTestAtlasItemListener) obj;
                HashMap hashMap5 = (HashMap) serializable;
                listener5.getClass();
                alertDialog.dismiss();
                ShortVideoTestActivity shortVideoTestActivity = listener5.activity;
                shortVideoTestActivity.startActivity(new Intent(shortVideoTestActivity.context, BrowserActivity.class).putExtra(ShortVideoTestAtlasItemListener.decryptString("49332a"), String.valueOf(hashMap5.get(ShortVideoTestAtlasItemListener.decryptString("55303e")))));
                return;
            case 7:
                StickerSearchItemDialogListener listener6 = (StickerSearchItemDialogListener) obj;
                HashMap hashMap6 = (HashMap) serializable;
                listener6.getClass();
                alertDialog.dismiss();
                StickerSearchActivity stickerSearchActivity = listener6.activity;
                // Unlike the other BrowserActivity cases, this extra is a decoded prefix joined to
                // the raw map value, so an absent key appends "null".
                stickerSearchActivity.startActivity(new Intent(stickerSearchActivity.context, BrowserActivity.class).putExtra(StickerSearchItemDialogListener.stringDecrypt("3c564f"), StickerSearchItemDialogListener.stringDecrypt("214d51555218445117555d57531a1b575142421d1c5d5313") + hashMap6.get(StickerSearchItemDialogListener.stringDecrypt("3940444d"))));
                return;
            case 8:
                WallpaperTwoRefreshCallback listener7 = (WallpaperTwoRefreshCallback) obj;
                HashMap hashMap7 = (HashMap) serializable;
                listener7.getClass();
                alertDialog.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = listener7.activity;
                // Same clipboard-copy steps as case 0, with the strings resolved through
                // WallpaperTwoRefreshCallback.
                ClipboardManager clipboardManager3 = (ClipboardManager) wallpaperTwoActivity.context.getSystemService(WallpaperTwoRefreshCallback.decryptString("00303a262d32312c29"));
                ClipData newPlainText3 = ClipData.newPlainText(WallpaperTwoRefreshCallback.decryptString("00303a262d32312c29"), String.valueOf(hashMap7.get(WallpaperTwoRefreshCallback.decryptString("0a3b35"))));
                clipboardManager3.setPrimaryClip(newPlainText3);
                Toast.makeText(wallpaperTwoActivity.context, WallpaperTwoRefreshCallback.decryptString("867e165752016f51274a502a"), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any i outside 0 to 8 lands here. owner must then be a DownAdapterStateCheckUiStep and the
                // payload a String holding a URI.
                DownAdapterStateCheckUiStep listener8 = (DownAdapterStateCheckUiStep) obj;
                String str = (String) serializable;
                listener8.getClass();
                alertDialog.dismiss();
                // notifyDataSetChanged is called on the state check's owner before the intent is
                // built, and that owner's context, not the view's, starts the activity. Uri.parse
                // does no validation, so a malformed string reaches the intent unchanged.
                DownAdapterStateCheck outerListener = listener8.owner;
                outerListener.owner.notifyDataSetChanged();
                Uri parse = Uri.parse(str);
                Intent intent = new Intent();
                intent.setAction(DownAdapterStateCheckUiStep.stringDecrypt("1d616478736863242969747f657434216c7973686f2e1671627c"));
                intent.setData(parse);
                outerListener.owner.context.startActivity(intent);
                return;
        }
    }
}
