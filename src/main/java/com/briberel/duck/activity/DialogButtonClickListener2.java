/*
 * Handles clicks on dialog buttons across several screens, choosing a branch by the action code;
 * target and data are cast per branch, so each action must be created with matching types. Most
 * branches dismiss the dialog first and then act through the owner's this$0 activity: opening
 * BrowserActivity with a map value, copying text to the clipboard with a short Toast, or queueing
 * an Aria download to a time-stamped file with a Snackbar offering a follow-up action. Actions 2
 * and 4 delegate to static activity handlers. The default branch checks an edit field before
 * launching an Intent built from its text.
 */
package com.briberel.duck.activity;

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
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.ActivityClickListener;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.databinding.ActivitySgameImageBinding;
import com.briberel.duck.databinding.ActivityWallpaperTwoBinding;
import com.briberel.duck.databinding.DialogEditBinding;
import com.briberel.duck.strategy.Actions;
import com.lorvavo.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import videoparser.VideoParseResult;
import common.NetworkChecker;

/**
 * Routes a dialog button click to the handler selected by {@code action}.
 */
public final class DialogButtonClickListener2 implements View.OnClickListener {
    /**
     * Values 0 through 6 have explicit branches; any other value falls to the default
     * input-checking branch.
     */
    public final int action;
    /**
     * Untyped owner; its real type is fixed by action and checked only by the casts in onClick.
     */
    public final Object target;
    public final AlertDialog dialog;
    /**
     * Untyped payload, a HashMap, String, VideoParseResult or Context depending on action.
     */
    public final Object data;

