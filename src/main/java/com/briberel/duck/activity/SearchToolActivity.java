/*
 * Screen that lists tools in a two-column grid and narrows the list as the user types. Setup in
 * initActivity splits one built-in string into tool names, converts each to an uppercase pinyin
 * key and sorts the entries with MapSortComparator into listmap1, the full list the adapter starts
 * with. The text watcher calls filter, which swaps the adapter's data for a case-insensitive
 * substring match, and an emptied field restores listmap1. Tapping an item opens the tool by name,
 * and the static helpers let outside listener classes reach the private click handlers and state.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.lorvavo.utils.CharacterParser;
import com.lorvavo.utils.MapSortComparator;
import com.lorvavo.utils.Utils;
import com.briberel.duck.adapter.SearchToolAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivitySearchToolBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
    /**
     * listmap1 holds one map per tool name, in sorted order; it is the unfiltered source that the
     * adapter falls back to.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Raw tool names from the split; filter compares its size with listmap1 before matching.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * One bucket per entry of titles; both have 26 slots, and each bucket is created in
     * initActivity before use.
     */
    private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];
    private CharacterParser characterParser;
    private MapSortComparator pinyinComparator;
    private SearchToolAdapter adapter;
    /**
     * The list last handed out by filter; it is replaced with a new list on every call rather than
     * cleared.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    String[] titles = {stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38),
            stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38),
            stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38),
            stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38),
            stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38), stringDecrypt("", 38),
            stringDecrypt("", 38)};

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The status bar font and navigation icons are dark unless the configuration's uiMode
        // equals exactly 0x21.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 38));
        binding.ctl.setSubtitle(stringDecrypt("", 38));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(18, this));
        Utils.applyViewOutline(binding.rv, 10);
        // A cache this large keeps nearly every item view built, so filtering rebinds cached views
        // instead of inflating them again.
        binding.rv.setItemViewCacheSize(9999);
        // Buckets must exist before entries are added to them below.
        for (int i = 0; i < titles.length; i++) {
            datas[i] = new ArrayList<>();
        }
        characterParser = CharacterParser.instance;
        pinyinComparator = new MapSortComparator();
        String defVal = stringDecrypt("", 38);
        try {
            list.clear();
            listmap.clear();
            // list is replaced by a fresh list from the split, so the clear above only affects the
            // old instance.
            list = new ArrayList<>(Arrays.asList(defVal.split(stringDecrypt("", 38))));
            for (int i = 0; i < list.size(); i++) {
                // The uppercase pinyin gives each entry a sortable key, and its first character
                // becomes the entry's initial letter.
                String pinyin = characterParser.convert(list.get(i)).toUpperCase();
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 38), pinyin.substring(0, 1));
                map.put(stringDecrypt("", 38), pinyin);
                map.put(stringDecrypt("", 38), list.get(i));
                listmap1.add(map);
            }
            // Sorting happens before the adapter is created, so the grid and every filter result
            // keep this order.
            listmap1.sort(pinyinComparator);
            for (HashMap<String, Object> item : listmap1) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 38), String.valueOf(item.get(stringDecrypt("", 38))));
                String title = String.valueOf(item.get(stringDecrypt("", 38)));
                for (int i = 0; i < titles.length; i++) {
                    if (title.equals(titles[i])) {
                        datas[i].add(map);
                        break;
                    }
                }
            }
            for (int i = 0; i < titles.length; i++) {
                if (!(datas[i].size() == 0)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 38), titles[i]);
                    map.put(stringDecrypt("", 38), datas[i]);
                    data.add(map);
                }
            }
            arrayList = listmap1;
            // Starting a delayed transition before the adapter is set animates the grid's first
            // layout change.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The adapter starts with the full sorted list; filter later swaps its data field
            // directly.
            adapter = new SearchToolAdapter(listmap1);
            adapter.setOnItemClickListener(new androidx.fragment.app.ListClickRefreshPaletteDispatcher(16, this));
            // A span count of 2 lays the tools out in two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(gridLayoutManager);
            binding.rv.setAdapter(adapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ((ActivitySearchToolBinding) binding).textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the grid, e.g. typing one letter keeps every entry
                // whose matched field contains it.
                if (!TextUtils.isEmpty(s)) {
                    filter(String.valueOf(s));
                } else {
                    // Clearing the field restores the full list without filtering, so no stale
                    // subset stays visible.
                    adapter.data = listmap1;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onItemClick(View view, HashMap<String, Object> item, int position) {
        // The tapped entry's stored value is turned into a string and passed on as the tool name
        // to open.
        com.bumptech.glide.manager.ToolNameScreenLauncher.openToolByName(context, String.valueOf(item.get(stringDecrypt("", 38))));
    }

    /**
     * Static entry points take the activity explicitly, so code outside the class can reach its
     * private handlers and fields.
     */
    public static void handleNavigationClick(SearchToolActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static ArrayList getListmap1(SearchToolActivity activity) {
        return activity.listmap1;
    }

    public static SearchToolAdapter getAdapter(SearchToolActivity activity) {
        return activity.adapter;
    }

    public static void handleItemClick(SearchToolActivity activity, View view, HashMap<String, Object> item, int position) {
        activity.onItemClick(view, item, position);
    }

    /**
     * Matching lowercases both sides, so "AB" and "ab" give the same result, and every entry with
     * a match keeps its sorted position.
     */
    public void filter(String charText) {
        arrayList = new ArrayList<>();
        // Filtering only runs while listmap1 and list hold the same number of entries; otherwise
        // the adapter keeps its current data.
        if (listmap1.size() == list.size()) {
            for (int i = 0; i < listmap1.size(); i++) {
                if (String.valueOf(listmap1.get(i).get(stringDecrypt("", 38))).toLowerCase().contains(charText.toLowerCase())) {
                    arrayList.add(listmap1.get(i));
                }
            }
            adapter.data = arrayList;
            adapter.notifyDataSetChanged();
        }
    }

    // Decodes a hex-like encoded string whose bytes are chained with XOR.
    public static String stringDecrypt(String originalString, int num) {
        try {
            String original = originalString;
            int len = original.length() / 2;
            char[] originalChars = original.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                result[i] = (byte) ("".indexOf(originalChars[i * 2]) << 4 | "".indexOf(originalChars[i * 2 + 1]));
            }
            result[0] = (byte) (result[0] ^ 0x7b);
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the already decoded byte before it and with 1 ^ num,
                // which is 39 for num 38, so a byte depends on all earlier ones.
                result[i] = (byte) (result[i] ^ result[i - 1] ^ (1 ^ num));
            }
            // Any failure during decoding is caught, and the method then returns an empty string.
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
