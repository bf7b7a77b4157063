/*
 * Takes a music response body, extracts a media address lying between two decoded markers, and
 * hands it to the search activity's shared media player, which is then prepared asynchronously
 * with prepared and completion listeners attached.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.io.IOException;

public final class MusicPlaybackCallback extends BodyConverter {
    /**
     * Each character pair becomes one byte, with the first character's lookup position as the high
     * four bits and the second's as the low four. Each byte is then chained by XOR with the
     * previous result and key 63, and the first byte with 0x4f. For example, bytes 0x10, 0x20 give
     * 0x5F, then 0x5F^0x20^0x3F = 0x40. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            // Decode hex digit pairs into bytes
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = ("".indexOf(chars[charIndex])) << 4;
                bytes[index] = (byte) (high | ("".indexOf(chars[charIndex + 1])));
            }

            // Perform the XOR decryption process
            byte key = (byte) 63;
            byte current = (byte) (bytes[0] ^ 0x4f);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) ((current ^ bytes[index]) ^ key);
                bytes[index] = current;
            }

            // Convert the decrypted byte array back to a string
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final MusicSearchSongDetailCallback owner;

    public MusicPlaybackCallback(MusicSearchSongDetailCallback owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onError(Exception e) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onSuccess(Object o) {
        String body = (String) o;
        try {
            MusicSearchActivity activity = owner.this$0;
            // The reset returns the player to its idle state, which setDataSource requires, so a
            // player left prepared or playing by an earlier song does not throw
            // IllegalStateException.
            MusicSearchActivity.getMediaPlayer(activity).reset();
            Context context = activity.context;
            MusicSearchActivity.getMediaPlayer(activity).setDataSource(Utils.substringBetween(body, stringDecrypt(""), stringDecrypt("")));
            MusicSearchActivity.getMediaPlayer(activity).prepareAsync();
            MusicSearchActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(MusicPlaybackCallback.this));
            MusicSearchActivity.getMediaPlayer(activity).setOnCompletionListener(new MusicCompletionListener(MusicPlaybackCallback.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
