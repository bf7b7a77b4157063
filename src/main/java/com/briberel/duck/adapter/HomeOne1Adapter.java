/*
 * Builds the home screen's outer list. Each position gets its own view type: position 0 inflates
 * an empty row, position 1 a row holding a two-column staggered grid of tool tiles, and later
 * positions another layout. Binding row 1 creates a fresh list of tool maps, wraps it in a
 * HomeOne2Adapter, and starts refreshDog. refreshDog fetches text over HTTP, writes it into the
 * subscription map that the grid adapter already holds, then asks that adapter to redraw. Tapping
 * a tile goes through openTool, which may copy text to the clipboard before launching the tool by
 * name; map keys and most strings are decoded at run time by stringDecrypt.
 */
package com.briberel.duck.adapter;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.support.v4.media.CrossFadeAndItemKeyOutlines;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.ToolNameScreenLauncher;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ItemEmptyBinding;
import com.briberel.duck.databinding.ItemHome1Binding;
import com.briberel.duck.databinding.ItemHome2Binding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeOne1Adapter extends BaseAdapter<HashMap<String, Object>> {
    private List<HashMap<String, Object>> hotTools = FirstActivity.hotTools1;

    public HomeOne1Adapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Fetches text asynchronously and stores it in nets, which must be a map already inside the
     * list that two displays; the success callback changes that map in place and calls
     * notifyDataSetChanged so the grid rebinds with the new value. The URL and header name are
     * decoded at call time, and the header value is the device's default WebView user agent.
     */
    private void refreshDog(HomeOne2Adapter two, HashMap<String, Object> nets) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 26);
        request.addHeader(stringDecrypt("", 26), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object result) {
                String data = (String) result;
                String key = decrypt("");
                // A null body is stored as an empty string; otherwise every occurrence of one
                // decoded substring is removed before storing, since String.replace replaces all
                // matches.
                String value = data != null ? data.replace(decrypt(""), "") : "";
                nets.put(key, value);
                // The whole grid is rebound, not only the tile whose map changed.
                two.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception error) {
                // On failure nothing is stored in nets; the only effect is closing the shared
                // dialog held in Utils, if there is one.
                AppCompatDialog dialog = Utils.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            // Decodes a hex-encoded, XOR-chained string with a fixed key.
            private String decrypt(String encoded) {
                // Same two-stage scheme as stringDecrypt, but with a fixed chain key of 100 (0x64)
                // and a first-byte mask of 0x41 instead of seed-derived values, so the same input
                // decodes differently here.
                try {
                    // Two characters make one byte, the first supplying the high nibble; integer
                    // division drops an odd trailing character.
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j++) {
                        int index = j * 2;
                        int high = "".indexOf(chars[index]) << 4;
                        bytes[j] = (byte) ("".indexOf(chars[index + 1]) | high);
                    }
                    byte key = (byte) 100;
                    byte current = (byte) (bytes[0] ^ 0x41);
                    bytes[0] = current;
                    // Each byte is XORed with the previously decoded byte and the key, so decoding
                    // one byte depends on every byte before it and the bytes cannot be decoded out
                    // of order.
                    for (int j = 1; j < length; j++) {
                        current = (byte) (current ^ bytes[j] ^ key);
                        bytes[j] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Any exception during decoding is printed and turned into an empty string, so
                    // callers never see the failure.
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    // Decodes a hex-encoded, XOR-chained string; the seed varies the key.
    public static String stringDecrypt(String encoded, int seed) {
        // Hex pairs become bytes, then the first byte is XORed with 0x5a and each later byte with
        // the previous decoded byte and key = seed ^ 0x56; with the seed 26 used throughout this
        // class the key is 0x4C.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int index = j * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x56);
            byte current = (byte) (bytes[0] ^ 0x5a);
            bytes[0] = current;
            // Worked example with key 0x4C: input bytes 0x10, 0x20 decode to 0x10 ^ 0x5A = 0x4A,
            // then 0x4A ^ 0x20 ^ 0x4C = 0x26.
            for (int j = 1; j < length; j++) {
                current = (byte) (current ^ bytes[j] ^ key);
                bytes[j] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses
        // one row's holder for another position, and the position itself arrives as value in
        // onCreateView and onBindView.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int value) {
        // Position 0 maps to the empty layout, 1 to the tool-grid layout, and every higher
        // position to ItemHome2Binding.
        if (value == 0){
           return ItemEmptyBinding.class;
        }else if (value == 1) {
            return ItemHome1Binding.class;
        }else {
            return ItemHome2Binding.class;
        }
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int value, ArrayList<HashMap<String, Object>> data) {
        // Only view type 1 gets content here; type 0 sets nothing on its binding and types 2 and
        // up have no branch.
        if (value == 0){
            ItemEmptyBinding emptyBinding = (ItemEmptyBinding) binding;
            List<Drawable> main = new ArrayList<>();
        }else if (value == 1){
            ItemHome1Binding holder = (ItemHome1Binding) binding;
            // Built anew on each bind of row 1, so each rebind creates fresh drawables, a new grid
            // adapter and a new network request.
            ArrayList<HashMap<String, Object>> indexList = new ArrayList<>();
            HashMap<String, Object> settings = new HashMap<>();
            // The key comes from three nested putDecodedAndReturnNextKey calls, each given this
            // same map and the key returned by the call inside it; the outermost return is the key
            // for the drawable, and the number passed to getDrawable is a drawable resource id.
            settings.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, settings, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, settings, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, settings, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165430));
            indexList.add(settings);
            HashMap<String, Object> subscription = new HashMap<>();
            // This is the map refreshDog later writes the fetched text into, so the same instance
            // must be the one added to indexList.
            subscription.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, subscription, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, subscription, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, subscription, stringDecrypt("", 26), "", 26), "", 26), "", 26), true);
            subscription.put(stringDecrypt("", 26), true);
            subscription.put(stringDecrypt("", 26), true);
            subscription.put(stringDecrypt("", 26), ContextCompat.getDrawable(context, 2131165399));
            indexList.add(subscription);
            HashMap<String, Object> files = new HashMap<>();
            files.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165415));
            indexList.add(files);
            HashMap<String, Object> function = new HashMap<>();
            function.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, function, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, function, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, function, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165419));
            indexList.add(function);
            HashMap<String, Object> files1 = new HashMap<>();
            files1.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files1, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files1, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files1, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165433));
            indexList.add(files1);
            HashMap<String, Object> main = new HashMap<>();
            main.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, main, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, main, stringDecrypt("", 26), "", 26), "", 26), stringDecrypt("", 26));
            main.put(stringDecrypt("", 26), true);
            // A List of two drawables instead of a single one; HomeOne2Adapter shows a List value
            // as its icon1/icon2 pair and reads indexes 0 and 1, so the list needs at least two
            // entries.
            main.put(stringDecrypt("", 26), Arrays.asList(ContextCompat.getDrawable(context, 2131165438), ContextCompat.getDrawable(context, 2131165437)));
            indexList.add(main);
            HashMap<String, Object> output = new HashMap<>();
            output.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, output, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, output, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, output, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165418));
            indexList.add(output);
            HashMap<String, Object> check = new HashMap<>();
            check.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, check, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, check, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, check, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165427));
            indexList.add(check);
            HashMap<String, Object> download = new HashMap<>();
            download.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, download, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, download, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, download, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165413));
            indexList.add(download);
            HashMap<String, Object> files2 = new HashMap<>();
            files2.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files2, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files2, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, files2, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165424));
            indexList.add(files2);
            HashMap<String, Object> music = new HashMap<>();
            music.put(CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, music, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, music, CrossFadeAndItemKeyOutlines.putDecodedAndReturnNextKey("", 26, music, stringDecrypt("", 26), "", 26), "", 26), "", 26), ContextCompat.getDrawable(context, 2131165432));
            indexList.add(music);
            // Two columns scrolling vertically, so tiles of different heights stagger instead of
            // lining up in rows.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            HomeOne2Adapter two = new HomeOne2Adapter(indexList);
            // Grid clicks are routed to this adapter's openTool with the tapped tile's map and
            // position.
            two.setOnItemClickListener((view, position1, data1) -> openTool(view, (HashMap<String, Object>) data1, position1));
            // Started before setAdapter; the result arrives later and reaches the screen only
            // through notifyDataSetChanged on two.
            refreshDog(two, subscription);
            // Keeps up to 999 offscreen tile views cached, so scrolling back to them reuses them
            // without rebinding.
            holder.recyclerView.setItemViewCacheSize(999);
            holder.recyclerView.setAdapter(two);
        }
    }

    /**
     * Handles a tile tap in two independent steps: an optional clipboard copy, then launching the
     * tool named by the tile's type.
     */
    private void openTool(View view, HashMap<String, Object> item1, int position1) {
                String textType = String.valueOf(item1.get(stringDecrypt("", 26)));
                // When the flag key is absent a decoded default string is used;
                // Boolean.parseBoolean is true only for the text true in any letter case, so any
                // other stored value means no copy.
                boolean withClipBoard = Boolean.parseBoolean(String.valueOf(item1.getOrDefault(stringDecrypt("", 26), stringDecrypt("", 26))));
                String[] excluded = {stringDecrypt("", 26)};
                if (withClipBoard) {
                    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 26));
                    // The copied text is the tile's value under a decoded key, or empty when that
                    // key is absent, and a short toast confirms the copy.
                    ClipData clip = ClipData.newPlainText(stringDecrypt("", 26), String.valueOf(item1.getOrDefault(stringDecrypt("", 26), "")));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, stringDecrypt("", 26), Toast.LENGTH_SHORT).show();
                }
                // The launch happens whether or not text was copied, except for type names in
                // excluded; a missing type becomes the text null and is passed on like any other
                // name.
                if (!Arrays.asList(excluded).contains(textType)) {
                    ToolNameScreenLauncher.openToolByName(context, textType);
                }
            }

    /**
     * Static entry point so code holding only an adapter instance can run the same tap handling as
     * the grid's click listener.
     */
    public static void handleItemClick(HomeOne1Adapter adapter, View view, HashMap<String, Object> item, int position) {
        adapter.openTool(view, item, position);
    }
}
