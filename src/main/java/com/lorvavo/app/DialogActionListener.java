/*
 * Dispatches dialog button clicks to eleven behaviours keyed by the action field. These are
 * delegation to static helpers on activities and adapters, queuing a download, opening a browser,
 * copying text or applying a search chip, and, in the default branch, checking an edit field
 * before launching a search Intent. The four-argument constructor accepts any action, while the
 * three-argument one fixes action 4 for the music search dialog. Target and extra are untyped, so
 * each action must be paired with the types its branch casts to. Cases 1, 2, 5, 6 and 7 dismiss
 * the dialog before doing their own work.
 */
package com.lorvavo.app;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AtlasParseResponseCallback;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.AvatarTwoLinkActionsHost;
import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.activity.MusicSearchChipListCallback;
import com.briberel.duck.activity.WallpaperSearchActivity;
import com.briberel.duck.activity.WallpaperSearchItemActionOwner;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WallpaperTwoFirstPageCallback;
import com.briberel.duck.adapter.DownAdapter;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.databinding.ActivityAtlasParseBinding;
import com.briberel.duck.databinding.ActivityWallpaperTwoBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.databinding.DialogEditMusicBinding;
import com.lorvavo.utils.StringDecoder;
import com.lorvavo.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import common.NetworkChecker;

