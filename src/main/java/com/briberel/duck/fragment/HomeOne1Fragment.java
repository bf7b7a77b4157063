/*
 * Builds a static home page. Title and subtitle come from FirstActivity.config values under
 * decoded keys, and the theme's bar colour is applied to the app bar and drawer. The list gets
 * padding for the bottom system inset and two fixed rows. Tapping the icon card opens a chooser
 * whose extra carries a config value.
 */
package com.briberel.duck.fragment;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.internal.ViewUtils;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.adapter.HomeOne1Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentHomeOne1Binding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOne1Fragment extends BaseFragment<FragmentHomeOne1Binding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeOne1Binding binding, FragmentActivity activity) {
        // Overridden by the 999 set just before the adapter is attached.
        binding.recyclerView.setItemViewCacheSize(9999);

        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 88))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 88))));

        // cardOne gets 12 on its first two corner arguments and 0 on the others; cardTwo gets 24
        // on all four.
        Utils.setCardCorners(context, binding.cardOne, 12, 12, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);


        // Resolves the bar colour resource against the current theme so the app bar and drawer
        // match.
        Integer barColor = BaseActivity.getBarColor(context);
        binding.appBarLayout.setBackgroundColor(binding.getRoot().getResources().getColor(barColor, context.getTheme()));
        binding.drawer.setBackgroundColor(binding.getRoot().getResources().getColor(barColor, context.getTheme()));

        // Keeps the list clear of the bottom system inset
        ViewUtils.doOnApplyWindowInsets(binding.recyclerView, (view, insets, padding) -> {
            // Every dp offset is 0, so only the bottom system inset pads the list. The insets are
            // returned unconsumed.
            view.setPadding((int) ViewUtils.dpToPx(context, 0),
                    (int) ViewUtils.dpToPx(context, 0),
                    (int) ViewUtils.dpToPx(context, 0),
                    insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 0));
            return insets;
        });

        // Two fixed rows, each holding a single decoded key/value pair, feed the adapter.
        HashMap<String, Object> map = new HashMap<>();
        map.put(stringDecrypt("", 88), stringDecrypt("", 88));
        listmap.add(map);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 88), stringDecrypt("", 88));
        listmap.add(map1);

        binding.iconCard.setOnClickListener(this::shareConfig);

        BaseAdapter adapter = new HomeOne1Adapter(listmap);
        adapter.setOnItemClickListener((view, item, position) -> {
        });

        binding.recyclerView.setItemViewCacheSize(999);
        binding.recyclerView.setAdapter(adapter);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given seed
    public static String stringDecrypt(String str, int progress) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] b = new byte[len];
            String all = "";
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (all.indexOf(chars[i * 2]) << 4 | all.indexOf(chars[i * 2 + 1]));
            }
            // For seed 88 the key is 0x58 ^ 0x37 = 0x6F, which is 111. The first byte uses the
            // fixed mask 0x40 before chaining.
            byte key = (byte) (progress ^ 0x37);
            b[0] ^= 0x40;
            int i = 1;
            while (i < len) {
                b[i] ^= b[i - 1] ^ key;
                i += 1;
            }

            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nothing is deferred; all content is set in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    private void shareConfig(View view) {
            // Action, extra name, MIME type and chooser title are all decoded strings. A missing
            // config value is sent as the text "null" through String.valueOf.
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 88));
            intent.putExtra(stringDecrypt("", 88), String.valueOf(FirstActivity.config.get(stringDecrypt("", 88))));
            intent.setType(stringDecrypt("", 88));
            startActivity(Intent.createChooser(intent, stringDecrypt("", 88)));
        }

    /**
     * Lets outside callers trigger the private share handler.
     */
    public static void share(HomeOne1Fragment fragment, View view) {
        fragment.shareConfig(view);
    }
}
