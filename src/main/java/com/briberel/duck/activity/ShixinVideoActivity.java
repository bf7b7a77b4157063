/*
 * Shows a scrolling list of video categories and opens a per-category list screen when an item is
 * tapped. initActivity styles the system bars and toolbar, closes the screen unless a file under
 * the app's files directory exists, and then binds ShixinVideoAdapter to the list that
 * FirstActivity.shixinVideo1 held when this activity was constructed. The adapter's click callback
 * passes the tapped item's map to openListActivity, which copies three of its values into string
 * extras for ShixinVideoListActivity. Every label and map key is produced at runtime by
 * stringDecrypt.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.adapter.ShixinVideoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityShixinVideoBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShixinVideoActivity extends BaseActivity<ActivityShixinVideoBinding> {

    /**
     * Assigned once per instance, so it holds the same list object FirstActivity.shixinVideo1
     * referred to at construction; reassigning that static later does not change it.
     */
    public ArrayList<HashMap<String, Object>> shixinVideo = FirstActivity.shixinVideo1;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Like the status bar, the navigation icons are dark for every uiMode except exactly 33,
        // so any other flag combination is treated as a light theme.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // finish() does not return, so the rest of initActivity still runs and the adapter is
        // still set before the activity closes.
        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 84) + MainActivity.task.get(stringDecrypt("", 84)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 84));
        binding.ctl.setSubtitle(stringDecrypt("", 84));

        binding.toolbar.setNavigationOnClickListener(this::navigateBack);

        Utils.applyViewOutline(binding.rv, 10);
        // Keeps up to 999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(999);

        // Animates the next layout change of the list, which here is the first population by the
        // adapter.
        TransitionManager.beginDelayedTransition(binding.rv,new AutoTransition());

        ShixinVideoAdapter adapter = new ShixinVideoAdapter(shixinVideo);
        // The adapter hands back its item as Object, so it is cast to HashMap before being read.
        adapter.setOnItemClickListener((view, position, data) -> openListActivity(view, (HashMap) data, position));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 84)).setIcon(2131165604).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the single item added in onCreateOptionsMenu.
        if (item.getItemId() == 0) {
            Toast.makeText(context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateBack(View _view) {
        onBackPressed();
    }

    private void openListActivity(View _view, final HashMap _data, final int _position) {
        Intent intent = new Intent(context, ShixinVideoListActivity.class);
        // String.valueOf turns a missing key into the text "null" rather than a null extra.
        intent.putExtra(stringDecrypt("", 84), String.valueOf(_data.get(stringDecrypt("", 84))));
        intent.putExtra(stringDecrypt("", 84), String.valueOf(_data.get(stringDecrypt("", 84))));
        intent.putExtra(stringDecrypt("", 84), String.valueOf(_data.get(stringDecrypt("", 84))));
        startActivity(intent);
    }

    /**
     * Reads the input as pairs of characters, looks each character up in a fixed alphabet to get a
     * high and low nibble, XORs the first byte with 0x7A, and XORs each later byte with the
     * already decoded previous byte and a key byte derived from key. Any exception is printed and
     * an empty string is returned.
     */
    public static String stringDecrypt(String encodedString, int key) {
        try {
            int length = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // For the key 84 used throughout this class: 0x54 ^ 0x5C = 0x08.
            byte decryptionKey = (byte) (key ^ 0x5C);

            byte firstByte = (byte) 0x7A;
            bytes[0] = (byte) (bytes[0] ^ firstByte);

            for (int i = 1; i < length; i++) {
                // bytes[i - 1] was already rewritten in the previous pass, so each byte depends on
                // the decoded byte before it and the bytes must be processed in order.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ decryptionKey);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry point that reaches the private navigateBack from outside the instance.
     */
    public static void handleClick(ShixinVideoActivity activity, View view) {
        activity.navigateBack(view);
    }
}
