/*
 * Movie screen with category tabs and a search mode. initActivity builds one MovieFragment for
 * each of six titles and binds them to a TabLayout through the viewPager. It then reads a string
 * list from FirstActivity.config1 into titles2 and shows it as a selectable button list in flRv.
 * Submitting the search field builds one MovieSearchFragment for each titles2 entry, carrying the
 * query, in a second vertical pager; tapping a button moves that pager to the same index.
 * stringDecrypt recovers every key, label and message from hex text.
 */
package com.briberel.movie.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AutoTransitionHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMovieBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.adapter.MovieButtonAdapter;
import com.briberel.movie.fragment.MovieFragment;
import com.briberel.movie.fragment.MovieSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

    private MovieButtonAdapter adapter;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments2 = new ArrayList<>();
    private List<String> titles2 = new ArrayList<>();

    private ArrayList<HashMap<String, Object>> listmap2 = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //状态栏配置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        // uiMode 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01). Any
        // other value, including night mode with other type bits, gets dark status-bar text and
        // dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // Each title is parsed twice with Utils.substringBetween: once below to get the
        // MovieFragment argument, and once in click to get the tab label.
        titles.add(stringDecrypt("", 20));
        titles.add(stringDecrypt("", 20));
        titles.add(stringDecrypt("", 20));
        titles.add(stringDecrypt("", 20));
        titles.add(stringDecrypt("", 20));
        titles.add(stringDecrypt("", 20));

        // Fragments are added in the same order as titles, so tab position i both labels and shows
        // fragment i.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 20), Utils.substringBetween(titles.get(i), stringDecrypt("", 20), ""));
            Fragment fragment = new MovieFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // 初始化Pager2Adapter
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);

        // 设置预加载页数
        binding.viewPager.setOffscreenPageLimit(3);
        // 设置适配器
        binding.viewPager.setAdapter(adapter);

        // 将TabLayout与ViewPager2绑定
        new TabLayoutMediator(
                binding.tab,
                binding.viewPager,
                this::click).

                attach();

        // The config entry goes through Gson so that whatever object the map holds is read back as
        // an ArrayList<String>. It must exist and serialise as a JSON string array; otherwise
        // fromJson throws or returns null, and toArray then throws.
        String json = new Gson().toJson(FirstActivity.config1.get(stringDecrypt("", 20)));

        ArrayList<String> arrayList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());

        String[] strings = arrayList.toArray(new String[]{});

        titles2.addAll(Arrays.asList(strings));
        HashMap<String, Object> map;
        // Map i in listmap2 comes from titles2 entry i, so button i lines up with search page i
        // that search builds later.
        for (int i = 0; i < titles2.size(); i++) {
            map = new HashMap<String, Object>();
            map.put(stringDecrypt("", 20), Utils.substringBetween(titles2.get(i), "", stringDecrypt("", 20)));
            listmap2.add(map);
        }

        // Selection 0 matches the first search page, which search also resets to.
        this.adapter = new MovieButtonAdapter(listmap2);
        // 设置Item点击事件监听器
        this.adapter.setOnItemClickListener((view, position, data) -> onItemClick(view, (HashMap<String, Object>) data, position));
        //设置默认选中
        this.adapter.setSelection(0);
        // 创建 LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(context);
        AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        // 设置布局管理器
        binding.flRv.setLayoutManager(manager);
        // 设置Adapter
        binding.flRv.setAdapter(this.adapter);

        // 设置搜索
        binding.searchView.getEditText().setOnEditorActionListener(this::onEditorAction);

        //过渡动画监听
        binding.searchView.addTransitionListener((searchView, previousState, newState) -> {
            // Every search-view transition hides both the button list and the search pager. search
            // shows them again after a query is submitted.
            binding.flRv.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        });

    }

    private void click(TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once for each tab, and the label is parsed from the title
        // at the same position.
        tab.setText(Utils.substringBetween(titles.get(position), "", stringDecrypt("", 20)));
    }

    // 实现Item点击事件的方法
    private void onItemClick(View view, HashMap<String, Object> item, int position) {
        //  设置选中效果的逻辑
        adapter.setSelection(position);
        // 更新选中状态
        binding.viewpager.setCurrentItem(position);
    }

    /**
     * Runs for every editor action, not one specific IME action. Returning false leaves the event
     * unconsumed, so the default handling still runs.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        search(String.valueOf(textView.getText()));
        return false;
    }

    private void search(String s) {
        // An empty query shows a toast instead of searching.
        if (!TextUtils.isEmpty(s)) {
            // The pages are rebuilt only when Utils.hasWifiOrEthernet returns false; otherwise a
            // non-empty query changes nothing.
            if (!Utils.hasWifiOrEthernet()) {
                //隐藏键盘
                Utils.hideKeyboard(context, binding.searchView.getEditText());
                //设置按钮选中
                adapter.setSelection(0);
                //清除数据
                binding.viewpager.setAdapter(null);
                //在Fragment集合里添加需要加载的Fragment
                fragments2.clear();
                // The old adapter has just been detached. A new MovieSearchFragment is created for
                // each titles2 entry, with a value parsed from the entry and the raw query s as
                // string arguments.
                for (int i = 0; i < titles2.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString(stringDecrypt("", 20), Utils.substringBetween(titles2.get(i), stringDecrypt("", 20), ""));
                    bundle.putString(stringDecrypt("", 20), s);
                    Fragment fragment = new MovieSearchFragment();
                    fragment.setArguments(bundle);
                    fragments2.add(fragment);
                }

                // 初始化Pager2Adapter
                ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments2);
                // 设置预加载页数
                binding.viewpager.setOffscreenPageLimit(3);
                // 设置适配器
                binding.viewpager.setAdapter(adapter);
                //禁用滑动
                binding.viewpager.setUserInputEnabled(false);
                // ViewPager2Adapter采用垂直滑动
                binding.viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

                // These views were hidden by the transition listener, so they are made visible
                // again here once the new pages exist.
                binding.flRv.setVisibility(View.VISIBLE);
                binding.viewpager.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 20), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each pair of hex characters becomes one byte. The first byte is XORed with 0x54, and each
     * later byte is XORed with the previous decoded byte and with seek^55. With seek 20 that chain
     * key is 20^55 = 35. On any exception it prints the stack trace and returns an empty string.
     */
    public static String stringDecrypt(String cipherText, int seek) {
        try {
            int length = cipherText.length() / 2;
            char[] chars = cipherText.toCharArray();
            byte[] result = new byte[length];
            byte seekByte = (byte) (seek ^ 55);

            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < length; i++) {
                byte high = (byte) ("".indexOf(chars[i * 2]) << 4);
                result[i] = (byte) (high | "".indexOf(chars[i * 2 + 1]));
            }

            // 按照与加密相同的逆向操作进行解密
            result[0] = (byte) (result[0] ^ 0x54); // 对应加密的第一个字节操作

            for (int j = 1; j < length; j++) {
                result[j] = (byte) (result[j] ^ result[j - 1] ^ seekByte); // 对应加密的后续字节操作
            }

            // 转换为字符串
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Back closes an open search view first; otherwise the activity finishes. super is never
     * called, which the MissingSuperCall suppression covers.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // 处理返回键事件
        if (binding.searchView.isShowing()) {
            binding.searchView.hide();
        } else finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static bridges that give outside callers access to the private click and onEditorAction.
     */
    public static void configureTab(MovieActivity activity, TabLayout.Tab tab, int position) {
        activity.click(tab, position);
    }

    public static boolean onEditorAction(MovieActivity a, TextView textView, int i, KeyEvent keyEvent) {
        return a.onEditorAction(textView, i, keyEvent);
    }
}
