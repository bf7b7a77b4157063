/*
 * Builds a home screen from two static maps held by FirstActivity: each hotTools entry becomes a
 * banner item, a list stored under one config key becomes a row of chips, and four fixed entries
 * with drawable icons fill a RecyclerView. Every map key and literal text comes from
 * stringDecrypt. Clicks reach the private handlers through the public static handleItemClick and
 * dispatchChipClick, which take the fragment as an argument.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.ToolNameScreenLauncher;
import com.google.android.material.chip.Chip;
import com.google.android.material.sidesheet.ItemClickInsetsNavigationDispatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.activity.DialogActionClickListener3;
import com.briberel.duck.activity.ShortVideoActivity;
import com.briberel.duck.adapter.BannerAdapter;
import com.briberel.duck.adapter.HomeOneAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentHomeOneBinding;
import com.lorvavo.utils.BannerItem;
import com.briberel.movie.activity.MovieActivity;
import com.briberel.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {
    
    /**
     * These fields share the map objects held in FirstActivity.config1 and hotTools1 when the
     * fragment is constructed, so a later reassignment of those statics is not seen here.
     */
    public HashMap<String, Object> config = FirstActivity.config1;
    public ArrayList<HashMap<String, Object>> hotTools = FirstActivity.hotTools1;
    /**
     * onInitView appends four entries here each time it runs, and nothing in this class clears the
     * list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    
    @Override
    public void lazyLoad() {
        
    }
    @Override
    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding binding, FragmentActivity requireActivity) {
        ArrayList<HashMap<String, Object>> banners = hotTools;
        ArrayList<BannerItem> banner = new ArrayList<>();
        // String.valueOf turns a missing key into the text "null" rather than a null field. If
        // hotTools is empty the body never runs and the banner gets no adapter.
        for (int i = 0; i < banners.size(); i++) {
            BannerItem item = new BannerItem();
            String id = String.valueOf(banners.get(i).get(stringDecrypt("", 51)));
            String type = String.valueOf(banners.get(i).get(stringDecrypt("", 51)));
            String intent = String.valueOf(banners.get(i).get(stringDecrypt("", 51)));
            String url = String.valueOf(banners.get(i).get(stringDecrypt("", 51)));
            item.kind = type;
            item.target = intent;
            item.first = url;
            item.second = id;
            banner.add(item);
            binding.banner.setAdapter(new BannerAdapter()).create(banner);
        }
        // The config value is turned into JSON and parsed back, so a value held as a plain Object
        // can be read as a typed list of maps.
        String data = new Gson().toJson(config.get(stringDecrypt("", 51)));
        ArrayList<HashMap<String, Object>> favoriteFilm = 
                new Gson().fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        for (final HashMap<String, Object> myFilmData : favoriteFilm) {
            // The chip is inflated with the group as layout parent but not attached (false), which
            // is why addView is called explicitly below.
            final Chip chip = (Chip) context.getLayoutInflater()
                    .inflate(R.layout.hu_button, binding.group, false);
            chip.setText(String.valueOf(myFilmData.get(stringDecrypt("", 51))));
            chip.setChipIconVisible(true);
            chip.setOnClickListener(new DialogActionClickListener3(this, myFilmData, chip, 6));
            binding.group.addView(chip);
        }
        // Four tile entries are added in the order of the music, video, app and movie icon
        // resources, each with two text values and one drawable. HomeOneAdapter receives them in
        // that order.
        HashMap<String, Object> item = new HashMap<>();
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), ContextCompat.getDrawable(context, R.drawable.ic_hu_music_96px));
        listmap.add(item);
        item = new HashMap<>();
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), ContextCompat.getDrawable(context, R.drawable.ic_hu_vedio_96px));
        listmap.add(item);
        item = new HashMap<>();
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), ContextCompat.getDrawable(context, R.drawable.ic_hu_app_96px));
        listmap.add(item);
        item = new HashMap<>();
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), stringDecrypt("", 51));
        item.put(stringDecrypt("", 51), ContextCompat.getDrawable(context, R.drawable.ic_hu_movie_96px));
        listmap.add(item);
        BaseAdapter adapter = new HomeOneAdapter(listmap);
        adapter.setOnItemClickListener(new ItemClickInsetsNavigationDispatcher(16, this));
        // This keeps up to 999 offscreen item views cached instead of rebinding them.
        binding.recyclerView.setItemViewCacheSize(999);
        binding.recyclerView.setAdapter(adapter);
    }
    
    /**
     * Picks one of two actions from a value in the chip's map. The first match passes the chip's
     * visible text to openToolByName. The second match starts an implicit Intent built from a
     * looked-up action and a URI parsed from the map. If neither matches, the click does nothing.
     */
    private void handleChipClick(HashMap<String, Object> data, Chip chip, View v) {
        if (String.valueOf(data.get(stringDecrypt("", 51))).equals(stringDecrypt("", 51))) {
            ToolNameScreenLauncher.openToolByName(context, String.valueOf(chip.getText()));
        } else
        if (String.valueOf(data.get(stringDecrypt("", 51))).equals(stringDecrypt("", 51))) {
            try {
                Intent intent0 = new Intent();
                intent0.setAction(stringDecrypt("", 51));
                intent0.setData(Uri.parse(String.valueOf(data.get(stringDecrypt("", 51)))));
                context.startActivity(intent0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    private void handleBannerClick(View v, HashMap<String, Object> data, int pos) {
        // The checks below are separate ifs, not else-ifs, so every branch whose text matches
        // runs. The third branch passes the type string itself to openToolByName.
        final String type = String.valueOf(data.get(stringDecrypt("", 51)));
        if (type.equals(stringDecrypt("", 51))) {
            startActivity(new Intent(context, MusicActivity.class));
        }
        if (type.equals(stringDecrypt("", 51))) {
            
            startActivity(new Intent(context, ShortVideoActivity.class));
        }
        if (type.equals(stringDecrypt("", 51))) {
            ToolNameScreenLauncher.openToolByName(context, type);
        }
        if (type.equals(stringDecrypt("", 51))) {
            startActivity(new Intent(context, MovieActivity.class));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    
    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(final String str, final int num) {
        try {
            // The key byte mixes num with 0x61. For num 51 that is 0x33 ^ 0x61 = 0x52.
            final byte k = (byte) (num ^ 0x61);
            // Two input characters make one byte, so a trailing odd character is dropped: five
            // characters give len 2.
            final int len = str.length() / 0x2;
            final char[] arr = str.toCharArray();
            final byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the lookup string supplies one nibble, high then
                // low.
                tmp[i] = (byte)(("".indexOf(arr[i * 0x2]) << 0x4) | "".indexOf(arr[i * 0x2 + 0x1]));
            }
            tmp[0] = (byte) (tmp[0] ^ 0x72);
            for (int i = 0x1; i < len; i++) {
                // Each byte is XORed with the already-decoded previous byte and k, so the loop has
                // to run left to right after tmp[0] is fixed.
                tmp[i] = (byte) (tmp[i - 0x1] ^ tmp[i] ^ k);
            }
            return new String(tmp,"");
        } catch (Exception e) {
            // Any failure, including a null str or an unsupported charset, is printed, and the
            // method returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
    /**
     * This static bridge lets code outside the class reach the private banner handler.
     */
    public static void handleItemClick(
            final HomeOneFragment fragment,
            View view,
            HashMap<String, Object> data,
            int position
    ) {
        fragment.handleBannerClick(view, data, position);
    }
    /**
     * This static bridge lets code outside the class reach the private chip handler.
     */
    public static void dispatchChipClick(
            final HomeOneFragment fragment,
            HashMap<String, Object> data,
            Chip chip,
            View view
    ) {
        fragment.handleChipClick(data, chip, view);
    }
}