    public DialogButtonClickListener2(final Object target, final AlertDialog dialog, final Object data, final int action)
    {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View arg0) {
        switch (action) {
            case 0 -> {
                AvatarDetailsResponseCallback owner = (AvatarDetailsResponseCallback) target;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                AvatarDetailsActivity activity = owner.this$0;
                Context context = activity.context;
                // The map value goes through String.valueOf, so a missing key sends the text
                // "null" as the extra.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(AvatarDetailsResponseCallback.decode("506970"),
                                String.valueOf(map.get(AvatarDetailsResponseCallback.decode("4c6a64")))));
            }
            case 1 -> {
                AvatarTwoItemDialogHost owner = (AvatarTwoItemDialogHost) target;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                // The same decoded string serves as both the system service name and the clip
                // label. The copied value is the map entry turned into a string.
                AvatarTwoActivity activity = owner.this$0;
                ((ClipboardManager) activity.context.getSystemService(AvatarTwoItemDialogHost.decode("4d0d071b100f0c1114")))
                        .setPrimaryClip(ClipData.newPlainText(AvatarTwoItemDialogHost.decode("4d0d071b100f0c1114"),
                                String.valueOf(map.get(AvatarTwoItemDialogHost.decode("5a1e1f1a0d")))));
                Toast.makeText(activity.context, AvatarTwoItemDialogHost.decode("cb432b6a6f3c526c1a776d17"), Toast.LENGTH_SHORT)
                        .show();
            }
            case 2 -> SearchPictureActivity.onDialogButtonClick(
                    (SearchPictureActivity) target, dialog, (String) data, arg0);
            case 3 -> {
                SgameImageItemDialogListener owner = (SgameImageItemDialogListener) target;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                SgameImageActivity activity = owner.this$0;
                // In this branch the URL and the extend field are both read from the same map
                // entry.
                HttpBuilderTarget downloadTarget = Aria.download(activity.context)
                        .load(String.valueOf(map.get(SgameImageItemDialogListener.decode("4d424c"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(SgameImageItemDialogListener.decode("4d424c"))));
                // The file name is the storage root, a prefix, a folder named by a string resource
                // and a suffix, followed by the current time formatted with a decoded
                // SimpleDateFormat pattern in the default locale and time zone, and a fixed
                // ending. Only the formatted time varies between downloads.
                String basePath = FileUtils.getExternalStoragePath();
                String folderPrefix = SgameImageItemDialogListener.decode("0b");
                String folder = activity.getString(2131820599);
                String folderSuffix = SgameImageItemDialogListener.decode("0b8c38631f2848ee20624a40440e");
                String datePattern = SgameImageItemDialogListener.decode("6c46230646061846");
                downloadTarget.setFilePath(basePath + folderPrefix + folder + folderSuffix
                        + new SimpleDateFormat(datePattern).format(new Date())
                        + SgameImageItemDialogListener.decode("0a18584f")).create();
                // The Snackbar's action goes to ActivityClickListener code 19 with this owner, so
                // any follow-up runs after the dialog is already gone.
                Snackbar snackbar = Snackbar.make(((ActivitySgameImageBinding) activity.binding).getRoot(),
                        SgameImageItemDialogListener.decode("c1144312174a18296c032b7e121a752513461e2b59390f4f"), Snackbar.LENGTH_LONG);
                snackbar.setAction(SgameImageItemDialogListener.decode("c12a422e1d78"),
                        new ActivityClickListener(19, owner));
                snackbar.show();
            }
            // Actions 2 and 4 pass the clicked view through to static handlers, which decide for
            // themselves whether to dismiss.
            case 4 -> ShortVideoTestActivity.onDialogButtonClick(
                    (ShortVideoTestActivity) target, dialog, (HashMap) data, arg0);
            // Copies the parsed result's text rather than a map entry. Like case 1, it dismisses
            // before copying and confirms with a short Toast.
            case 5 -> {
                VideoParseBrowserResultDialogOwner owner = (VideoParseBrowserResultDialogOwner) target;
                VideoParseResult result = (VideoParseResult) data;
                dialog.dismiss();
                VideoParseBrowserActivity activity = owner.this$0;
                ((ClipboardManager) activity.context.getSystemService(VideoParseBrowserResultDialogOwner.decode("042b213d36292a3732")))
                        .setPrimaryClip(ClipData.newPlainText(VideoParseBrowserResultDialogOwner.decode("042b213d36292a3732"),
                                result.getText()));
                Toast.makeText(activity.context, VideoParseBrowserResultDialogOwner.decode("82650d4c491a744a3c514b31"),
                        Toast.LENGTH_SHORT).show();
            }
            case 6 -> {
                WallpaperTwoRefreshCallback owner = (WallpaperTwoRefreshCallback) target;
                HashMap map = (HashMap) data;
                dialog.dismiss();
                WallpaperTwoActivity activity = owner.this$0;
                // Unlike case 3, the URL and the extend field come from two different map keys.
                HttpBuilderTarget downloadTarget = Aria.download(activity.context)
                        .load(String.valueOf(map.get(WallpaperTwoRefreshCallback.decode("1438"))))
                        .ignoreCheckPermissions().ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(map.get(WallpaperTwoRefreshCallback.decode("1723222730"))));
                // Path assembly follows case 3 but uses this owner's own decoded pieces, so the
                // two download branches can differ in folder suffix, date pattern and file ending.
                String basePath = FileUtils.getExternalStoragePath();
                String folderPrefix = WallpaperTwoRefreshCallback.decode("4c");
                String folder = activity.getString(2131820599);
                String folderSuffix = WallpaperTwoRefreshCallback.decode("4cf5411a66513197591b33393d77");
                String datePattern = WallpaperTwoRefreshCallback.decode("2b3f5a7f3f7f613f");
                downloadTarget.setFilePath(basePath + folderPrefix + folder + folderSuffix
                        + new SimpleDateFormat(datePattern).format(new Date())
                        + WallpaperTwoRefreshCallback.decode("4d612136")).create();
                // Snackbar action code 23 with this owner handles the follow-up.
                Snackbar snackbar = Snackbar.make(((ActivityWallpaperTwoBinding) activity.binding).getRoot(),
                        WallpaperTwoRefreshCallback.decode("866d3a6b6e336150157a52076b630c5c6a3f675220407636"), Snackbar.LENGTH_LONG);
                snackbar.setAction(WallpaperTwoRefreshCallback.decode("86533b576401"),
                        new ActivityClickListener(23, owner));
                snackbar.show();
            }
            // Default branch: target is the edit-dialog binding and data is a Context. Empty input
            // keeps the dialog open with an inline error, and only non-empty input dismisses it.
            default -> {
                DialogEditBinding binding = (DialogEditBinding) target;
                Context context = (Context) data;
                // TextUtils.isEmpty is true only for null or zero-length text, so input made only
                // of spaces passes this check.
                if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                    binding.textInputLayout.setError(Actions.decode("b00f50171e653e2868bc48fc15603d2270"));
                    binding.textInputLayout.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    // The network check runs after dismissal, so with no connection the user sees
                    // only the short Toast.
                    if (!NetworkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context,
                                Actions.decode("be327e040d6b2e1b76262570a948"),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The text goes through Uri.encode before being placed between the two
                        // decoded pieces, so reserved characters cannot break the URI; for example
                        // "a b&c" becomes "a%20b%26c".
                        String intentAction = Actions.decode("3947425e554e45020f4f5259435212074a5f554e49083057445a");
                        // The input text is encoded and placed between two fixed strings to form
                        // the URI.
                        Uri uri = Uri.parse(Actions.decode("3554484e4f59135d480e4c0a0443415d031443415d636345415d10024f590f1b544f1b")
                                + Uri.encode(String.valueOf(binding.textInputEditText.getText()))
                                + Actions.decode("7e185b5f49524e491b44"));
                        // startActivity throws ActivityNotFoundException when nothing can handle
                        // the Intent. The exception is caught here and shown as a Toast, so the
                        // click handler does not crash.
                        try {
                            context.startActivity(new Intent(intentAction, uri));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
