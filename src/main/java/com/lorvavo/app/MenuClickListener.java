/*
 * Dispatches a click to one of thirty branches, chosen by an integer type given at construction
 * together with an untyped target. Most cases cast the target to an activity and pass the view to
 * that activity's static onActionClick. Case 3 passes a DialogUnlockBinding, case 20 passes an
 * ActivityResultLauncher, and any type below 0 or above 28 reaches TextReplaceActivity. Case 7
 * queues a download for every parsed atlas item and then shows a Snackbar, and case 28 opens
 * DownActivity. The target's runtime class must match its case, or onClick throws
 * ClassCastException.
 */
package com.lorvavo.app;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.arialyy.aria.core.Aria;
import com.lorvavo.utils.FileUtils;
import com.google.android.material.snackbar.Snackbar;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AtlasParseLinkDialogHost;
import com.briberel.duck.activity.Base64Activity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.DrawActivity;
import com.briberel.duck.activity.ExpressActivity;
import com.briberel.duck.activity.FolderCleanActivity;
import com.briberel.duck.activity.IdCardActivity;
import com.briberel.duck.activity.JsonFormatActivity;
import com.briberel.duck.activity.LedActivity;
import com.briberel.duck.activity.LuckyWheelActivity;
import com.briberel.duck.activity.MorseActivity;
import com.briberel.duck.activity.PhoneAttributionActivity;
import com.briberel.duck.activity.PictureColorMakeActivity;
import com.briberel.duck.activity.PictureNineActivity;
import com.briberel.duck.activity.PictureTextActivity;
import com.briberel.duck.activity.PictureWaterActivity;
import com.briberel.duck.activity.PlayerActivity;
import com.briberel.duck.activity.QqBindActivity;
import com.briberel.duck.activity.RandomBeautiesActivity;
import com.briberel.duck.activity.ScreenActivity;
import com.briberel.duck.activity.ShixinActivity;
import com.briberel.duck.activity.SpecialTextActivity;
import com.briberel.duck.activity.StickerSearchActivity;
import com.briberel.duck.activity.StickerSearchDownloadCallback;
import com.briberel.duck.activity.TextReplaceActivity;
import com.briberel.duck.databinding.ActivityAtlasParseBinding;
import com.briberel.duck.databinding.DialogUnlockBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Receiver whose class depends on type; it is usually an activity, but a binding, launcher or
     * callback in cases 3, 20, 7 and 28.
     */
    public final Object target;
    // Selects which handler onClick dispatches to
    public final int type;

    /**
     * The arguments are in the order type then target, the reverse of the field order in
     * DialogClickListener2's general constructor.
     */
    public MenuClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AtlasActivity.onActionClick((AtlasActivity) this.target, view);
                break;
            case 1:
                BrowserActivity.onActionClick((BrowserActivity) this.target, view);
                break;
            case 2:
                DownActivity.onActionClick((DownActivity) this.target, view);
                break;
            case 3:
                FirstActivity.onUnlockClick((DialogUnlockBinding) this.target, view);
                break;
            case 4:
                IconMakerActivity.onActionClick((IconMakerActivity) this.target, view);
                break;
            case 5:
                LanzouFolderActivity.onActionClick((LanzouFolderActivity) this.target, view);
                break;
            case 6:
                AtlasParseActivity.onActionClick((AtlasParseActivity) this.target, view);
                break;
            case 7:
                AtlasParseLinkDialogHost atlasParseListener = (AtlasParseLinkDialogHost) this.target;
                // Index into the activity's item list; the size is read again on each pass, so
                // with an empty list control goes straight to the Snackbar.
                int i = 0;
                while (true) {
                    AtlasParseActivity activity = atlasParseListener.this$0;
                    if (i < AtlasParseActivity.getItemList(activity).size()) {
                        // The map value under the decoded key serves as both the URL and the
                        // extend field. The file name puts the index i after the formatted time,
                        // so items queued in the same pass get distinct paths even when the time
                        // text is the same.
                        Aria.download(activity.context)
                                .load(String.valueOf(((HashMap) AtlasParseActivity.getItemList(activity).get(i)).get(AtlasParseLinkDialogHost.decodeString("7a0907"))))
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getItemList(atlasParseListener.this$0).get(i)).get(AtlasParseLinkDialogHost.decodeString("7a0907"))))
                                .setFilePath(FileUtils.getExternalStoragePath() +
                                        AtlasParseLinkDialogHost.decodeString("3c") +
                                        activity.getString(R.string.app_name) +
                                        AtlasParseLinkDialogHost.decodeString("3cc77328546303a56b29010b0f45") +
                                        new SimpleDateFormat(AtlasParseLinkDialogHost.decodeString("5b0d684d0d4d530d")).format(new Date()) +
                                        i +
                                        AtlasParseLinkDialogHost.decodeString("3d531304"))
                                .create();
                        i++;
                    } else {
                        // Reached once every item has been queued; the Snackbar is anchored to the
                        // fab, and its action runs ToolActionClickDispatcher with type 6 and this
                        // callback.
                        Snackbar.make(
                                ((ActivityAtlasParseBinding) activity.binding).getRoot(),
                                AtlasParseLinkDialogHost.decodeString("f65f08595c0153622748603559513e6e580d556012724404"),
                                Snackbar.LENGTH_LONG
                        ).setAnchorView(((ActivityAtlasParseBinding) activity.binding).fab).setAction(
                                AtlasParseLinkDialogHost.decodeString("f66109655633"),
                                new androidx.navigation.ToolActionClickDispatcher(6, atlasParseListener)
                        ).show();
                        // Returns instead of breaking because the while(true) loop can only be
                        // left here; control never falls through into case 8.
                        return;
                    }
                }
            case 8:
                Base64Activity.onActionClick((Base64Activity) this.target, view);
                break;
            case 9:
                DrawActivity.onActionClick((DrawActivity) this.target, view);
                break;
            case 10:
                ExpressActivity.onActionClick((ExpressActivity) this.target, view);
                break;
            case 11:
                FolderCleanActivity.onActionClick((FolderCleanActivity) this.target, view);
                break;
            case 12:
                IdCardActivity.onActionClick((IdCardActivity) this.target, view);
                break;
            case 13:
                JsonFormatActivity.onActionClick((JsonFormatActivity) this.target, view);
                break;
            case 14:
                LedActivity.onActionClick((LedActivity) this.target, view);
                break;
            case 15:
                LuckyWheelActivity.onActionClick((LuckyWheelActivity) this.target, view);
                break;
            case 16:
                MorseActivity.onActionClick((MorseActivity) this.target, view);
                break;
            case 17:
                PhoneAttributionActivity.onActionClick((PhoneAttributionActivity) this.target, view);
                break;
            case 18:
                PictureColorMakeActivity.onActionClick((PictureColorMakeActivity) this.target, view);
                break;
            case 19:
                PictureNineActivity.onActionClick((PictureNineActivity) this.target, view);
                break;
            case 20:
                // The target here is an ActivityResultLauncher, not an activity, and it is handed
                // to PictureTextActivity's static handler.
                PictureTextActivity.onLaunchClick((ActivityResultLauncher) this.target, view);
                break;
            case 21:
                PictureWaterActivity.onActionClick((PictureWaterActivity) this.target, view);
                break;
            case 22:
                PlayerActivity.onActionClick((PlayerActivity) this.target, view);
                break;
            case 23:
                QqBindActivity.onActionClick((QqBindActivity) this.target, view);
                break;
            case 24:
                RandomBeautiesActivity.onActionClick((RandomBeautiesActivity) this.target, view);
                break;
            case 25:
                ScreenActivity.onActionClick((ScreenActivity) this.target, view);
                break;
            case 26:
                ShixinActivity.onActionClick((ShixinActivity) this.target, view);
                break;
            case 27:
                SpecialTextActivity.onActionClick((SpecialTextActivity) this.target, view);
                break;
            case 28:
                StickerSearchDownloadCallback stickerListener = (StickerSearchDownloadCallback) this.target;
                // The getClass() result is discarded; the call throws NullPointerException when
                // the callback is null.
                stickerListener.getClass();
                StickerSearchActivity activity2 = stickerListener.this$0;
                // The callback is used only to reach its activity; no data from it is passed to
                // DownActivity.
                activity2.startActivity(
                        new Intent(activity2.context, DownActivity.class)
                );
                break;
            default:
                // Any type below 0 or above 28 lands here and is cast to TextReplaceActivity.
                TextReplaceActivity.onActionClick((TextReplaceActivity) this.target, view);
                break;
        }
    }
}
