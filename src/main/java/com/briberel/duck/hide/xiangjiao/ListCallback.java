/*
 * Handles the reply to XjListActivity's list request in the same way FirstPageCallback does for
 * the fragment. On success it ends the refresh, reads the root map, the nested data map and the
 * item list, stores the list on the activity and installs a new adapter. A click on an item opens
 * XjAcActivity with two string extras from that item, and the activity itself serves as the Intent
 * context. On failure it only ends the refresh as unsuccessful.
 */
package com.briberel.duck.hide.xiangjiao;

import android.content.Intent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.briberel.duck.databinding.ActivityXjListBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ListCallback extends BodyConverter {
    /**
     * Activity whose binding and list this callback updates. It is set once, in the constructor.
     */
    public final XjListActivity owner;

    @Override
    public final void onSuccess(final Object o) {
        final String json = (String) o;
        final XjListActivity owner = this.owner;
        ((ActivityXjListBinding) owner.binding).srl.finishRefresh(true);
        TransitionManager.beginDelayedTransition(((ActivityXjListBinding) owner.binding).getRoot(), new AutoTransition());
        final HashMap hashMap = new Gson().fromJson(json, new ListRootMapToken().getType());
        final Gson gson = new Gson();
        final Object value = hashMap.get(decrypt(""));
        // The toJson round trip turns the untyped nested value into a typed map. A missing key
        // gives null.
        final HashMap hashMap2 = gson.fromJson(new Gson().toJson(value), new ListDataMapToken().getType());
        // No data object: the previous list and adapter remain on screen.
        if (hashMap2 == null) return;
        final ArrayList<HashMap<String, Object>> listmap = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(hashMap2.get(decrypt(""))), new ListItemListToken().getType());
        // Replaces the activity's list wholesale, since this screen has no paging.
        XjListActivity.setListmap(owner, listmap);
        final XjOneListAdapter adapter = new XjOneListAdapter(XjListActivity.getListmap(owner));
        adapter.setOnItemClickListener((view, position, data) -> {
            final Object item = adapter.getItem(position);
            // Throws NullPointerException if the clicked position has no item.
            Objects.requireNonNull(item);
            final Intent intent = new Intent(owner, XjAcActivity.class)
                    .putExtra(decrypt(""), (String) ((HashMap) item).get(decrypt("")));
            owner.startActivity(intent.putExtra(decrypt(""), (String) ((HashMap) item).get(decrypt(""))));
        });
        ((ActivityXjListBinding) owner.binding).rv.setAdapter(adapter);
    }

    @Override
    public final void onError(final Exception ex) {
        ((ActivityXjListBinding) this.owner.binding).srl.finishRefresh(false);
    }

    public ListCallback(XjListActivity listActivity) {
        // Uses the same constructor value as the other callbacks in these files.
        super(2);
        this.owner = listActivity;
    }

    // Decodes a hex string that was encoded with a chained XOR.
    public static String decrypt(String str) {
        try {
            byte[] b1 = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < b1.length; i++) {
                // Turns each pair of hex characters into one byte, high nibble first.
                b1[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            // This decoder's first-byte and chaining constants differ from FirstPageCallback's.
            // Each output byte depends on the one before it.
            byte last = (byte) (b1[0] ^ 0x51);
            b1[0] = last;
            for (int i2 = 1; i2 < b1.length; i2++) {
                last = (byte) (last ^ b1[i2] ^ 10);
                b1[i2] = last;
            }
            return new String(b1, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
