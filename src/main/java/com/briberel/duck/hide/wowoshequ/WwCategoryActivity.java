package com.briberel.duck.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.activity.ClickDispatchListener;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjCategoryBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.dispatch.CallbackDispatcher2;

import com.lorvavo.utils.HttpRequest;

import okhttp3.MediaType;

public class WwCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    private final ArrayList<String> strings = new ArrayList<>();

    private boolean is = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode
                        != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode
                        != 33)
                .init();
        // uiMode值为33代表夜间模式
        if (!FileUtils.isFile2(context.getFilesDir()
                + stringDecrypt("",
                91) + MainActivity.task.get(stringDecrypt(
                "",
                91)))) finish();

        binding.toolbar.setTitle(stringDecrypt("",
                91));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(8, this));

        Utils.showLoadingDialog(context);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put(stringDecrypt("",
                91),
                stringDecrypt("",
                        91));
        requestParams.put(stringDecrypt("",
                91),
                stringDecrypt("",
                        91));
        requestParams.put(stringDecrypt("",
                        91),
                stringDecrypt("",
                        91));
        HttpRequest client = new HttpRequest();
        client.url = stringDecrypt("",
                91);
        client.body = new Gson().toJson(requestParams);
        client.mediaType = MediaType.parse(stringDecrypt("",
                91));
        client.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object body) {
                final String json = (String) body;
                Utils.dialog.dismiss();
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> responseMap = new Gson().fromJson(json,
                        new HashMapTypeToken().getType());
                if (isReady()) {
                    Gson gson = new Gson();
                    String key_s = stringDecrypt("");
                    String data = gson.toJson(responseMap.get(key_s));
                    ArrayList<HashMap<String, Object>> list = new Gson().fromJson(data, new ListTypeToken().getType());
                    for (int i = 1; i < list.size(); i++) {
                        HashMap<String, Object> item = list.get(i);
                        strings.add(String.valueOf(item.get(stringDecrypt(
                                ""))));

                        Bundle args = new Bundle();
                        args.putString(stringDecrypt(""),
                                String.valueOf(item.get(stringDecrypt(
                                        ""))));
                        WwListFragment blackboardFragment = new WwListFragment();
                        blackboardFragment.setArguments(args);
                        fragments.add(blackboardFragment);
                    }
                    ViewPager2Adapter safetyArticlePagerAdapter =
                            new ViewPager2Adapter(
                            (FragmentActivity) context, fragments);
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(safetyArticlePagerAdapter);
                    new com.google.android.material.tabs.TabLayoutMediator(
                            binding.tab,
                            binding.viewPager, new CallbackDispatcher2(20, new OtherPagerAdapter(WwCategoryActivity.this))).attach();
                    markLoaded();
                }
            }

            public static String stringDecrypt(String duckString) {
                try {
                    int len = duckString.length() / 2;
                    char[] strChar = duckString.toCharArray();
                    byte[] decrypt = new byte[len];
                    for (int i = 0; i < len; i++) {
                        decrypt[i] = (byte) ((byte) "".indexOf(strChar[2
                                * i]) << 4 | (byte) "".indexOf(strChar[2 * i + 1]));
                    }
                    byte key = (byte) (10);
                    decrypt[0] = (byte) ((decrypt[0]) ^ 8);
                    for (int i = 1; i < len; i++) {
                        decrypt[i] = (byte) (decrypt[i] ^ (decrypt[i - 1]) ^ key);
                    }
                    return new String(decrypt, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                Utils.dialog.dismiss();
            }
        });
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    // 解密混淆后的字符串
    public static String stringDecrypt(String duckString,
                                             int hideKey) {
        try {
            int len = duckString.length() / 2;
            char[] strChar = duckString.toCharArray();
            byte[] decrypt = new byte[len];
            for (int i = 0; i < len; i++) {
                decrypt[i] = (byte) ((byte) "".indexOf(strChar[2
                        * i]) << 4 | (byte) "".indexOf(strChar[2 * i + 1]));
            }
            byte key = (byte) (hideKey ^ 87);
            decrypt[0] = (byte) ((decrypt[0]) ^ 124);
            for (int i = 1; i < len; i++) {
                decrypt[i] = (byte) (decrypt[i] ^ (decrypt[i - 1]) ^ key);
            }
            return new String(decrypt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

        private boolean isReady() {
            return is;
        }

        // 标签页只创建一次
        private void markLoaded() {
            is = false;
        }

    public static void handleNavigationClick(WwCategoryActivity instance, View view) {
        instance.navigateBack(view);
    }

    public static ArrayList<String> getStrings(WwCategoryActivity activity) {
        return activity.strings;
    }

    /** Tab-title target of this screen's pager, handed to the shared tab dispatcher. */
    public static final class OtherPagerAdapter {
        public final WwCategoryActivity owner;

        public OtherPagerAdapter(WwCategoryActivity owner) {
            this.owner = owner;
        }
    }
}
