/*
 * Turns media-button broadcasts into transport commands on the shared MediaController. onReceive
 * checks the action against a decoded constant and reads a KeyEvent from the extras under another
 * decoded key. It then maps play, pause, next, previous and stop key codes to the matching
 * TransportControls call. It relies on MediaControllerHolder already holding a controller.
 */
package com.briberel.music.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class MusicIntentReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action name is stored hex-encoded and decoded on every broadcast, and any other
        // action is ignored.
        if (action.equals(decodeString("231e1b070c171c5b56160b001a0b4b5e13060c1710517219101c190f0c0610110a10"))) {
            Bundle bundle = intent.getExtras();
            KeyEvent keyEvent = (KeyEvent) bundle.get(decodeString("231e1b070c171c5b56160b001a0b4b5a0c1d17025e741f0d170b02021a0b"));
            // A null key event sends nothing, and key codes other than the five below fall through
            // the switch unhandled.
            if (keyEvent != null) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        MediaControllerHolder.getInstance().controller.getTransportControls().play();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        MediaControllerHolder.getInstance().controller.getTransportControls().pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        MediaControllerHolder.getInstance().controller.getTransportControls().skipToNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        MediaControllerHolder.getInstance().controller.getTransportControls().skipToPrevious();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        MediaControllerHolder.getInstance().controller.getTransportControls().stop();
                        break;
                }
            }
        }
    }

    // Decodes a hex string that was encoded with a chained XOR.
    public static String decodeString(String s) {
        try {
            // Each pair of hex digits becomes one byte, high digit first: "4a" gives 4<<4 | 10 =
            // 74. An odd trailing character is dropped by the halved length.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is XORed with 0x42 alone, and each later byte with the previous
            // decoded byte and key 17. Every output byte therefore depends on all bytes before it.
            byte key = (byte) 17;
            byte current = (byte) (bytes[0] ^ 0x42);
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
}
