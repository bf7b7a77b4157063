/*
 * Keeps the music screen in step with a MediaControllerCompat. Each metadata change rewrites the
 * song and sheet texts, the cover images, the progress maximum, the seekbar range, the duration
 * label and the button listeners, and it starts a blurred Glide load of the cover. Each
 * playback-state change either posts or removes the activity's progress runnable and swaps the
 * play icons. Metadata keys are produced at run time by decryptString. The blurred bitmap reaches
 * the screen through MusicActivityBlurBackgroundTarget, and the touch listener added here seeks
 * through MediaControllerHolder and clears the activity's seeking flag.
 */
package com.briberel.music.activity;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.navigation.ui.MusicPlayerClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.briberel.duck.activity.ControlClickListener;
import com.briberel.duck.activity.SnackbarActionListener;
import com.briberel.duck.activity.ExpressMusicClickListener;
import com.briberel.duck.activity.PlayerControlClickListener;
import com.briberel.duck.activity.MediaControlClickListener;
import com.briberel.duck.databinding.ActivityMusicBinding;
import com.lorvavo.utils.Utils;

import com.bumptech.glide.request.RequestOptions;

import tasks.ThumbnailTask;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Rebinds the music screen whenever the controller reports new metadata or a new playback state.
 */
public final class MusicControllerCallback extends MediaControllerCompat.Callback {

    /**
     * Screen whose binding, fragments, context, handler and progress runnable every callback reads
     * or writes; it is set once in the constructor.
     */
    public final MusicActivity activity;
    /**
     * Holds the same activity reference as activity.
     */
    public final MusicActivity this$0;
    /**
     * Starts false and stays true after the first metadata change for the lifetime of this
     * callback object.
     */
    private boolean seekbarListenersAdded;

