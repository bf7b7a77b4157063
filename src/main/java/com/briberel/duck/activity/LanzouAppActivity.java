/*
 * Reads a list of title strings from the shared config map and shows one selectable button per
 * title in a RecyclerView. On the search menu action it rebuilds a ViewPager2 with one
 * MovieSearchFragment per title, each given part of its title and the search key. Button clicks
 * and the pager share one position index, so button i always maps to title i and page i. The
 * titles list is filled once in initActivity and must be filled before search runs, because search
 * builds its fragments from it.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLanzouAppBinding;
import com.lorvavo.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.MovieButtonAdapter;
import com.briberel.movie.fragment.MovieSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LanzouAppActivity extends BaseActivity<ActivityLanzouAppBinding> {

    // 保存配置信息
    private HashMap<String, Object> config = FirstActivity.config1;

    // 存储 Fragment 的列表
    private List<Fragment> fragments = new ArrayList<>();

    // 存储标题的列表
    private List<String> titles = new ArrayList<>();

    /**
     * One single-entry map per title, in title order, so list index equals button position and
     * pager page.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // 存储 MovieButtonAdapter 适配器
    private MovieButtonAdapter adapter;

    /**
     * Runs setup in order: window bars, toolbar, titles, adapter, list. The adapter is built only
     * after listmap has been filled from titles.
     */
    @Override
    public void initActivity(Bundle icicle) {

        // A uiMode of 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32). Dark icons are
        // used for any other value, including night mode on other device types.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        // 设置 Toolbar 为 ActionBar
        setSupportActionBar(binding.toolbar);

        // 启用返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // 设置 Toolbar 的返回按钮的点击事件
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // 从配置信息中获取标题列表
        String[] flaps = new Gson().<ArrayList<String>>fromJson(new Gson().toJson(config.get(stringDecrypt("", 4))), new StringListTypeToken().getType()).toArray(new String[0]);
        // The config value goes to JSON and back through StringListTypeToken, so any stored list
        // shape becomes a String list. If the key is missing, Gson parses "null" to null and
        // toArray throws, so the config must hold this key.
        titles.addAll(Arrays.asList(flaps));

        // 创建数据列表以供 MovieButtonAdapter 使用
        for (int i = 0; i < titles.size(); i++) {
            HashMap<String, Object> item = new HashMap<>();
            // Only a substring of the title is kept as the button label. The full title stays in
            // titles for search to use later.
            item.put(stringDecrypt("", 4), Utils.substringBetween(titles.get(i), "", stringDecrypt("", 4)));
            listmap.add(item);
        }

        // 创建 MovieButtonAdapter 适配器
        adapter = new MovieButtonAdapter(listmap);

        // 监听 RecyclerView 中的项的点击事件，并切换 ViewPager2 的当前项
        adapter.setOnItemClickListener((view, position, data) -> selectFolder(view, (HashMap<String, Object>) data, position));

        // 默认选中第一个按钮
        adapter.setSelection(0);

        // 创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        // The transition starts before the adapter is attached, so the list appearing is animated.
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());

        // 将线性布局管理器与适配器关联
        binding.flRv.setLayoutManager(linearLayoutManager);
        binding.flRv.setAdapter(adapter);

    }

    /**
     * Discards all existing pages and builds a fresh set for the given key. A blank key only shows
     * a toast and leaves the current pages as they are.
     */
    private void search(String searchkey) {
        // 检查搜索关键字是否为空
        if (!TextUtils.isEmpty(searchkey)) {

            if (!Utils.hasWifiOrEthernet()) {
                // 隐藏键盘需要传入上下文和一个视图
                Utils.hideKeyboard(context, binding.searchEdit);

                // 默认选中第一个按钮
                adapter.setSelection(0);

                // 设置适配器以null形式清空适配器
                binding.viewPager.setAdapter(null);

                // 清空 Fragment 列表
                fragments.clear();

                // 创建 MovieSearchFragment 并将其添加到 Fragment 列表
                for (int i = 0; i < titles.size(); i++) {
                    // Each fragment gets two arguments: a different substring of its own title and
                    // the shared search key.
                    Bundle arguments = new Bundle();
                    arguments.putString(stringDecrypt("", 4), Utils.substringBetween(titles.get(i), stringDecrypt("", 4), ""));
                    arguments.putString(stringDecrypt("", 4), searchkey);
                    Fragment MovieSearchFragment = new MovieSearchFragment();
                    MovieSearchFragment.setArguments(arguments);
                    fragments.add(MovieSearchFragment);
                }

                // 创建 ViewPager2 适配器
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);

                // 设置 ViewPager2 的适配器和其它参数
                binding.viewPager.setOffscreenPageLimit(3); // 预加载几个页面
                // The pager's adapter was cleared before fragments was emptied and refilled, and
                // is only set again here on the rebuilt list.
                binding.viewPager.setAdapter(viewPager2Adapter); // 设置 ViewPager2 的适配器
                // With swiping disabled, pages change only through selectFolder, which keeps the
                // button highlight in step.
                binding.viewPager.setUserInputEnabled(false); // 禁止滑动
                binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL); // 设定上下滑动

            }
        } else {
            // Reached for null or zero-length keys, because TextUtils.isEmpty treats both as
            // empty.
            Toast.makeText(context, stringDecrypt("", 4), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 0 is the value that onOptionsItemSelected checks to start a search.
        menu.add(0, 0, 0, stringDecrypt("", 4)).setIcon(R.drawable.ic_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reads the field at tap time, so whatever the user has typed so far is searched.
        if (item.getItemId() == 0) {
            // 获取搜索关键字
            String searchkey = String.valueOf(binding.searchEdit.getText());
            search(searchkey);
        }

        return super.onOptionsItemSelected(item);
    }

    // 字符串解密
    public static String stringDecrypt(String str, int i) {
        // Each pair of characters becomes one byte: the first character's index in the lookup
        // string is the high nibble, the second's the low nibble. An odd trailing character is
        // dropped. Any exception ends in a printed stack trace and an empty result.
        try {
            byte[] bt = new byte[str.length() / 2];
            char[] cc = str.toCharArray();
            for (int s = 0; s < bt.length; s++) {
                bt[s] = (byte) ((("".indexOf(cc[2 * s]) << 4) | "".indexOf(cc[2 * s + 1])));
            }
            // With the value 4 used in this class, c = 4 ^ 17 = 21 (0x15).
            byte c = (byte) (i ^ 17);
            bt[0] ^= 0x31;
            for (int s = 1; s < bt.length; s++) {
                // Each byte is XORed with the already-decoded previous byte and c, so the output
                // has to be produced strictly left to right.
                bt[s] ^= bt[s - 1] ^ c;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Highlights the tapped button and shows the page with the same index. The pager's scroll
     * position is not changed.
     */
    private void selectFolder(View view, HashMap<String, Object> data, int position) {
            adapter.setSelection(position);
            binding.viewPager.setCurrentItem(position);
        }

    /**
     * Static entry point that gives outside callers access to the private selectFolder.
     */
    public static void handleItemClick(LanzouAppActivity activity, View view, HashMap<String, Object> data, int position) {
        activity.selectFolder(view, data, position);
    }
}
