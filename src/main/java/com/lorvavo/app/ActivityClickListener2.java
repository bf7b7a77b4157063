/*
 * Routes a view click to one of five behaviours chosen by the action code fixed at construction,
 * with target and extra carrying what that behaviour needs. Actions 0, 1 and 3 hand off to static
 * helpers on the owning activity, 2 fills a text field, 4 copies a link and shows a toast, and any
 * other value opens a parsed video URL through an Intent. Both payload fields are untyped, so each
 * action must be built with the types its branch casts to, or the click throws ClassCastException.
 */
package com.lorvavo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.activity.BrainsActivity;
import com.briberel.duck.activity.BrainsAnswerTextHost;
import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.duck.activity.VideoParseResultActions;
import com.briberel.duck.activity.VideoLinkCallback;
import com.briberel.duck.databinding.ActivityBrainsBinding;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.UrlEncoder;

import java.util.HashMap;

import videoparser.VideoParseResult;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a case, and any other value falls to the default branch that expects a
     * VideoParseResultActions target and a VideoParseResult extra.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    public ActivityClickListener2(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                MainActivity.requestPermissionOnClick((MainActivity) this.target, (AlertDialog) this.extra, v);
                break;
            }
            case 1: {
                MainActivity.onBindView((MainActivity) this.target, (BottomSheetDialog) this.extra, v);
                break;
            }
            case 2: {
                BrainsAnswerTextHost callback = (BrainsAnswerTextHost) this.target;
                String savedInput = (String) this.extra;

                BrainsActivity context = callback.this$0;
                // Takes the part of the saved input between two decoded markers and writes it into
                // the second input field of the activity reached through this$0.
                String extracted = Utils.substringBetween(
                        savedInput,
                        BrainsAnswerTextHost.decode("511c574059465742190e5b5b511d46"),
                        BrainsAnswerTextHost.decode("4f4911574512")
                );
                ((ActivityBrainsBinding) context.binding).textInputEditText2.setText(extracted);
                break;
            }
            case 3: {
                MovieDetailsActivity.invokeOpenExternal((MovieDetailsActivity) this.target, (HashMap) this.extra, v);
                break;
            }
            case 4: {
                VideoLinkCallback callback = (VideoLinkCallback) this.target;
                String videoUrl = (String) this.extra;

                // Clipboard lookup, copy and toast share one try block, so any exception is
                // printed and the rest of the step is skipped without crashing.
                try {
                    ClipboardManager cbm = (ClipboardManager) v.getContext()
                            .getSystemService(VideoLinkCallback.decode("24040e12190605181d"));
                    ClipData clip = ClipData.newPlainText(
                            VideoLinkCallback.decode("24040e12190605181d"),
                            UrlEncoder.encode(VideoLinkCallback.decode("2f170b0f") + videoUrl)
                    );
                    cbm.setPrimaryClip(clip);

                    Toast.makeText(
                            callback.owner.this$0.context,
                            VideoLinkCallback.decode("a24a226366355b65137e641e"),
                            Toast.LENGTH_SHORT
                    ).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                VideoParseResultActions callback = (VideoParseResultActions) this.target;
                VideoParseResult item = (VideoParseResult) this.extra;

                try {
                    // A failure to parse the URL or to start the activity is caught and printed
                    // instead of crashing the click.
                    Intent intent = new Intent();
                    intent.setAction(VideoParseResultActions.decode("426c69757e656e29246479726879392c61747e6562231b7c6f71"));
                    intent.setData(Uri.parse(item.getUrl()));

                    callback.this$0.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
