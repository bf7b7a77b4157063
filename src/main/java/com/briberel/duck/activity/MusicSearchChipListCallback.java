/*
 * Handles a response whose body is a single string of items: it splits the body on the separator
 * returned by decodeString and adds one clickable chip per item to the chip group of the
 * edit-music dialog. Each chip's click goes to a DialogActionListener (kind 5) that holds this
 * callback, the dialog and that chip.
 */
package com.briberel.duck.activity;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.app.DialogActionListener;
import com.lorvavo.app.R;
import com.briberel.duck.databinding.DialogEditMusicBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.Objects;

public final class MusicSearchChipListCallback extends BodyConverter {

    public final MusicSearchActivity activity;
    public final AlertDialog dialog;
    public final DialogEditMusicBinding binding;

    @Override
    public final void onSuccess(Object responseBody) {

        String body = (String) responseBody;
        
        DialogEditMusicBinding binding = this.binding;
        AlertDialog dialog = this.dialog;

        try {
            {
                // Starts an automatic transition on the dialog window's decor view so the new
                // chips animate in. requireNonNull throws NullPointerException when the dialog has
                // no window, and the catch below absorbs it before any chip is added.
                TransitionManager.beginDelayedTransition((ViewGroup) Objects.requireNonNull(dialog.getWindow())
                                .getDecorView(),
                        new AutoTransition());
                for (String item : body.split(decodeString())) {
                    // Inflating against binding.group with attachToRoot false gives the chip the
                    // group's layout params, while addView below attaches it. activity.context has
                    // to be an Activity, because this cast sits outside the caught exception
                    // types.
                    Chip chip = (Chip) ((Activity) activity.context).getLayoutInflater().inflate(R.layout.simple_chip, binding.group, false);
                    chip.setText(item);
                    chip.setOnClickListener(new DialogActionListener(this, dialog, chip, 5));
                    binding.group.addView(chip);
                }
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public MusicSearchChipListCallback(AlertDialog dialog, MusicSearchActivity activity, DialogEditMusicBinding binding) {
        super(2);
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
    }

    // Decodes the separator used to split the response into chips.
    public static String decodeString() {
        try {
            char[] data = "11".toCharArray();
            byte[] result = new byte[1];
            for (int i = 0; i < 1; i++) {
                // Turns each pair of hex digits into one byte, giving one byte from two
                // characters. The XOR with 27 then yields the one-character separator.
                result[i] = (byte) ((("0123456789abcdef".indexOf(data[i * 2])) << 4) | "0123456789abcdef".indexOf(data[(i * 2) + 1]));
            }
            result[0] ^= (byte) 27;
            String decoded = new String(result, "UTF-8");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * A failed request changes nothing: the dialog keeps whatever chips it already shows.
     */
    @Override
    public final void onError(Exception e) {}
}
