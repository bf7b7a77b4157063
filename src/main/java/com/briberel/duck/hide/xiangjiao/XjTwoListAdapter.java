/*
 * Lists categories. Each row shows a title, a button that opens a full list screen, and a
 * two-column grid of that category's items. The grid's items are parsed from a nested field of the
 * row map, and each grid gets its own child adapter. Clicks are wired through listener objects
 * that hold this adapter and call back into its static entry points, which then start the list or
 * player activity.
 */
package com.briberel.duck.hide.xiangjiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.ActivityClickListener3;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemXjTwoBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.LoadMoreListener;

public class XjTwoListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public XjTwoListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemXjTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> list) {
        ItemXjTwoBinding viewBinding = (ItemXjTwoBinding) binding;
        // The nested items are converted to JSON and back to get a typed list of maps for the
        // child grid.
        ArrayList<HashMap<String, Object>> itemList = (ArrayList<HashMap<String, Object>>) new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 12))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

        viewBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 12))));
        // The listener keeps a reference to this adapter and the row, and later calls onGoClick or
        // a similar static entry.
        viewBinding.go.setOnClickListener(new ActivityClickListener3(4, this, item));

        // A new child adapter is built on every bind, so recycled rows never keep an older
        // category's items.
        BaseAdapter adapter = new XjOneListAdapter(itemList);
        // This listener holds the grid's own list, so a grid click carries that list, which
        // startPlayerActivity reads by position.
        adapter.setOnItemClickListener(new LoadMoreListener(3, this, itemList));
        viewBinding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        viewBinding.rv.setAdapter(adapter);

    }

    /**
     * Copies three row fields into the intent as strings. A missing field is passed as the text
     * "null" by String.valueOf.
     */
    private void startListActivity(HashMap<String, Object> item, View view) {
        Intent intent = new Intent(context, XjListActivity.class);
        intent.putExtra(stringDecrypt("", 12), String.valueOf(item.get(stringDecrypt("", 12))));
        intent.putExtra(stringDecrypt("", 12), String.valueOf(item.get(stringDecrypt("", 12))));
        intent.putExtra(stringDecrypt("", 12), String.valueOf(item.get(stringDecrypt("", 12))));
        context.startActivity(intent);
    }

    /**
     * Reads the clicked entry from list by position instead of using item. The view and item
     * arguments are not used here.
     */
    private void startPlayerActivity(ArrayList<HashMap<String, Object>> list, View view, HashMap<String, Object> item, int position) {
        Intent intent = new Intent();
        intent.putExtra(stringDecrypt("", 12), String.valueOf(list.get(position).get(stringDecrypt("", 12))));
        intent.putExtra(stringDecrypt("", 12), String.valueOf(list.get(position).get(stringDecrypt("", 12))));
        // The boolean extra is always false for starts from this screen.
        intent.putExtra(stringDecrypt("", 12), false);
        intent.setClass(context, XjPlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Decodes with the same scheme as the fragment's version but with a different first-byte
     * constant and a chain key of isn XOR 0x69; with 12 that is 101.
     */
    public static String stringDecrypt(String encrypt, int isn) {
        try {
            byte[] b = new byte[encrypt.length() / 2];
            char[] chars = encrypt.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));
            }
            b[0] = (byte) (b[0] ^ 0x1b);
            for (int i = 1; i < b.length; i++) {
                b[i] = (byte) (b[i - 1] ^ b[i] ^ (isn ^ 0x69));
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points for the click listeners created in onBindView.
    public static void onPlayerItemClick(XjTwoListAdapter adapter, ArrayList<HashMap<String, Object>> list, View view, HashMap<String, Object> item, int position) {
        adapter.startPlayerActivity(list, view, item, position);
    }

    /**
     * Both this and onItemViewClick open the same list screen for the row.
     */
    public static void onGoClick(XjTwoListAdapter adapter, HashMap<String, Object> item, View view) {
        adapter.startListActivity(item, view);
    }

    public static void onItemViewClick(XjTwoListAdapter adapter, HashMap<String, Object> item, View view) {
        adapter.startListActivity(item, view);
    }
}