    public MusicControllerCallback(MusicActivity activity) {
        this.activity = activity;
        this.this$0 = activity;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String decryptString(String hexInput) {
        // Example: a six-character input gives length 3, and the character pairs at indices 0-1,
        // 2-3 and 4-5 each become one byte, with the first character of a pair filling the high
        // four bits.
        try {
            // An odd trailing character is ignored.
            int length = hexInput.length() / 2;
            char[] hexChars = hexInput.toCharArray();
            byte[] decodedBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // Only lowercase hex digits are looked up in the alphabet string.
                decodedBytes[i] = (byte) ( "0123456789abcdef".indexOf( hexChars[index]) << 4 | "0123456789abcdef".indexOf( hexChars[index + 1]));
            }
            byte key = 7;
            // The first byte has no earlier byte to chain with, so it is XORed with the fixed
            // value 0x3B instead.
            decodedBytes[0] ^= 0x3B;

            // Each byte is XORed with the byte before it, which has already been decoded, and with
            // the key. The loop must therefore run in ascending order.
            for (int i = 1; i < length; i++) {
                decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ key);
            }
            // This String constructor replaces malformed UTF-8 sequences rather than throwing, so
            // only other failures reach the catch.
            return new String(decodedBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and gives an empty string.
        return "";
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata leaves every view unchanged.
        if (metadata == null) {
            return;
        }
        ((ActivityMusicBinding)activity.binding).songName.setText(metadata.getString(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010c1a1a1f0e")));
        ((ActivityMusicBinding)activity.binding).singerName.setText(metadata.getString(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010b0110111a1a1f0e")));
        ((ActivityMusicBinding)activity.binding).sheetName.setText(metadata.getString(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010c1a1a1f0e")));
        ((ActivityMusicBinding)activity.binding).sheetSubname.setText(metadata.getString(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010b0110111a1a1f0e")));
        ((ActivityMusicBinding)activity.binding).sheetIcon.setImageBitmap(metadata.getBitmap(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f01110d0b06")));
        // A NullPointerException from either fragment update is logged, and the rest of the
        // binding still runs.
        try {
            // The same cover bitmap that fills sheetIcon is passed to the image fragment, and a
            // ThumbnailTask built from the lyric view and a metadata string is handed to that
            // view's runOnUi.
            activity.imageFragment.setImage(metadata.getBitmap(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f01110d0b06")));
            activity.lrcFragment.lrcView.runOnUi(new ThumbnailTask(activity.lrcFragment.lrcView, metadata.getString(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f011c061117161c1e031a0106")), null, 6));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ((ActivityMusicBinding)activity.binding).progressCircular.setMax((int) metadata.getLong(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d160014121a0106")));
        // Builds a blurred copy of the cover: DATA disk caching, BlurTransformation with its
        // default settings, an override of Integer.MIN_VALUE on both sides, which is Glide's
        // Target.SIZE_ORIGINAL, and IMMEDIATE priority.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity.context)
                .asBitmap().load(metadata.getBitmap(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f01110d0b06")))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation()))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE);
        // Each metadata change makes a new target; its setResource writes through the activity
        // binding to imageBack.
        requestBuilder.into(new MusicActivityBlurBackgroundTarget(this, ((ActivityMusicBinding)activity.binding).imageBack));
        ((ActivityMusicBinding)activity.binding).sheetPlayButton.setOnClickListener(new SnackbarActionListener(2));
        ((ActivityMusicBinding)activity.binding).playFab.setOnClickListener(new PlayerControlClickListener(1));
        ((ActivityMusicBinding)activity.binding).nextButton.setOnClickListener(new MediaControlClickListener(4));
        ((ActivityMusicBinding)activity.binding).prevButton.setOnClickListener(new ControlClickListener(1));
        ((ActivityMusicBinding)activity.binding).switchButton.setOnClickListener(new ExpressMusicClickListener(3, this, metadata));
        ((ActivityMusicBinding)activity.binding).sheetListButton.setOnClickListener(new MusicPlayerClickDispatcher(5, this, metadata));
        ((ActivityMusicBinding)activity.binding).listButton.setOnClickListener(new com.lorvavo.app.ActivityClickListener(27, this));
        // Start and value are reset to 0 before the new end is set. Any IllegalStateException from
        // the slider is logged and skipped.
        try {
            ((ActivityMusicBinding)activity.binding).seekbar.setValueFrom(0F);
            ((ActivityMusicBinding)activity.binding).seekbar.setValue(0F);
            ((ActivityMusicBinding)activity.binding).seekbar.setValueTo(metadata.getLong(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d160014121a0106")));
            ((ActivityMusicBinding)activity.binding).seekbar.setLabelFormatter(new app.dispatch.StateRestorer(10));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        ((ActivityMusicBinding)activity.binding).max.setText(Utils.formatDuration((int) metadata.getLong(decryptString("5a080d111a010a4d440f060a0f48440f161202021212486d160014121a0106"))));
        // Slider add methods append rather than replace, so without this guard every metadata
        // change would stack another change listener and another touch listener on the seekbar.
        if (!seekbarListenersAdded) {
            seekbarListenersAdded = true;
            ((ActivityMusicBinding)activity.binding).seekbar.addOnChangeListener(new progress.SeekbarChangeListener(this));
            ((ActivityMusicBinding)activity.binding).seekbar.addOnSliderTouchListener(new com.briberel.music.activity.MusicActivitySeekbarTouchListener(this));
        }
    }

    /**
     * Runs on every playback-state report from the controller, independently of onMetadataChanged.
     */
    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        // A null state leaves the progress runnable and both icons as they were.
        if (state == null) {
            return;
        }
        // The values 0, 1, 2 and 3 match PlaybackStateCompat's none, stopped, paused and playing constants.
        // Any other value leaves the handler and icons untouched.
        switch (state.getState()) {
            case 0:
            case 1:
            case 2:
                // Removing the progress runnable stops further progress updates while nothing is
                // playing.
                MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getProgressRunnable(activity));
                ((ActivityMusicBinding)activity.binding).sheetPlayButton.setIconResource(2131165594);
                ((ActivityMusicBinding)activity.binding).playFab.setImageResource(2131165594);
                break;
            case 3:
                // Posting the progress runnable resumes progress updates once playback starts.
                MusicActivity.getHandler(activity).post(MusicActivity.getProgressRunnable(activity));
                ((ActivityMusicBinding)activity.binding).sheetPlayButton.setIconResource(2131165592);
                ((ActivityMusicBinding)activity.binding).playFab.setImageResource(2131165592);
                break;
        }
    }
}
