/*
 * Builds a settings-style page. onInitView fills the title and subtitle from the shared
 * FirstActivity.config map and tints the app bar and drawer with the theme's bar color. It then
 * builds HashMap rows and shows them through HomeTwoAdapter in a vertical RecyclerView. Taps on
 * the back view and the icon card go to IndexedClickListener and ClickDispatchListener2 objects.
 * The public static helpers take the fragment or activity as an argument and delegate to the
 * instance methods, opening DownActivity or going back. stringDecrypt turns hex-coded text into
 * the config keys, row keys and row labels.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.activity.ClickDispatchListener2;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.IndexedClickListener;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentHomeTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {

    /**
     * Row data shared by reference with HomeTwoAdapter; nothing here clears it, so each onInitView
     * call on the same instance appends another set of rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    @SuppressLint({"ClickableViewAccessibility", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity activity) {
        // String.valueOf means a key missing from config shows the text "null" instead of
        // throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 66))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 66))));

        // The back tap is handed to IndexedClickListener with index 5 and the host activity.
        binding.back.setOnClickListener(new IndexedClickListener(5, activity));

        // getBarColor returns a resource id that getColor resolves against the current theme; the
        // Integer is unboxed there, so a null id would throw NullPointerException.
        Integer id = BaseActivity.getBarColor(context);
        final int backColor = getResources().getColor(id, context.getTheme());
        binding.appBarLayout.setBackgroundColor(backColor);
        binding.drawer.setBackgroundColor(backColor);

        // Every row gets four entries whose keys come from stringDecrypt, with a Drawable as the
        // third value; if two keys decode to the same text, the later put replaces the earlier
        // one.
        HashMap<String, Object> itemone = new HashMap<>();
        itemone.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemone.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemone.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.ic_micro));
        itemone.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemone);

        HashMap<String, Object> itemtwo = new HashMap<>();
        itemtwo.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemtwo.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemtwo.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.icon));
        itemtwo.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemtwo);

        HashMap<String, Object> itemtree = new HashMap<>();
        itemtree.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemtree.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemtree.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.cell_icon4));
        itemtree.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemtree);

        HashMap<String, Object> itemfour = new HashMap<>();
        itemfour.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemfour.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemfour.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.cell_icon5));
        itemfour.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemfour);

        HashMap<String, Object> itemfive = new HashMap<>();
        itemfive.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemfive.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemfive.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.ic_vip));
        itemfive.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemfive);

        HashMap<String, Object> itemsix = new HashMap<>();
        itemsix.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemsix.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemsix.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.ic_upgrade));
        itemsix.put(stringDecrypt("", 66), stringDecrypt("", 66));
        listmap.add(itemsix);

        HashMap<String, Object> itemSeven = new HashMap<>();
        itemSeven.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemSeven.put(stringDecrypt("", 66), stringDecrypt("", 66));
        itemSeven.put(stringDecrypt("", 66), ContextCompat.getDrawable(context, R.drawable.ic_information));
        itemSeven.put(stringDecrypt("", 66), FirstActivity.hideTools1);
        // The adapter holds the same listmap instance, so later changes to it show only after the
        // adapter is notified.
        HomeTwoAdapter adapter = new HomeTwoAdapter(binding, listmap);
        // Keeps up to 999 off-screen row views cached instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rv.setLayoutManager(manager);

        // The icon card tap goes to ClickDispatchListener2 with index 6 and this fragment.
        binding.iconCard.setOnClickListener(new ClickDispatchListener2(6, this));
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from k.
    public static String stringDecrypt(String encoded, int k) {
        // Stays empty if any step throws; for example, an empty input gives len 0 and then fails
        // at buf[0].
        String decstr = "";
        try {
            // Two hex characters make one byte, so a 6-character input gives len 3, and an odd
            // final character is ignored.
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] buf = new byte[len];
            String index = "";
            for (int m = 0; m < len; m++) {
                String num = "" + chars[m * 2];
                String num1 = "" + chars[m * 2 + 1];
                String oct = num + num1;
                // The high nibble is the first character's position in index and the low nibble is
                // the second's; a character not found gives -1, which turns the whole byte into
                // -1.
                buf[m] = (byte) (((index.indexOf(oct.charAt(0))) << 4) | (index.indexOf(oct.charAt(1))));
            }
            // With k = 66, as every call above passes, encpwd is 66 ^ 67 = 1.
            byte encpwd = (byte) (k ^ 67);
            // Only the first byte is unmasked with 24; each later byte is XORed with the previous
            // decoded byte and encpwd, so one bad input byte corrupts everything after it.
            byte last = (byte) (buf[0] ^ 24);
            buf[0] = last;
            for (int m = 1; m < len; m++) {
                last = (byte) (last ^ buf[m] ^ encpwd);
                buf[m] = last;
            }
            decstr = (new String(buf, ""));
        } catch (Exception localException) {
            // Errors are only logged, and callers get decstr unchanged with no sign of failure.
            localException.printStackTrace();
        }
        return decstr;
    }

    /**
     * Lets code outside the class start the private download flow for a given fragment.
     */
    public static void onDownloadClick(HomeTwoFragment fragment, View view) {
        fragment.startDownload(view);
    }

    public static void onBackClick(FragmentActivity activity, View view) {
        goBack(activity, view);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An explicit Intent to DownActivity, started through the fragment so it runs on the host
     * activity.
     */
    private void startDownload(View view) {
        Intent v = new Intent(context, DownActivity.class);
        startActivity(v);
    }

    /**
     * Defers to whatever back handling the activity defines.
     */
    public static void goBack(FragmentActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Has the same effect as onDownloadClick; both reach the private instance method.
     */
    public static void startDownload(HomeTwoFragment a, View view) {
        a.startDownload(view);
    }
}
