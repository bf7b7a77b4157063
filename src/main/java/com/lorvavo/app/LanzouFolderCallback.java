/*
 * Handles the body of a load-more request for the folder list. It parses the JSON string into a
 * map, pulls the item list out of it, appends those items to the activity's list and tells the
 * RecyclerView adapter about the inserted range. A parse failure or NullPointerException ends
 * load-more with failure and leaves the page counter as it is, while onError also steps the page
 * counter back by one.
 */
package com.lorvavo.app;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.lorvavo.utils.BodyConverter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class LanzouFolderCallback extends BodyConverter {
    public final LanzouFolderActivityMorePageHost host;

    public LanzouFolderCallback(LanzouFolderActivityMorePageHost outer) {
        super(2);
        this.host = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        String str = (String) o;
        LanzouFolderActivityMorePageHost outer = this.host;
        try {
            LanzouFolderActivity activity = outer.this$0;
            // The entry is round-tripped through toJson and fromJson so it is parsed with the item
            // type token, rather than kept in the form Gson gave it inside the outer map.
            LanzouFolderActivity.setMap1(activity, (HashMap) new Gson().fromJson(str, new LanzouFolderActivityMorePageResponseType().getType()));
            LanzouFolderActivity.setListmap1(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getMap1(activity).get(decodeString())), new LanzouFolderActivityMorePageItemsType().getType()));
            // The transition starts before the list changes so the inserted rows animate in; 80 is
            // Gravity.BOTTOM, so they slide from the bottom over 400 ms.
            TransitionManager.beginDelayedTransition(((ActivityLanzouFolderBinding) activity.binding).rv, new Slide(80).setDuration(400L));
            LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getListmap1(activity));
            RecyclerView.Adapter adapter = ((ActivityLanzouFolderBinding) activity.binding).rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The start index is the new size minus the page size: with 20 rows before and 10
            // appended, the size is 30, so rows 20 to 29 are reported as inserted.
            adapter.notifyItemRangeInserted(LanzouFolderActivity.getListmap(activity).size() - LanzouFolderActivity.getListmap1(activity).size(), LanzouFolderActivity.getListmap1(activity).size());
            ((ActivityLanzouFolderBinding) activity.binding).srl.finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A missing key or an unset adapter surfaces as NullPointerException and is treated
            // like bad JSON.
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) outer.this$0.binding).srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Steps the page back by one so the next load-more asks for the same page again;
        // Integer.parseInt throws if the stored page is not a decimal integer, and then
        // finishLoadMore is not reached.
        LanzouFolderActivity.setPg(this.host.this$0, String.valueOf(Integer.parseInt(LanzouFolderActivity.getPg(this.host.this$0)) - 1));
        ((ActivityLanzouFolderBinding) this.host.this$0.binding).srl.finishLoadMore(false);
    }

    /**
     * Converts a fixed eight-digit hex literal into four bytes, reverses the XOR chaining and
     * returns the result as UTF-8; any exception yields an empty string.
     */
    public static String decodeString() {
        try {
            char[] chars = "0c191504".toCharArray(); // 8 hex digits
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                int highB = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowB  = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((highB << 4) | lowB);
            }
            // Each byte is XOR-chained with the previously decoded one
            byte active1 = (byte) (bytes[0] ^ 0x78);
            bytes[0] = active1;
            for (int i = 1; i < 4; i++) {
                // Every step after the first mixes in the constant 8, while the first byte uses
                // 0x78 instead.
                active1 = (byte) (active1 ^ bytes[i] ^ (byte) 8);
                bytes[i] = active1;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
