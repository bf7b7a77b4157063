/*
 * Searches a remote source for the text in the search box and shows the results in a
 * pull-to-refresh list with paging. A refresh resets the page counter ye to 1 and replaces both
 * the list and its adapter. Loading more increments ye, appends the next page to the same list and
 * notifies only the inserted range. Both requests build their URL from the page number and the
 * current search text, and both read a nested object and then a list out of the JSON reply. The
 * options menu item starts a refresh only when the search box has text.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityXjSearchBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import dispatch.ItemClickDispatcher;

import com.lorvavo.utils.HttpRequest;

public class XjSearchActivity extends BaseActivity<ActivityXjSearchBinding>
{
    /**
     * The current page, starting at 1. The listeners change it before each request, and it is
     * rolled back when loading more fails.
     */
    int ye = 1;
    String id = "";
    /**
     * listmap backs the adapter: it is replaced on refresh and grown on load more, while listmap1
     * holds only the most recent extra page.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private void getList(int ye)
    {
        HttpRequest rq = new HttpRequest();
        // The search text is read from the edit box when the request is built, so edits made after
        // a refresh apply only to the next request.
        rq.url = stringDecrypt("", 21) + ye + stringDecrypt("", 21) + binding.searchEdit.getText();
        rq.execute().enqueue(new BodyConverter(2)
        {
            @Override
            public void onError(Exception e)
            {
                // Reporting false ends the refresh header in its failed state and leaves the
                // current list untouched.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onSuccess(Object o)
            {
                String body = (String) o;
                binding.srl.finishRefresh(true);
                // Animates the layout change caused by the new adapter contents.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>()
                {
                }.getType());
                // The same two-step parse as in the player screen: a field of the outer object is
                // serialized again and parsed into a HashMap.
                HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>()
                {
                }.getType());
                // If the nested object is missing, the refresh has already finished and the old
                // list stays on screen.
                if (map1 == null) return;
                listmap = new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>()
                {
                }.getType());
                // A new adapter on each refresh drops any appended pages. Here, this refers to the
                // anonymous BodyConverter, not the activity.
                BaseAdapter adapter = new XjOneListAdapter(listmap);
                adapter.setOnItemClickListener(new ItemClickDispatcher(24, this));
                binding.rv.setAdapter(adapter);
            }

            // Uses the same chained-XOR decoding with chain constant 71; the first byte is XORed
            // with 0x5a.
            public static String decodeString(String s)
            {
                try {
                    byte[] buf = new byte[s.length() / 2];
                    int len = buf.length;
                    char[] chars = s.toCharArray();
                    for (int i = 0; i < len; i++) {
                        buf[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte b = (byte) 71;
                    byte cur = (byte) (buf[0] ^ 0x5a);
                    buf[0] = cur;
                    for (int i = 1; i < len; i++) {
                        cur = (byte) (cur ^ buf[i] ^ b);
                        buf[i] = cur;
                    }
                    return new String(buf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * over is the page number already advanced by the load-more listener.
     */
    private void getMoreList(int over)
    {
        HttpRequest rq = new HttpRequest();
        rq.url = stringDecrypt("", 21) + over + stringDecrypt("", 21) + binding.searchEdit.getText();
        rq.execute().enqueue(new BodyConverter(2)
        {
            @Override
            public void onError(Exception e)
            {
                // Undoing the increment makes the next pull request the same page again; for
                // example, a failed page 3 sets ye back to 2, and the next load asks for 3 once
                // more.
                ye--;
                binding.srl.finishLoadMore(false);
            }

            @Override
            public void onSuccess(Object o)
            {
                String body = (String) o;
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>()
                {
                }.getType());
                HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>()
                {
                }.getType());
                if (map1 == null) return;
                listmap1 = new Gson().fromJson(new Gson().toJson(map1.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>()
                {
                }.getType());
                // Appending to listmap changes the adapter's data directly, because the adapter
                // was built on this same list object.
                listmap.addAll(listmap1);
                // The inserted range starts after the old items. With 20 items and a page of 10,
                // the size becomes 30, so the insert runs from 30 - 10 = 20 for 10 items.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            // Uses the same decoding with chain constant 66; the first byte is XORed with 0x70.
            public static String decodeString(String s)
            {
                try {
                    byte[] buf = new byte[s.length() / 2];
                    int len = buf.length;
                    char[] chars = s.toCharArray();
                    for (int i = 0; i < len; i++) {
                        buf[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte b = (byte) 66;
                    byte cur = (byte) (buf[0] ^ 0x70);
                    buf[0] = cur;
                    for (int i = 1; i < len; i++) {
                        cur = (byte) (cur ^ buf[i] ^ b);
                        buf[i] = cur;
                    }
                    return new String(buf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Uses the chain constant key ^ 0x78 and XORs the first byte with 0x23. For key 21, b = 0x15 ^
     * 0x78 = 0x6d.
     */
    public static String stringDecrypt(String s, int key) {
        //字符串解密
        try {
            byte[] buf = new byte[s.length() / 2];
            int len = buf.length;
            char[] chars = s.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) (key ^ 0x78);
            byte cur = (byte) (buf[0] ^ 0x23);
            buf[0] = cur;
            for (int i = 1; i < len; i++) {
                cur = (byte) (cur ^ buf[i] ^ b);
                buf[i] = cur;
            }
            s = new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    @Override
    public void initActivity(Bundle savedInstanceState)
    {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is Configuration.UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES, so dark status and
        // navigation icons are used for every other mode value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle("");
        // The toolbar must be installed as the action bar before getSupportActionBar is called, or
        // requireNonNull throws.
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The large cache keeps off-screen item views built rather than rebinding them as the list
        // scrolls.
        binding.rv.setItemViewCacheSize(9999);
        // A pull, or autoRefresh from the menu, always restarts at page 1.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            ye = 1;
            getList(ye);
        });
        // Each load-more asks for the page after the last one requested.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            ye++;
            getMoreList(ye);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.more) {
            // autoRefresh(0) starts immediately and fires the refresh listener, which calls
            // getList(1); an empty search box does nothing.
            if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
                binding.srl.autoRefresh(0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public static void onNavigationClick(XjSearchActivity activity, android.view.View view) {
        activity.onBackPressed();
    }

    /**
     * Repeats the refresh listener's steps for callers outside the class, resetting to page 1 and
     * reloading.
     */
    public static void refreshData(XjSearchActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.ye = 1;
        activity.getList(activity.ye);
    }

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class ImageAdapter {
        /**
         * Keeps the owning activity for list item clicks. decryptString uses key 0, which gives
         * the chain constant 0 ^ 0x78 = 0x78.
         */
        public static final class OnItemClickListener {
            public final XjSearchActivity owner;

            public OnItemClickListener(XjSearchActivity owner) {
                this.owner = owner;
            }

            public static String decryptString(String s) {
                return XjSearchActivity.stringDecrypt(s, 0);
            }
        }
    }
}
