/*
 * Runs one of several unrelated deferred actions on a target object with one parameter. The
 * actionId chooses the action, and run() casts target and param to the types that case expects.
 * The actions include playing a piano key through SoundPoolPlayer, delivering an ExoPlayer
 * PlayerMessage, applying a seek map, starting a short-video request, passing results back to
 * activities and saving a bitmap. A target or param of the wrong type for its actionId fails with
 * a ClassCastException when run.
 */
package com.oblabex.pianoview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.core.view.PictureHideSaveFailedToast;

import com.lorvavo.app.ShortVideoUrlCallback;
import com.briberel.duck.activity.AvatarMakeActivity;
import com.briberel.duck.activity.JsonFormatActivity;
import com.briberel.duck.activity.MediaScanListener;
import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.PictureHideSaveCallback;
import com.briberel.duck.activity.PictureSketchActivity;
import com.lorvavo.app.ShortVideoCallback2;
import com.lorvavo.utils.Utils;
import com.lorvavo.utils.UrlEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;






public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int actionId;
    public final Object param;

    public ActionRunnable(int actionId, Object target, Object param) {
        this.actionId = actionId;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                SoundPoolPlayer soundPoolPlayer = (SoundPoolPlayer) target;
                com.oblabex.pianoview.entity.PianoKey metadata = (com.oblabex.pianoview.entity.PianoKey) param;
                // Key types other than BLACK_KEY and WHITE_KEY play nothing.
                switch (metadata.keyType) {
                    case BLACK_KEY:
                        int blackPitch = metadata.position;
                        int blackOctave = metadata.group;

                        // Flattens group and position into a key of blackKeySoundIds. Group 0 uses
                        // the position as is; otherwise group 1 starts at 1 and each later group
                        // adds 5. For example, group 2, position 3 gives 3 + 1 + 5 = 9.
                        if (blackOctave != 0) {
                            blackPitch = blackPitch + 1 + (blackOctave - 1) * 5;
                        }
                        soundPoolPlayer.playSound(soundPoolPlayer.blackKeySoundIds.get(blackPitch));
                        break;
                    case WHITE_KEY:
                        int whitePitch = metadata.position;
                        int whiteOctave = metadata.group;
                        // Same flattening for white keys, with 7 per group and group 1 starting at
                        // 2. For example, group 3, position 4 gives 4 + 2 + 14 = 20, and group 0
                        // positions 0 and 1 keep their own slots.
                        if (whiteOctave != 0) {
                            whitePitch += 2 + (whiteOctave - 1) * 7;
                        }
                        soundPoolPlayer.playSound(soundPoolPlayer.whiteKeySoundIds.get(whitePitch));
                        break;
            }
            } break;
            case 1: {
                    PlayerMessage payload =(PlayerMessage) param ;
                try {  synchronized (payload)  {}
                    // A cancelled message is dropped without delivery and without being marked
                    // processed.
                    if (payload.isCanceled()) { return; }
                    // markAsProcessed(true) sits in finally, so the message is marked even if
                    // handleMessage throws.
                    try {payload.getTarget().handleMessage(payload.getType(),payload.getPayload());
                    } finally { payload.markAsProcessed(true);
                    }
                } catch (ExoPlaybackException exception) { Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    // Delivery errors are logged and rethrown unchecked, because run() cannot
                    // throw checked exceptions.
                    throw new RuntimeException(exception); }
            }  break;
            case 2: {
                // ProgressiveMediaPeriod's seek-map update (its handler side is private to the
                // library); ExtractorOutput.seekMap is the public entry that applies the same map.
                ((com.google.android.exoplayer2.extractor.ExtractorOutput) target).seekMap((com.google.android.exoplayer2.extractor.SeekMap) param);
            }  break;
            // Case 3 was ExoPlayer's own playback-info update (a private handler of the player that R8
            // merged in here); the library holds it, and no caller of this class uses the case.
            case 4:{
                    ShortVideoUrlCallback listener = (ShortVideoUrlCallback) target;
                    String path = (String) param;
                    com.lorvavo.utils.HttpRequest request = new com.lorvavo.utils.HttpRequest();
                    // The URL is a stringDecrypt prefix plus the path with every occurrence of
                    // another stringDecrypt fragment removed, passed through UrlEncoder.encode.
                    // The response goes to a ShortVideoCallback2 that holds the listener and the
                    // original path.
                    request.url = UrlEncoder.encode(ShortVideoUrlCallback.stringDecrypt("445f4347")+ path.replace(ShortVideoUrlCallback.stringDecrypt("70"), ""));
                    request.execute().enqueue(new ShortVideoCallback2(listener,path));

                }

            break;
            case 5: {
                AvatarMakeActivity.handleResult((AvatarMakeActivity) target, (String) param); }
            break;
            case 6: {
                JsonFormatActivity.onFormatResult((JsonFormatActivity) target, (String[]) param); }
            break;
            case 7: {
                PictureHideSaveCallback activity = (PictureHideSaveCallback) target;
                Bitmap bitmap = (Bitmap) param;
                PictureHideActivity photoHideActivity = activity.outer;
                Context context = photoHideActivity.context;
                // The directory and file name come from stringDecrypt pieces, an app string
                // resource and the current time formatted by SimpleDateFormat. A null result means
                // the save failed.
                String result = Utils.saveBitmapToFile(bitmap, PictureHideSaveCallback.stringDecrypt("0d")+ photoHideActivity.getString(2131820599) + PictureHideSaveCallback.stringDecrypt("0da5114a360161c7")
                        , PictureHideSaveCallback.stringDecrypt("6b4b63696d27")+ new SimpleDateFormat(PictureHideSaveCallback.stringDecrypt("6a6f0a2f6f2f316f")).format(new Date()) + PictureHideSaveCallback.stringDecrypt("0c317166"));
                if (result != null) {
                    // On success the saved path is given to the media scanner, and a
                    // MediaScanListener receives the same path.
                    MediaScannerConnection.scanFile(photoHideActivity, new String[]{result}, null, new MediaScanListener(activity, result, 1));
                } else { Utils.dialog.dismiss();
                    // On failure the shared dialog is dismissed and the failure toast is posted
                    // through runOnUiThread.
                    photoHideActivity.runOnUiThread(new PictureHideSaveFailedToast(5, activity));
                } }  break;
            // Handles every actionId other than 0, 1, 2 and 4 to 7, including 3 and negative ids,
            // by showing param as a message in a PictureSketchActivity.
            default: PictureSketchActivity.showMessage((PictureSketchActivity) target, (String) param); break;
        }
    }
}
