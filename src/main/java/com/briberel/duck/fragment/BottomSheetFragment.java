/*
 * Handles the response of a play request. On success it parses the JSON, opens a bottom sheet
 * showing the title and singer list of the item given at construction, and points the host
 * fragment's shared MediaPlayer at the address read from the response. The host fragment comes
 * from outer.this$0. The sheet's show and dismiss listeners receive this object, which is how they
 * reach that same fragment. Both the success and error paths dismiss Utils.dialog first.
 */
package com.briberel.duck.fragment;

import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.app.R;
import com.briberel.duck.activity.AlertDialogShowDispatcher;
import com.briberel.duck.activity.IndexedClickListener;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BottomSheetFragment extends BodyConverter {

    /**
     * Item data from the host: the sheet's title and subtitle are read from this map, not from the
     * response.
     */
    public final HashMap map;
    public final MusicTwoPlayRequestHost outer;

    public BottomSheetFragment(MusicTwoPlayRequestHost outer, HashMap map) {
        super(2);
        this.outer = outer;
        this.map = map;
    }

    @Override
    public final void onSuccess(Object body) {
        // The body is assumed to be a String; the cast happens before any try, so another type
        // throws here.
        String json = (String) body;
        Utils.dialog.dismiss();
        try {
            HashMap<String, Object> musicmap = new Gson().fromJson(json,
                    new MusicTwoPlayUrlResponseType().getType());
            MusicTwoFragment fragment = outer.this$0;
            var binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
            var dialog = new BottomSheetDialog(fragment.context, R.style.MaterialAlertDialog_Material3_Bottom_Sheet_Dialog);
            dialog.setContentView(binding.getRoot());
            dialog.setOnShowListener(new AlertDialogShowDispatcher(this, dialog, binding, 5));
            dialog.setOnDismissListener(new MusicTwoDismissListener(this));
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.ModalBottomSheetDialogAnimation);
            // Only the top two corners are rounded, at 24 each, so the sheet's bottom edge stays
            // square.
            Utils.setCardCorners(fragment.context, binding.getRoot(), 24, 24, 0, 0);
            binding.title.setText(String.valueOf(map.get(decryptString(""))));
            Type type = new MusicTwoSingerListType().getType();
            // The singer value comes back as an untyped Gson object, so it is written to JSON and
            // read again as a list of strings. Arrays.toString then renders, for example, A and B
            // as "[A, B]".
            ArrayList<String> subTitles = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), type);
            binding.subTitle.setText(Arrays.toString(subTitles.toArray(new String[0])));
            MusicTwoFragment.setSeekBar(fragment, binding.seekbar);
            try {
                // reset returns the shared player to its idle state, which MediaPlayer requires
                // before setDataSource, so a track still loaded from earlier does not make the new
                // address fail.
                MusicTwoFragment.getMediaPlayer(fragment).reset();
                MusicTwoFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(musicmap.get(decryptString(""))));
                // prepareAsync returns at once, and the prepared listener set on the next line is
                // called when preparation finishes.
                MusicTwoFragment.getMediaPlayer(fragment).prepareAsync();
                MusicTwoFragment.getMediaPlayer(fragment).setOnPreparedListener(new MusicTwoPreparedListener(this));
                MusicTwoFragment.getMediaPlayer(fragment).setOnCompletionListener(new PlaybackCompletionListener(dialog));
            } catch (IOException e) {
                // An IOException from setDataSource is only printed, so the close button below
                // still gets its listener.
                e.printStackTrace();
            }
            binding.button1.setOnClickListener(new IndexedClickListener(6, dialog));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Malformed JSON, or a missing value such as a null singer list reaching toArray, ends
            // onSuccess here.
            e.printStackTrace();
        }
    }

    /**
     * Turns pairs of characters into bytes: each character's index in the lookup string supplies
     * four bits, and the first character of a pair gives the high four. Byte 0 is XORed with 111.
     * Each later byte is XORed with the already converted byte before it and 34; raw bytes 0x70,
     * 0x41 become 0x1F, then 0x41^0x1F^0x22 = 0x7C. Any exception yields an empty string.
     */
    public static String decryptString(String encryptedString) {
        try {
            int len = encryptedString.length() / 2;
            byte[] decryptedBytes = new byte[len];
            char[] charArray = encryptedString.toCharArray();
            for (int i = 0; i < len; i++) {
                decryptedBytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1]));
            }
            byte key = (byte) 34;
            decryptedBytes[0] ^= 111;
            for (int i = 1; i < len; i++) {
                decryptedBytes[i] ^= decryptedBytes[i - 1] ^ key;
            }
            return new String(decryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A failure only closes Utils.dialog; no sheet is opened and the player is left untouched.
     */
    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }

}