// Click listener shared by several dialogs; the action selects which handler runs.
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Values 0 to 9 select a case, and any other value runs the edit-text search branch, which
     * expects a DialogEditBinding target and a Context extra.
     */
    public final int action;
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Object extra;

    public DialogActionListener(Object target, AlertDialog dialog, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    /**
     * Sets action 4 and stores the activity as target and the binding as extra, which matches the
     * casts in the music search branch.
     */
    public DialogActionListener(AlertDialog dialog, MusicSearchActivity musicSearchActivity, DialogEditMusicBinding binding) {
        this.action = 4;
        this.target = musicSearchActivity;
        this.dialog = dialog;
        this.extra = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                BrowserActivity.openInBrowser((BrowserActivity) this.target, this.dialog, (String) this.extra, v);
                break;
            }
            case 1: {
                AtlasParseResponseCallback callback = (AtlasParseResponseCallback) this.target;
                HashMap item = (HashMap) this.extra;
                this.dialog.dismiss();
                AtlasParseActivity context = callback.this$0;
                // Builds an Aria HTTP download from the item's URL entry and skips Aria's
                // permission and file-path occupancy checks. The extend field stores that URL
                // joined to a decoded suffix, and the task is only queued when create() is called
                // below.
                HttpBuilderTarget tt = Aria.download(context.context)
                        .load(String.valueOf(item.get(AtlasParseResponseCallback.decode("4c515f"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(item.get(AtlasParseResponseCallback.decode("4c515f"))) + AtlasParseResponseCallback.decode("031a51595357666a5947104849491212495053"));
                // The target path joins the external storage root, a string resource, decoded
                // segments, the current time formatted with a decoded pattern, and a decoded
                // ending. Each tap therefore gets a name based on when it was clicked.
                tt.setFilePath(
                        FileUtils.getExternalStoragePath()
                                + AtlasParseResponseCallback.decode("0a")
                                + context.getString(2131820599)
                                + AtlasParseResponseCallback.decode("0a9f2b700c3b5bfd33715953571d")
                                + new SimpleDateFormat(AtlasParseResponseCallback.decode("6d55301555150b55")).format(new Date())
                                + AtlasParseResponseCallback.decode("0b0b4b5c")
                ).create();
                // After queuing, a long Snackbar on the activity root offers an action that passes
                // the callback to ToolButtonClickDispatcher with action 5.
                Snackbar sb = Snackbar.make(
                        ((ActivityAtlasParseBinding) context.binding).getRoot(),
                        AtlasParseResponseCallback.decode("c007500104590b3a7f10386d0109663600550d384a2a1c5c"),
                        Snackbar.LENGTH_LONG
                );
                sb.setAction(AtlasParseResponseCallback.decode("c039513d0e6b"), new com.google.android.material.search.ToolButtonClickDispatcher(5, callback));
                sb.show();
                break;
            }
            case 2: {
                AvatarTwoLinkActionsHost callback = (AvatarTwoLinkActionsHost) this.target;
                HashMap item = (HashMap) this.extra;
                this.dialog.dismiss();
                AvatarTwoActivity context = callback.this$0;
                // String.valueOf turns a missing map entry into the text "null" rather than
                // throwing, so BrowserActivity always receives a non-null extra.
                context.startActivity(
                        new Intent(context.context, BrowserActivity.class)
                                .putExtra(AvatarTwoLinkActionsHost.decode("6f263f"), String.valueOf(item.get(AvatarTwoLinkActionsHost.decode("6e3d3c392e"))))
                );
                break;
            }
            case 3: {
                MovieDetailsActivity.invokeCopyClick((MovieDetailsActivity) this.target, this.dialog, (HashMap) this.extra, v);
                break;
            }
            case 4: {
                MusicSearchActivity.onSearchClick((MusicSearchActivity) this.target, (DialogEditMusicBinding) this.extra, this.dialog, v);
                break;
            }
            case 5: {
                MusicSearchChipListCallback callback = (MusicSearchChipListCallback) this.target;
                Chip chip = (Chip) this.extra;
                this.dialog.dismiss();
                // Converts the chip's CharSequence label to the query string that is applied to
                // the owning music search activity.
                String query = String.valueOf(chip.getText());
                MusicSearchActivity.applySearchText(callback.activity, query);
                break;
            }
            case 6: {
                WallpaperSearchItemActionOwner callback = (WallpaperSearchItemActionOwner) this.target;
                HashMap item = (HashMap) this.extra;
                this.dialog.dismiss();
                WallpaperSearchActivity context = callback.this$0;
                // The same decoded string is used as the system service name and as the clip
                // label. The item's entry under another decoded key is copied and then confirmed
                // with a short toast.
                android.content.ClipboardManager cm = (android.content.ClipboardManager) context.context
                        .getSystemService(WallpaperSearchItemActionOwner.decode("4a0e0418130c0f1217"));
                ClipData clipData = ClipData.newPlainText(
                        WallpaperSearchItemActionOwner.decode("4a0e0418130c0f1217"),
                        String.valueOf(item.get(WallpaperSearchItemActionOwner.decode("40050b")))
                );
                cm.setPrimaryClip(clipData);
                Toast.makeText(
                        context.context,
                        WallpaperSearchItemActionOwner.decode("cc4028696c3f516f19746e14"),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            }
            case 7: {
                WallpaperTwoFirstPageCallback callback = (WallpaperTwoFirstPageCallback) this.target;
                HashMap item = (HashMap) this.extra;
                this.dialog.dismiss();
                WallpaperTwoActivity context = callback.this$0;
                // Same flow as action 1, except that the URL and the extend field come from two
                // different item keys, and the Snackbar action uses dispatcher action 27.
                HttpBuilderTarget tt = Aria.download(context.context)
                        .load(String.valueOf(item.get(WallpaperTwoFirstPageCallback.decode("161f"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(item.get(WallpaperTwoFirstPageCallback.decode("1504050017"))));
                tt.setFilePath(
                        FileUtils.getExternalStoragePath()
                                + WallpaperTwoFirstPageCallback.decode("4e")
                                + context.getString(2131820599)
                                + WallpaperTwoFirstPageCallback.decode("4ed2663d417616b07e3c141e1a50")
                                + new SimpleDateFormat(WallpaperTwoFirstPageCallback.decode("29187d5818584618")).format(new Date())
                                + WallpaperTwoFirstPageCallback.decode("4f460611")
                ).create();
                Snackbar sb = Snackbar.make(
                        ((ActivityWallpaperTwoBinding) context.binding).getRoot(),
                        WallpaperTwoFirstPageCallback.decode("844a1d4c49144677325d75204c442b7b4d18407507675111"),
                        Snackbar.LENGTH_LONG
                );
                sb.setAction(WallpaperTwoFirstPageCallback.decode("84741c704326"), new com.google.android.material.search.ToolButtonClickDispatcher(27, callback));
                sb.show();
                break;
            }
            case 8: {
                DownAdapter.removeAndCancel((DownAdapter) this.target, this.dialog, (AbsEntity) this.extra, v);
                break;
            }
            case 9: {
                HomeTwoAdapter adapter = (HomeTwoAdapter) this.target;
                Chip view = (Chip) this.extra;
                androidx.appcompat.app.AlertDialog dialog = this.dialog;
                // The locals only rename the fields; the adapter helper also receives the dialog
                // so it can act on it.
                HomeTwoAdapter.addChipToHistory(adapter, dialog, view, v);
                break;
            }
            default: {
                DialogEditBinding b = (DialogEditBinding) this.target;
                Context context = (Context) this.extra;

                // TextUtils.isEmpty treats null and "" alike. Either one shows an error on the
                // layout and leaves the dialog open for correction.
                if (TextUtils.isEmpty(b.textInputEditText.getText())) {
                    b.textInputLayout.setError(StringDecoder.decode("b00f50171e653e2868bc48fc15603d2270"));
                    b.textInputLayout.setErrorEnabled(true);
                } else {
                    // Only non-empty input reaches this point, so the dialog closes before the
                    // network check.
                    this.dialog.dismiss();

                    // With no network, only a short toast appears and no Intent is sent.
                    if (!NetworkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(
                                context,
                                StringDecoder.decode("be327e040d6b2e1b76262570a948"),
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {
                        String pkgName = StringDecoder.decode("3947425e554e45020f4f5259435212074a5f554e49083057445a");
                        // The input is escaped with Uri.encode between a decoded prefix and
                        // suffix. This keeps spaces and reserved characters from breaking the URI;
                        // for example, "a b&c" becomes "a%20b%26c".
                        Uri uri = Uri.parse(
                                StringDecoder.decode("3554485859511b5d48044a5b5e0314534f5060674b57474a5b5e13044959746345415d101c4f52595f54474502185b5f49524e491b445f1b544f1b")
                                        + Uri.encode(String.valueOf(b.textInputEditText.getText()))
                                        + StringDecoder.decode("7e0d4a5b5e736345415d10125d55524d1e1d54524f594e10044b59444349")
                        );
                        // Only ActivityNotFoundException is caught, which happens when no
                        // installed app can handle the Intent; it is reported with a toast.
                        try {
                            context.startActivity(new Intent(pkgName, uri));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }
}
