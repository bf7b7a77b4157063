/*
 * BodyConverter subclass, built with argument 2, whose onSuccess treats its argument as a String.
 * It cuts out the text between two decoded markers and sets it as the data source of
 * MediaService's shared MediaPlayer. It then starts asynchronous preparation.
 * IllegalStateException and IOException from those calls are only printed, and onError ignores
 * failures.
 */
package com.briberel.music.notification;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;

import com.briberel.duck.application.Application;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.io.IOException;

public final class PlayerPrepareTask extends BodyConverter {
    @SuppressLint("ResourceAsColor")
    @Override
    public final void onSuccess(Object linkId) {
        try {
            MediaPlayer player = MediaService.getMediaPlayer();
            Application application = Application.instance;
            // Only the substring between the two decoded markers becomes the data source; the rest
            // of the string is dropped.
            player.setDataSource(Utils.substringBetween((String) linkId, decodeString("1e0d145b"), decodeString("61")));
            // prepareAsync returns at once and preparation finishes in the background, so nothing
            // here starts playback.
            MediaService.getMediaPlayer().prepareAsync();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    public PlayerPrepareTask() {
        super(2);
    }

    // Decodes a hex string that was encoded with a chained XOR.
    public static String decodeString(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 10;
            // This decoder uses first-byte mask 0x6b and key 10.
            byte current = (byte) (bytes[0] ^ 0x6b);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Errors reported to this task are ignored, so the player gets no new data source.
     */
    @Override
    public final void onError(Exception ex) {

    }
}
