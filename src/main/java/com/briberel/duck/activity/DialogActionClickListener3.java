/*
 * Handles clicks for several unrelated dialogs by switching on the type code given at construction
 * and casting the three stored objects to whatever that branch expects. The owner, payload and
 * auxiliary fields carry whatever the caller passed, so the constructor, its argument order and
 * the type must agree, or the click fails with a ClassCastException. Some branches hand off to a
 * static handler on the owning screen. Others act inline: copying a value to the clipboard,
 * opening BrowserActivity, queuing a download, or checking typed text before starting an intent.
 */
package com.briberel.duck.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.databinding.ActivityWallpaperTwoBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogSheetEditBinding;
import com.briberel.duck.fragment.HomeOneFragment;
import com.briberel.duck.strategy.Actions;
import com.lorvavo.utils.FileUtils;
import com.briberel.music.activity.MusicActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import common.NetworkChecker;

public final class DialogActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 through 7 each have a case, and every other value falls to the
     * default.
     */
    public final int type;
    public final Object owner;
    public final Object payload;
    public final Object auxiliary;

    /**
     * Stores the callback, such as an AlertDialog, as auxiliary. Java picks this overload whenever
     * the third argument's static type is a KeyEvent.Callback, so callers using it pass payload
     * second and the dialog third.
     */
    public DialogActionClickListener3(Object owner, Object payload, KeyEvent.Callback callback, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.auxiliary = callback;
    }

    /**
     * Sets the same four fields with auxiliary second and payload third. It is chosen only when
     * the third argument is not statically a KeyEvent.Callback.
     */
    public DialogActionClickListener3(Object owner, Object auxiliary, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.auxiliary = auxiliary;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object payload = this.payload;
        Object auxiliary = this.auxiliary;
        Object owner = this.owner;
        switch (i) {
            // Dismisses the dialog, then copies one map entry to the clipboard of the activity
            // behind the owner and shows a short toast. String.valueOf turns a missing entry into
            // the text "null" rather than throwing.
            case 0:
                AvatarTwoLinkActionsHost avatarCallback = (AvatarTwoLinkActionsHost) owner;
                AlertDialog alertDialog = (AlertDialog) auxiliary;
                HashMap hashMap = (HashMap) payload;
                alertDialog.dismiss();
                AvatarTwoActivity avatarTwoActivity = avatarCallback.this$0;
                ((ClipboardManager) avatarTwoActivity.context.getSystemService(AvatarTwoLinkActionsHost.decryptString("792e2438332c2f3237"))).setPrimaryClip(ClipData.newPlainText(AvatarTwoLinkActionsHost.decryptString("792e2438332c2f3237"), String.valueOf(hashMap.get(AvatarTwoLinkActionsHost.decryptString("6e3d3c392e")))));
                Toast.makeText(avatarTwoActivity.context, AvatarTwoLinkActionsHost.decryptString("ff6008494c1f714f39544e34"), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The dialog binding, the dialog and the clicked view go to the activity's static
                // handler unchanged.
                LuckyWheelActivity.onSaveClick((LuckyWheelActivity) owner, (DialogEditBinding) payload, (AlertDialog) auxiliary, view);
                return;
            // Dismisses the dialog and opens BrowserActivity with one map value as an extra. The
            // same encoded argument names both the extra and the map entry.
            case 2:
                PictureBingListCallback bingCallback = (PictureBingListCallback) owner;
                AlertDialog alertDialog2 = (AlertDialog) auxiliary;
                HashMap hashMap2 = (HashMap) payload;
                alertDialog2.dismiss();
                PictureBingActivity pictureBingActivity = bingCallback.this$0;
                pictureBingActivity.startActivity(new Intent(pictureBingActivity.context, BrowserActivity.class).putExtra(PictureBingListCallback.decryptString("2f637a"), String.valueOf(hashMap2.get(PictureBingListCallback.decryptString("2f637a")))));
                return;
            case 3:
                WallpaperSearchLoadingItemActionCallback searchCallback = (WallpaperSearchLoadingItemActionCallback) owner;
                AlertDialog alertDialog3 = (AlertDialog) auxiliary;
                HashMap hashMap3 = (HashMap) payload;
                alertDialog3.dismiss();
                WallpaperSearchActivity wallpaperSearchActivity = searchCallback.this$0;
                // Unlike case 2, the extra name and the map key come from two different encoded
                // strings.
                wallpaperSearchActivity.startActivity(new Intent(wallpaperSearchActivity.context, BrowserActivity.class).putExtra(WallpaperSearchLoadingItemActionCallback.decryptString("520a13"), String.valueOf(hashMap3.get(WallpaperSearchLoadingItemActionCallback.decryptString("500a")))));
                return;
            // Dismisses the dialog and queues an Aria download of one map value. Aria's permission
            // and file-in-use checks are skipped, and a second map value is stored as the extend
            // field.
            case 4:
                WallpaperTwoLandscapeRefreshCallback wallpaperCallback = (WallpaperTwoLandscapeRefreshCallback) owner;
                AlertDialog alertDialog4 = (AlertDialog) auxiliary;
                HashMap hashMap4 = (HashMap) payload;
                alertDialog4.dismiss();
                WallpaperTwoActivity wallpaperTwoActivity = wallpaperCallback.this$0;
                // File name is built from the storage path, the app label and the current timestamp
                Aria.download(wallpaperTwoActivity.context).load(String.valueOf(hashMap4.get(WallpaperTwoLandscapeRefreshCallback.decryptString("3376")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap4.get(WallpaperTwoLandscapeRefreshCallback.decryptString("306d6c697e")))).setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoLandscapeRefreshCallback.decryptString("6b") + wallpaperTwoActivity.getString(2131820599) + WallpaperTwoLandscapeRefreshCallback.decryptString("6bbb0f54281f7fd917557d777339") + new SimpleDateFormat(WallpaperTwoLandscapeRefreshCallback.decryptString("0c71143171312f71")).format(new Date()) + WallpaperTwoLandscapeRefreshCallback.decryptString("6a2f6f78")).create();
                // The snackbar is attached to the activity's root view. Its action hands control
                // to ClickDispatchListener2 with type 3 and the same callback.
                Snackbar snackbar = Snackbar.make(((ActivityWallpaperTwoBinding) wallpaperTwoActivity.binding).getRoot(), WallpaperTwoLandscapeRefreshCallback.decryptString("a1237425207d2f1e5b341c49252d42122471291c6e0e3878"), Snackbar.LENGTH_LONG);
                snackbar.setAction(WallpaperTwoLandscapeRefreshCallback.decryptString("a11d75192a4f"), new ClickDispatchListener2(3, wallpaperCallback));
                snackbar.show();
                return;
            case 5:
                // Here payload is the Chip and auxiliary the dialog, while in case 6 the Chip is
                // auxiliary and payload is a map.
                HomeTwoAdapter.confirmChipSelection((HomeTwoAdapter) owner, (AlertDialog) auxiliary, (Chip) payload, view);
                return;
            case 6:
                HomeOneFragment.dispatchChipClick((HomeOneFragment) owner, (HashMap) payload, (Chip) auxiliary, view);
                return;
            // Empty input marks the text layout with an error and leaves the dialog open.
            // Otherwise the dialog closes, and an intent built from the text is started only if a
            // network is available.
            case 7:
                DialogEditBinding dialogEditBinding = (DialogEditBinding) owner;
                AlertDialog alertDialog5 = (AlertDialog) auxiliary;
                Context context = (Context) payload;
                // TextUtils.isEmpty is true for null or zero-length text, so input made only of
                // spaces passes this check.
                if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
                    dialogEditBinding.textInputLayout.setError(Actions.decode("b00f50171e653e2868bc48fc15603d2270"));
                    dialogEditBinding.textInputLayout.setErrorEnabled(true);
                } else {
                    alertDialog5.dismiss();
                    // The dialog is already dismissed at this point, so with no network only a
                    // toast is shown.
                    if (!NetworkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context, Actions.decode("be327e040d6b2e1b76262570a948"), Toast.LENGTH_SHORT).show();
                    } else {
                        // The typed text is encoded and inserted between a fixed prefix and suffix
                        // to form the URI given to the intent.
                        try {
                            context.startActivity(new Intent(Actions.decode("3947425e554e45020f4f5259435212074a5f554e49083057445a"), Uri.parse(Actions.decode("3554485859511b5d48044a5b5e0314534f5060674b57474a5b5e13044959746345415d101c4f52595f54474502185b5f49524e491b445f1b544f1b") + Uri.encode(String.valueOf(dialogEditBinding.textInputEditText.getText())) + Actions.decode("7e0d4a5b5e736345415d10055d5f495449001d54524f594e10044b59444349"))));
                        } catch (ActivityNotFoundException e) {
                            // Catching ActivityNotFoundException turns the case where no installed
                            // app can handle the intent into a toast instead of a crash.
                            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            default:
                // Any type other than 0 to 7 lands here. Payload is cast to BottomSheetDialog and
                // auxiliary to the sheet binding.
                MusicActivity.onSheetSave((MusicActivity) owner, (DialogSheetEditBinding) auxiliary, (BottomSheetDialog) payload, view);
                return;
        }
    }
}
