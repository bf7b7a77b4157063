/*
 * Builds a searchable two-column grid of channel entries and opens a player for the one tapped.
 * initActivity splits one packed string into entries, wraps each in a map holding a converted sort
 * key, its first letter and the raw entry, sorts them, and shows the flat sorted list in a
 * ButtonAdapter. The same entries are also grouped into 26 lettered buckets. Typing in the search
 * box swaps the adapter's data for a case-insensitive match list, and clearing it restores the
 * full list.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ButtonAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityIptvBinding;
import com.lorvavo.utils.CharacterParser;
import com.lorvavo.utils.MapSortComparator;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    /**
     * Whatever list the adapter was last given by filter; right after setup it is the same object
     * as listmap1.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Raw entries from the split, in source order; filter compares its size against listmap1.
     */
    private ArrayList<String> list = new ArrayList<>();

    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * One bucket per entry of titles, at the same index; titles must never be longer than this
     * array.
     */
    private ArrayList<HashMap<String, Object>>[] datas = new ArrayList[26];
    private ButtonAdapter adapter;
    private CharacterParser characterParser;
    private MapSortComparator pinyinComparator;

    /**
     * Bucket labels; an entry lands in bucket t only when its first-letter field equals titles[t]
     * exactly.
     */
    String[] titles = {stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93),
            stringDecrypt("", 93), stringDecrypt("", 93), stringDecrypt("", 93)};

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle savedInstanceState) {
        // Any uiMode other than exactly 33 gets dark status-bar text and dark navigation icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 93));
        binding.ctl.setSubtitle(stringDecrypt("", 93));
        binding.toolbar.setNavigationOnClickListener(this::navigateBack);

        Utils.applyViewOutline(binding.rv, 10);
        // A cache this large keeps every grid cell built once, so filtering and scrolling rebind
        // little.
        binding.rv.setItemViewCacheSize(9999);
        // Buckets must exist before the grouping loop below adds to them.
        for (int i = 0; i < titles.length; i++) {
            datas[i] = new ArrayList<HashMap<String, Object>>();
        }
        characterParser = CharacterParser.INSTANCE;
        pinyinComparator = new MapSortComparator();
        String text = stringDecrypt("", 93);

        // If any step in this block throws, the trace is printed and none of the later steps run,
        // including adapter setup.
        try {
            list.clear();
            listmap.clear();
            list = new ArrayList<>(Arrays.asList(text.split(stringDecrypt("", 93))));
            int i = 0;
            while (i < list.size()) {
                // Only the part of each entry up to a delimiter is converted, so the sort key
                // ignores the rest of the entry.
                String pinyin = characterParser.convert(Utils.substringBetween(list.get(i), "", stringDecrypt("", 93))).toUpperCase();
                HashMap<String, Object> map1 = new HashMap<>();
                // substring(0, 1) throws on an empty converted key, which ends the whole block.
                map1.put(stringDecrypt("", 93), pinyin.substring(0, 1));
                map1.put(stringDecrypt("", 93), pinyin);
                map1.put(stringDecrypt("", 93), list.get(i));
                listmap1.add(map1);

                i++;
            }

            // Sorting happens before grouping, so each bucket receives its entries already in
            // order.
            listmap1.sort(pinyinComparator);

            for (HashMap<String, Object> map : listmap1) {
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put(stringDecrypt("", 93), String.valueOf(map.get(stringDecrypt("", 93))));
                String freq = String.valueOf(map.get(stringDecrypt("", 93)));
                // break stops at the first matching title; an entry whose first letter matches no
                // title is left out of every bucket.
                for (int t = 0; t < titles.length; t++) {
                    if (freq.equals(titles[t])) {
                        datas[t].add(map2);
                        break;
                    }
                }
            }

            // Empty buckets are skipped, so data only gets a section for letters that have at
            // least one entry.
            for (int t = 0; t < titles.length; t++) {
                if (!(datas[t].size() == 0)) {
                    HashMap<String, Object> map2 = new HashMap<>();
                    map2.put(stringDecrypt("", 93), titles[t]);
                    map2.put(stringDecrypt("", 93), datas[t]);
                    data.add(map2);
                }
            }
            arrayList = listmap1;

            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            adapter = new ButtonAdapter(listmap1);
            // The clicked item is cast back to a map, because the adapter only holds maps from
            // listmap1.
            adapter.setOnItemClickListener((view, position, data) -> openChannel(view, (HashMap<String, Object>) data, position));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            binding.rv.setLayoutManager(gridLayoutManager);
            binding.rv.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the full sorted list from scratch, not the previous
                // result.
                if (!TextUtils.isEmpty(s)) {
                    filter(String.valueOf(s));
                } else {
                    adapter.refreshData(listmap1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Decodes a hex-encoded string that is chained-XORed with the given key
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 93 the mask is 93 ^ 0x42 = 31.
            byte mask = (byte) (key ^ 0x42);
            // Only the first byte is XORed with the fixed 0x7a; every later byte is XORed with the
            // decoded byte before it and the mask, so output bytes must be produced strictly in
            // order.
            byte previous = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void filter(String text) {
        arrayList = new ArrayList<>();
        // Filtering runs only when every split entry produced a map; otherwise the adapter keeps
        // its current data.
        if (listmap1.size() == list.size()) {

            for (int i = 0; i < listmap1.size(); i++) {

                // Matching is a case-insensitive substring test on one field, so "ab" matches
                // "xABy".
                if (String.valueOf(listmap1.get(i).get(stringDecrypt("", 93))).toLowerCase()
                        .contains(text.toLowerCase())) {
                    arrayList.add(listmap1.get(i));
                }
            }
            adapter.refreshData(arrayList);
        }

    }

    private void navigateBack(View v) {
            onBackPressed();
        }

    private void openChannel(View v, HashMap<String, Object> item, int position) {
                Intent intent = new Intent();
                // Both extras are cut from the same stored entry with substringBetween, one after
                // a delimiter and one before a delimiter, giving the player two separate parts of
                // one entry.
                intent.putExtra(stringDecrypt("", 93), Utils.substringBetween(String.valueOf(item.get(stringDecrypt("", 93))), stringDecrypt("", 93), ""));
                intent.putExtra(stringDecrypt("", 93), Utils.substringBetween(String.valueOf(item.get(stringDecrypt("", 93))), "", stringDecrypt("", 93)));
                intent.putExtra(stringDecrypt("", 93), true);
                intent.setClass(context, PlayerActivity.class);
                startActivity(intent);

            }

    /**
     * Static forwarders let code that holds only the activity reach the private handlers.
     */
    public static void onToolbarNavigate(IptvActivity activity, View v) {
        activity.navigateBack(v);
    }

    public static void onItemClick(IptvActivity activity, View v, HashMap<String, Object> item, int position) {
        activity.openChannel(v, item, position);
    }
}
