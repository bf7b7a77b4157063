/*
 * Handles the response to a load-more request for the app list. Gson parses the body, and the list
 * stored under a key produced by decode is appended to the fragment's shown list. The RecyclerView
 * is then told about the new rows, and binding.srl is told whether the load succeeded. A failed
 * request lowers the fragment's page counter by one.
 */
package com.briberel.duck.fragment;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppListLoadCallback2 extends com.lorvavo.utils.BodyConverter {
    public final AppListLoad owner;

    // Decodes a fixed hex string whose bytes are XOR-chained with fixed keys.
    public static String decode() {
        try {
            char[] keyChars = "251e1203".toCharArray();
            // Two hex characters make one byte; an odd trailing character is dropped.
            byte[] result = new byte[keyChars.length / 2];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < result.length; i++) {
                // Each pair is read as high nibble then low nibble, using indexOf in the lowercase
                // digit table.
                result[i] = (byte) ((hexDigits.indexOf(keyChars[i * 2]) << 4) | hexDigits.indexOf(keyChars[(i * 2) + 1]));
            }
            int previousByte = (byte) (result[0] ^ 0x51);
            result[0] = (byte) previousByte;
            int previousByte2 = previousByte;
            for (int i = 1; i < result.length; i++) {
                // Each later byte is XORed with the already decoded byte before it and with 0xf,
                // so decoding must run front to back.
                result[i] = (byte) (( result[i] ^ previousByte2) ^ 0xf);
                previousByte2 = result[i];
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AppListLoadCallback2(AppListLoad owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        try {
            // The map is stored first because the next line reads it back through getMap1.
            AppListFragment.setMap1(this.owner.fragment, (HashMap) new Gson().fromJson(str, new AppListMapType().getType()));
            // The value under the decoded key is turned back into JSON and parsed again, so Gson
            // yields an ArrayList of the type given by AppListListType.
            AppListFragment.setListmap1(this.owner.fragment, (ArrayList) new Gson().fromJson(new Gson().toJson(AppListFragment.getMap1(this.owner.fragment).get(decode())), new AppListListType().getType()));
            // Started before the insert so the new rows slide in from the bottom (gravity 80) over
            // 400 ms.
            TransitionManager.beginDelayedTransition(owner.binding.rv, new Slide(80).setDuration(400L));
            AppListFragment.getListmap(this.owner.fragment).addAll(AppListFragment.getListmap1(this.owner.fragment));
            // The start index is the old size: with 20 rows shown and 10 loaded, the new size is
            // 30, so rows 20 to 29 are announced as inserted.
            owner.binding.rv.getAdapter().notifyItemRangeInserted(AppListFragment.getListmap(this.owner.fragment).size() - AppListFragment.getListmap1(this.owner.fragment).size(), AppListFragment.getListmap1(this.owner.fragment).size());
            owner.binding.srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            owner.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Lowers the stored page number by one, so "3" becomes "2"; the stored page must parse as
        // an int.
        AppListFragment.setPage(owner.fragment, String.valueOf(Integer.parseInt(AppListFragment.getPage(owner.fragment)) - 1));
        owner.binding.srl.finishLoadMore(false);
    }
}
