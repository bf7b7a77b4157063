/*
 * Handles the result delivered to this BodyConverter for a chosen song. On success it closes the
 * shared Utils.dialog and cuts a download URL out of the response text. It then queues an Aria
 * download to a path built from external storage, an app string resource, two song-map fields and
 * a piece cut from urls[index]. After that it shows a Snackbar whose action goes to
 * ToolButtonClickDispatcher. The static decode turns the hex constants used for keys, path pieces
 * and messages into text.
 */
package com.briberel.duck.activity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

public final class MusicDownloadCallback extends BodyConverter {
    public final MusicSearchTrackSourceCallback owner;
    public final HashMap map;
    public final String[] urls;
    public final int index;

    public MusicDownloadCallback(MusicSearchTrackSourceCallback musicSearchActivity_1, HashMap hashMap,
                                 String[] strArr, int i) {
        super(2);
        this.owner = musicSearchActivity_1;
        this.map = hashMap;
        this.urls = strArr;
        this.index = i;
    }

    @Override
    public final void onError(Exception e) {
        // On failure the shared dialog is closed and nothing else happens: no message and no
        // download.
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        HashMap miguSongsMap = this.map;
        MusicSearchTrackSourceCallback musicSearchActivity = this.owner;
        // The dialog is closed before the try block, so it goes away even when the download setup
        // below throws.
        Utils.dialog.dismiss();
        try {
            MusicSearchActivity musicSearchActivity_1 = musicSearchActivity.activity;
            // index must lie within urls or an ArrayIndexOutOfBoundsException escapes, because
            // only JSON syntax and null-pointer errors are caught. Map values pass through
            // AppSearchDownloadClickListener.fileNamePart before they become part of the file
            // path.
            Aria.download(
                            musicSearchActivity_1.context).load(Utils.substringBetween(str,
                            decode("1f667f30"),decode("60"))).ignoreCheckPermissions()
                    .ignoreFilePathOccupy().setExtendField(decode("83174d3b2a52")).setFilePath(
                            FileUtils.getExternalStoragePath() + decode("45")+
                                    musicSearchActivity_1.getString(2131820599) + decode("45a7174d3b2a52df")
                                    +AppSearchDownloadClickListener.fileNamePart(miguSongsMap.get(decode("197d6068484e6d69")))+
                                    decode("47")+AppSearchDownloadClickListener.fileNamePart(miguSongsMap.get(decode("0b72677c7b66")))+
                                    decode("44")+ Utils.substringBetween(this.urls[this.index],
                                    decode("47"), decode("853255"))).create();
            Snackbar snackbar = Snackbar.make(
                    ((ActivityMusicSearchBinding) musicSearchActivity_1.binding).getRoot(), decode("8f336435306d3f0e4b240c59353d52023461390c7e1e2868"), Snackbar.LENGTH_LONG);
            // The anchor keeps the Snackbar positioned above the bottom view instead of at the
            // screen edge.
            snackbar.setAnchorView(((ActivityMusicSearchBinding) musicSearchActivity_1.binding).bottom);
            // The dispatcher gets kind 14 and this callback, which carries the owner, song map,
            // urls and index.
            snackbar.setAction(decode("8f0d65093a5f"),
                    new com.google.android.material.search.ToolButtonClickDispatcher(14, this));
            snackbar.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Hex string to bytes, then a chained XOR over the bytes.
    public static String decode(String str) {
        try {
            // Two hex digits make one byte, so an odd trailing digit is ignored. Digits must be
            // lowercase: indexOf returns -1 for anything else, and the OR then sets every bit of
            // that byte.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 97;
            // The first byte uses its own constant. Every later output byte is the previous output
            // XOR the current input XOR the key, so each byte depends on all earlier ones.
            // Example: inputs 0x10, 0x20 give 0x10^0x6a = 0x7a, then 0x7a^0x20^0x61 = 0x3b.
            byte previous = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
