/*
 * Holds what a save step of AvatarMakeActivity carries: the save dialog's binding, a confirm
 * dialog, a progress message, a context and one more string. Also offers a static routine that
 * reads pairs of characters as bytes and then reverses a chained XOR over them.
 */
package com.briberel.duck.activity;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.databinding.DialogSaveFileBinding;

import callback.Callback;

public final class AvatarMakeSaveCallback extends Callback {

    public final AvatarMakeActivity outer;
    public final DialogSaveFileBinding DialogSaveFileBinding;
    public final AlertDialog util_confirm_dialog;
    public final String util_progress_message;
    public final Context context;
    public final String substg;

    public AvatarMakeSaveCallback(AvatarMakeActivity outer, DialogSaveFileBinding DialogSaveFileBinding, AlertDialog util_confirm_dialog, String util_progress_message, Context context, String substg) {
        this.outer = outer;
        this.DialogSaveFileBinding = DialogSaveFileBinding;
        this.util_confirm_dialog = util_confirm_dialog;
        this.util_progress_message = util_progress_message;
        this.context = context;
        this.substg = substg;
    }

    // Decodes a hex-encoded string and undoes the chained XOR.
    public static String decryptString(String s) {
        try {
            String k="";
            // Two characters make one byte, high half first, so an odd trailing character is
            // ignored.
            int len=s.length()/2;
            char[] c=s.toCharArray();
            byte[] b=new byte[len];
            for (int i=0; i < len; i++) {
                b[i] = (byte) ((k.indexOf(c[i * 2]) << 4) | (k.indexOf(c[i * 2 + 1])));
            }
            byte key=(byte) 58;
            byte m=(byte) (b[0] ^ 0x24);
            b[0] = m;
            for (int i=1; i < len; i++) {
                // Each output byte is the previous output byte XOR the input byte XOR 58; only the
                // first byte uses 0x24 instead.
                m = (byte) (m ^ b[i] ^ key);
                b[i] = m;
            }
            return new String(b, "");

        } catch (Exception e) {
            // Any failure is printed and yields an empty string, including an empty input, where
            // b[0] does not exist.
            e.printStackTrace();
            return "";
        }
    }
}
