/*
 * Handles the reply to XjFourFragment's first-page request. On success it ends the pull-to-refresh
 * and parses the JSON in three Gson passes: the root map, then the nested data map, then the item
 * list. It stores that list on the fragment and installs a new adapter whose item clicks open
 * XjAcActivity with two string extras taken from the tapped item. On failure it only ends the
 * refresh as unsuccessful. Map keys and extra names come from decrypt.
 */
package com.briberel.duck.hide.xiangjiao;

import android.content.Intent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.briberel.duck.databinding.FragmentXjFourBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class FirstPageCallback extends BodyConverter {
    /**
     * Fragment whose binding and list this callback updates. It is set once, in the constructor.
     */
    public final XjFourFragment owner;

    @Override
    public final void onSuccess(final Object o) {
        final String json = (String) o;
        final XjFourFragment owner = this.owner;
        ((FragmentXjFourBinding) owner.binding).srl.finishRefresh(true);
        TransitionManager.beginDelayedTransition(((FragmentXjFourBinding) owner.binding).getRoot(), new AutoTransition());
        final HashMap hashMap = new Gson().fromJson(json, new FirstRootMapToken().getType());
        final Gson gson = new Gson();
        final Object value = hashMap.get(decrypt(""));
        // Re-serialises the nested value with toJson so Gson can read it again as a typed map. If
        // the key is absent, the value is null and hashMap2 ends up null.
        final HashMap hashMap2 = gson.fromJson(new Gson().toJson(value), new FirstDataMapToken().getType());
        // Without a data object, the existing list and adapter stay as they were.
        if (hashMap2 == null) return;
        final ArrayList<HashMap<String, Object>> listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(hashMap2.get(decrypt(""))), new FirstItemListToken().getType());
        // Replaces the fragment's list rather than appending to it. A refresh therefore drops
        // earlier pages.
        XjFourFragment.setListmap(owner, listmap);
        // The adapter is handed the same list object that XjFourFragment's load-more later appends
        // to and announces through notifyItemRangeInserted.
        final XjOneListAdapter adapter = new XjOneListAdapter(XjFourFragment.getListmap(owner));
        adapter.setOnItemClickListener((view, position, data) -> {
            final Object item = adapter.getItem(position);
            // Throws NullPointerException if no item exists at the clicked position.
            Objects.requireNonNull(item);
            final Intent intent = new Intent(owner.getActivity(), XjAcActivity.class)
                    .putExtra(decrypt(""), (String) ((HashMap) item).get(decrypt("")));
            owner.startActivity(intent.putExtra(decrypt(""), (String) ((HashMap) item).get(decrypt(""))));
        });
        ((FragmentXjFourBinding) owner.binding).rv.setAdapter(adapter);
    }

    @Override
    public final void onError(final Exception ex) {
        ((FragmentXjFourBinding) this.owner.binding).srl.finishRefresh(false);
    }

    public FirstPageCallback(XjFourFragment fragment) {
        // Passes the same constructor value as every other callback in these files.
        super(2);
        this.owner = fragment;

    }

    // Decodes a hex string that was encoded with a chained XOR.
    public static String decrypt(String str) {
        try {
            byte[] b1 = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < b1.length; i++) {
                // Each pair of hex characters becomes one byte, high nibble first. Integer
                // division of the length drops an odd trailing character.
                b1[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            // The first byte is unmasked with a fixed constant. Each later byte is XORed with the
            // previously decoded byte and a second constant, so the bytes must be decoded strictly
            // in order.
            byte last = (byte) (b1[0] ^ 0x4b);
            b1[0] = last;
            for (int i2 = 1; i2 < b1.length; i2++) {
                last = (byte) (last ^ b1[i2] ^ 20);
                b1[i2] = last;
            }
            return new String(b1, "");
        } catch (Exception e) {
            // Any failure is printed and produces an empty string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }
}
