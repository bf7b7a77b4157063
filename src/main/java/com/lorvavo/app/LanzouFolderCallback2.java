/*
 * Turns the folder listing JSON into the folder screen's list and binds it to its RecyclerView. A
 * successful response fills the activity's map, then its page list, and appends that page to the
 * accumulated listmap before finishing the pull-to-refresh. The adapter is rebuilt after every
 * success callback, even when parsing fails, so the list still shows whatever listmap held before.
 */
package com.lorvavo.app;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityLanzouFolderBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;

/** Parses the folder listing response and fills the folder list. */
public final class LanzouFolderCallback2 extends BodyConverter {
    public final LanzouFolderActivityFirstPageHost owner;

    public LanzouFolderCallback2(LanzouFolderActivityFirstPageHost o) {
        super(2);
        this.owner = o;
    }

    @Override
    public final void onSuccess(Object str) {
        LanzouFolderActivityFirstPageHost callback = this.owner;
        try {
            LanzouFolderActivity activity = callback.this$0;
            // The refresh indicator is stopped as successful only after the JSON below parses; a
            // parse failure stops it as failed.
            LanzouFolderActivity.setMap(activity, (HashMap) new Gson().fromJson((String) str, new LanzouFolderActivityFirstPageResponseType().getType()));
            // One entry of the parsed map is written back to JSON and read again as the typed item
            // list, because Gson turns nested values into generic maps and lists when it reads
            // into a HashMap.
            LanzouFolderActivity.setList(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getMap(activity).get(stringDecrypt("2a0c0011"))), new LanzouFolderActivityFirstPageItemsType().getType()));
            // The new items are appended rather than replacing the old ones, so earlier pages stay
            // in the list.
            LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getList(activity));
            ((ActivityLanzouFolderBinding) activity.binding).srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A NullPointerException from any of these steps, such as a missing entry, is treated
            // the same as malformed JSON.
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) callback.this$0.binding).srl.finishRefresh(false);
        }
        // Created outside the try, so the adapter is set even after a parse failure, showing
        // whatever listmap already held.
        BaseAdapter adapter = new AppListAdapter(LanzouFolderActivity.getListmap(callback.this$0));
        // The item click callback receives this converter, and the code 3 selects its branch.
        adapter.setOnItemClickListener(new androidx.fragment.app.HomePanLiveFolderItemCallbacks(3, this));
        ((ActivityLanzouFolderBinding) callback.this$0.binding).rv.setAdapter(adapter);
    }

    /** Decodes a hex string whose bytes are XOR-chained into UTF-8 text; returns "" on failure. */
    public static String stringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // Unlike the atlas decoder, the first byte uses its own constant 0x5e and later bytes
            // use key 29. Example: 0x60, 0x30 becomes 0x3e, then 0x3e^0x30^0x1d = 0x13.
            byte key = (byte) 29;
            byte previous = (byte) (bytes[0] ^ 0x5e);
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

    /**
     * A failed request only stops the refresh as failed and leaves the list and adapter as they
     * were.
     */
    @Override
    public final void onError(Exception error) {
        ((ActivityLanzouFolderBinding) this.owner.this$0.binding).srl.finishRefresh(false);
    }
}
