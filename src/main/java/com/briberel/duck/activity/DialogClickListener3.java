/*
 * Shared click handler for several dialogs and list items. The integer kind picks one of eight
 * branches, and the three Object slots hold that branch's host, dialog and data, which are cast
 * back on click. Several branches dismiss the dialog and then start another activity with an extra
 * taken from a HashMap or parse result. Others copy a map value to the clipboard and show a toast,
 * or hand off to a static method on the owning activity or fragment. The last branch checks a text
 * field before starting SniffActivity.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.SniffActivity;
import com.briberel.duck.databinding.ActivityVideoParseBrowserBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.fragment.WebFragment;
import com.briberel.duck.strategy.Actions;

import java.util.HashMap;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Puts the dialog in second and the extra object in third, the order that cases 0, 3, 4 and 5
     * read them back in.
     */
    public DialogClickListener3(Object obj, AlertDialog alertDialog, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = alertDialog;
        this.third = obj2;
    }

    /**
     * The second argument lands in third and the third argument in second, the reverse of the
     * other constructor. Both slots are Object, so choosing the wrong constructor still compiles.
     * It then fails only on the cast at click time, or not at all when both values are HashMaps as
     * in case 2.
     */
    public DialogClickListener3(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 have their own branches and every other value runs the default branch, so
        // the slot types must match the chosen branch or the casts throw.
        switch (this.kind) {
            case 0: {
                AvatarTwoItemDialogHost avatarTwoActivity$3 = (AvatarTwoItemDialogHost) this.first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                HashMap hashMap = (HashMap) this.third;
                alertDialog.dismiss();
                AvatarTwoActivity avatarTwoActivity = avatarTwoActivity$3.this$0;
                // String.valueOf turns a missing map entry into the text "null" instead of a null
                // extra.
                avatarTwoActivity.startActivity(new Intent(avatarTwoActivity.context, BrowserActivity.class)
                        .putExtra(AvatarTwoItemDialogHost.decode("5b051c"),
                                String.valueOf(hashMap.get(AvatarTwoItemDialogHost.decode("5a1e1f1a0d")))));
                return;
            }
            case 1: {
                MusicSearchActivity musicSearchActivity = (MusicSearchActivity) this.first;
                DialogEditBinding binding = (DialogEditBinding) this.third;
                AlertDialog alertDialog2 = (AlertDialog) this.second;
                MusicSearchActivity.onEditDialogConfirm(musicSearchActivity, binding, alertDialog2, view);
                return;
            }
            case 2: {
                MusicSearchSongDetailCallback musicSearchActivity$2 = (MusicSearchSongDetailCallback) this.first;
                HashMap hashMap2 = (HashMap) this.third;
                HashMap hashMap3 = (HashMap) this.second;
                MusicSearchActivity.onSongSelected(musicSearchActivity$2.this$0, hashMap2, hashMap3);
                return;
            }
            case 3: {
                PictureBingListCallback pictureBingActivity$1 = (PictureBingListCallback) this.first;
                AlertDialog alertDialog3 = (AlertDialog) this.second;
                HashMap hashMap4 = (HashMap) this.third;
                alertDialog3.dismiss();
                // The same decoded string serves twice, as the clipboard service name and as the
                // clip label. The copied text is the map value under a third key, and a missing
                // entry is copied as "null".
                PictureBingActivity pictureBingActivity = pictureBingActivity$1.this$0;
                ((ClipboardManager) pictureBingActivity.context.getSystemService(PictureBingListCallback.decode("396b617d76696a7772")))
                        .setPrimaryClip(ClipData.newPlainText(PictureBingListCallback.decode("396b617d76696a7772"),
                                String.valueOf(hashMap4.get(PictureBingListCallback.decode("2f637a")))));
                Toast.makeText(pictureBingActivity.context, PictureBingListCallback.decode("bf254d0c095a340a7c110b71"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                VideoParseBrowserResultDialogOwner videoParseBrowserActivity$1 = (VideoParseBrowserResultDialogOwner) this.first;
                AlertDialog alertDialog4 = (AlertDialog) this.second;
                videoparser.VideoParseResult provider = (videoparser.VideoParseResult) this.third;
                alertDialog4.dismiss();
                Intent intent = new Intent();
                // The text extra comes from the parse result. The title extra is read from the
                // toolbar at click time, so it carries whatever title is showing at that moment.
                intent.putExtra(VideoParseBrowserResultDialogOwner.decode("12233a"), provider.getText());
                String titleKey = VideoParseBrowserResultDialogOwner.decode("1339393c2d");
                VideoParseBrowserActivity videoParseBrowserActivity = videoParseBrowserActivity$1.this$0;
                intent.putExtra(titleKey,
                        ((ActivityVideoParseBrowserBinding) videoParseBrowserActivity.binding).toolbar.getTitle());
                intent.putExtra(VideoParseBrowserResultDialogOwner.decode("0e3e3b213b37"), false);
                // The extras are set first, and setClass then points the bare Intent at
                // PlayerActivity using the browser activity's context.
                intent.setClass(videoParseBrowserActivity.context, PlayerActivity.class);
                videoParseBrowserActivity.startActivity(intent);
                return;
            }
            case 5: {
                WallpaperSearchLoadingItemActionCallback wallpaperSearchActivity$3 = (WallpaperSearchLoadingItemActionCallback) this.first;
                AlertDialog alertDialog5 = (AlertDialog) this.second;
                HashMap hashMap5 = (HashMap) this.third;
                alertDialog5.dismiss();
                // Same clipboard-copy flow as case 3, using its own decoded service name, label,
                // map key and toast text.
                WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity$3.this$0;
                ((ClipboardManager) wallpaperSearchActivity.context.getSystemService(WallpaperSearchLoadingItemActionCallback.decode("440208141f00031e1b")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperSearchLoadingItemActionCallback.decode("440208141f00031e1b"),
                                String.valueOf(hashMap5.get(WallpaperSearchLoadingItemActionCallback.decode("4e0907")))));
                Toast.makeText(wallpaperSearchActivity.context, WallpaperSearchLoadingItemActionCallback.decode("c24c246560335d6315786218"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                WebFragment webFragment = (WebFragment) this.first;
                AlertDialog alertDialog6 = (AlertDialog) this.second;
                String url = (String) this.third;
                // What happens to the dialog and URL is decided in WebFragment.openInBrowser; this
                // branch only unpacks the slots.
                WebFragment.openInBrowser(webFragment, alertDialog6, url, view);
                return;
            }
            default: {
                DialogEditBinding binding2 = (DialogEditBinding) this.first;
                AlertDialog alertDialog7 = (AlertDialog) this.second;
                Context context = (Context) this.third;
                // TextUtils.isEmpty treats both null and zero-length text as empty. In that case
                // the dialog stays open and an error is shown on the input layout.
                if (TextUtils.isEmpty(binding2.textInputEditText.getText())) {
                    binding2.textInputLayout.setError(Actions.decode("b01e653e286809147d2d237611144a15065b"));
                    binding2.textInputLayout.setErrorEnabled(true);
                } else {
                    // Only non-empty input reaches here. The text is sent untrimmed, so input made
                    // only of spaces passes the check and is forwarded as is.
                    alertDialog7.dismiss();
                    context.startActivity(new Intent(context, SniffActivity.class).putExtra(Actions.decode("2d4f56"), String.valueOf(binding2.textInputEditText.getText())));
                }
            }
        }
    }
}
