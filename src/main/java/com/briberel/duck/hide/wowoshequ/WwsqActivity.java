/*
 * Shows a list screen that first styles the status bar and closes itself unless a file exists at a
 * path built from the app's files directory, decoded strings and a value from MainActivity.task.
 * Setup wires the toolbar, six header buttons and a pull-to-refresh layout, and the first load
 * starts through the layout's own refresh callback. loadData fetches a JSON body, parses it with
 * Gson into nested maps and fills six RecyclerViews with WwOneListAdapter. Every button and list
 * item opens WwCategoryActivity. The two static decoders turn pairs of characters into bytes and
 * undo a chained XOR.
 */
package com.briberel.duck.hide.wowoshequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWwsqBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class WwsqActivity extends BaseActivity<ActivityWwsqBinding> {
    /**
     * The result arrives through the BodyConverter callbacks, and both of them end the spinner
     * through binding.srl rather than through the srl argument.
     */
    private void loadData(RefreshLayout srl) {
        HttpRequest.Form request = new HttpRequest.Form();
        request.url = stringDecrypt("",28);
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the converter hands over the body as a String; any other type
                // throws ClassCastException inside the callback.
                String data = (String) o;
                binding.srl.finishRefresh(true);
                // The delayed transition must begin before the visibility change so that showing
                // the linear container is animated rather than instant.
                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                // Gson parses nested objects under an Object value type into its own map and list
                // types, so each inner value is written back to JSON and parsed again to get a
                // HashMap or an ArrayList of HashMaps.
                HashMap<String,Object> s = new Gson().fromJson(data, new TypeToken<HashMap<String,Object>>(){}.getType());
                HashMap<String,Object> s2 = new Gson().fromJson(new Gson().toJson(s.get(decryptString(""))), new TypeToken<HashMap<String,Object>>(){}.getType());

                WwOneListAdapter ttAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                ttAdapter.setOnItemClickListener((view, position, item) -> startCategorySix(view));
                binding.ttRv.setAdapter(ttAdapter);

                WwOneListAdapter zxAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                zxAdapter.setOnItemClickListener((view, position, item) -> startCategoryFive(view));
                binding.zxRv.setAdapter(zxAdapter);

                // s3 must hold at least four entries, because indexes 0 to 3 feed the xh, tp, crdm
                // and rm lists; fewer entries throw IndexOutOfBoundsException before the later
                // adapters are set.
                ArrayList<HashMap<String,Object>> s3 = new Gson().fromJson(new Gson().toJson(s2.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());

                WwOneListAdapter xhAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s3.get(0).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                xhAdapter.setOnItemClickListener((view, position, item) -> startCategorySix(view));
                binding.xhRv.setAdapter(xhAdapter);

                WwOneListAdapter tpAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s3.get(1).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                tpAdapter.setOnItemClickListener((view, position, item) -> startCategoryFour(view));
                binding.tpRv.setAdapter(tpAdapter);

                WwOneListAdapter crdmAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s3.get(2).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                crdmAdapter.setOnItemClickListener((view, position, item) -> startCategoryThree(view));
                binding.crdmRv.setAdapter(crdmAdapter);

                WwOneListAdapter rmAdapter = new WwOneListAdapter(new Gson().fromJson(new Gson().toJson(s3.get(3).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                rmAdapter.setOnItemClickListener((view, position, item) -> startCategoryTwo(view));
                binding.rmRv.setAdapter(rmAdapter);
            }

            // Decodes an obfuscated string constant with a fixed key.
            public static String decryptString(String input) {
                try {
                    int length = input.length() / 2;
                    char[] chars = input.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte mask = 21;
                    bytes[0] = (byte) (bytes[0] ^ 45);
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Passing false marks the refresh as failed and leaves the list as it was, so the
                // user can pull to retry.
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * The View parameter lets this serve as a click-listener method reference.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * All six start methods launch WwCategoryActivity with no extras, so which one a button or
     * item is bound to makes no observable difference.
     */
    private void startCategoryOne(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }
    private void startCategoryTwo(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }
    private void startCategoryThree(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }
    private void startCategoryFour(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }
    private void startCategoryFive(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }
    private void startCategorySix(View ignore) {
        startActivity(new Intent(context,WwCategoryActivity.class));
    }

    // Decodes an obfuscated string constant; the key is mixed into every byte after the first.
    public static String stringDecrypt(String input, int key) {
        try {
            String lookup = "";
            String text = input;
            int length = text.length() / 2;
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (
                        (lookup.indexOf(chars[i * 2]) << 4) |
                                (lookup.indexOf(chars[i * 2 + 1]))
                );
            }
            byte mask = (byte) (key^0x3c);
            bytes[0] = (byte) (bytes[0] ^ 0x6a);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
            }
            String result = new String(bytes, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode is compared with 0x21, which is UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL, so any other combination of mode bits gets dark status-bar text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode!=0x21);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!=0x21);
        immersionBar.init();
        // finish() only schedules the close, so the rest of this method still runs and the first
        // refresh still starts.
        if (!FileUtils.isFile2(context.getFilesDir()+stringDecrypt("",28)+MainActivity.task.get(stringDecrypt("",28)))) {
            finish();
        }

        binding.toolbar.setTitle(stringDecrypt("",28));
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar was called just before, so the action bar is expected to be present
        // here, and the second getSupportActionBar call relies on the same fact.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.ttGo.setOnClickListener(WwsqActivity.this::startCategoryOne);
        binding.zxGo.setOnClickListener(WwsqActivity.this::startCategoryTwo);
        binding.xhGo.setOnClickListener(WwsqActivity.this::startCategoryThree);
        binding.tpGo.setOnClickListener(WwsqActivity.this::startCategoryFour);
        binding.crdmGo.setOnClickListener(WwsqActivity.this::startCategoryFive);
        binding.rmGo.setOnClickListener(WwsqActivity.this::startCategorySix);

        // autoRefresh with a delay of 0 starts the refresh at once and fires this listener, which
        // is how the first load happens.
        binding.srl.setOnRefreshListener(l -> loadData((RefreshLayout) l));
        binding.srl.autoRefresh(0);
    }

    // Entry points used by the shared listeners.
    public static void navigateBack(WwsqActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void openCategory1(WwsqActivity activity, View view) {
        activity.startCategoryOne(view);
    }

    public static void openCategory2(WwsqActivity activity, View view) {
        activity.startCategoryTwo(view);
    }

    public static void openCategory3(WwsqActivity activity, View view) {
        activity.startCategoryThree(view);
    }

    public static void openCategory4(WwsqActivity activity, View view) {
        activity.startCategoryFour(view);
    }

    public static void openCategory5(WwsqActivity activity, View view) {
        activity.startCategoryFive(view);
    }

    public static void openCategory6(WwsqActivity activity, View view) {
        activity.startCategorySix(view);
    }

    /**
     * loadData does not use the layout passed here and always finishes binding.srl.
     */
    public static void refreshData(WwsqActivity activity, RefreshLayout refreshLayout) {
        activity.loadData(refreshLayout);
    }
}
