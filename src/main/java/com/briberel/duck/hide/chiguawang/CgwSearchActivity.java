/*
 * A search screen that pages through remote results for the text in binding.searchEdit and shows
 * them in binding.rv inside the refresh layout binding.srl. A pull-to-refresh resets the page
 * counter ye to 1 and calls getList, which replaces listmap and installs a new adapter. A
 * load-more increments ye and calls getMoreList, which appends to listmap and tells the attached
 * adapter which range was inserted. Both parse the body as JSON, step through two nested keys to
 * reach a list of row maps, and report success or failure back to binding.srl. The static dispatch
 * methods let listener objects in other classes reach the private handlers.
 */
package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityXjSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class CgwSearchActivity extends BaseActivity<ActivityXjSearchBinding> {
    /**
     * Last page requested: after a refresh it is 1, so the first load-more asks for page 2 and the
     * next for page 3; a transport error in load-more decrements it so the same page is asked for
     * again.
     */
    int ye = 1;
    String name = stringDecrypt("", 38);
    /**
     * Rows of the current result set: getList replaces this list with page 1, and getMoreList
     * appends later pages and reports the insertion to the adapter that getList built from it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page most recently fetched by getMoreList; its size is the count of rows
     * reported as inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private void getList(int page) {
        HttpRequest request = new HttpRequest();
        // The URL is built from decoded fragments around the page number, with the raw search text
        // appended last, so each call reads whatever the box holds at that moment.
        request.url = stringDecrypt("", 38)
                + page
                + stringDecrypt("", 38)
                + binding.searchEdit.getText();
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String json = (String) o;
                try {
                    HashMap<String, Object> key_root = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    // Serializing the nested value and parsing it again turns Gson's generic
                    // object into a typed map; if the key is absent, toJson(null) gives "null",
                    // fromJson returns null, and map3.get then throws a NullPointerException that
                    // the catch below handles.
                    HashMap<String, Object> map3 = new Gson().fromJson(new Gson().toJson(key_root.get(
                            decodeKey(
                                    ""
                            )
                    )), new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    listmap = new Gson().fromJson(new Gson().toJson(map3.get(
                            decodeKey(
                                    ""
                            )
                    )), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    // A new adapter is created on every refresh, so the list always restarts from
                    // page 1 instead of being merged with earlier pages.
                    BaseAdapter baseAdapter = new CgwOneListAdapter(listmap);
                    // Item clicks fetch the article through the screen's detail request.
                    baseAdapter.setOnItemClickListener(new androidx.navigation.ui.PhotoSetAppSearchTabCallbacks(22, new CgwSearchActivityCallback(CgwSearchActivity.this)));
                    binding.rv.setAdapter(baseAdapter);
                    // The refresh is marked successful only after the adapter is attached; the
                    // catch marks it failed, so the spinner stops on either path.
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Only JSON syntax errors and nulls from missing keys are caught here; any
                    // other runtime exception leaves the callback uncaught.
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }
            }

            // Decodes a hex-encoded, XOR-chained string.
            private String decodeKey(String s) {
                try {
                    // Every two characters form one byte: the first character's index in the digit
                    // table gives the high nibble and the second's gives the low nibble; an odd
                    // trailing character is dropped by the integer division.
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j++) {
                        int pos = j * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 72;
                    // The first byte is XORed with 8, and every later byte with the previous
                    // decoded byte and the mask 72, so one wrong input byte changes every
                    // character after it.
                    byte prev = (byte) (bytes[0] ^ 8);
                    bytes[0] = prev;
                    for (int j = 1; j < length; j++) {
                        prev = (byte) (prev ^ bytes[j] ^ mask);
                        bytes[j] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // A transport failure ends the refresh as failed and leaves the list and adapter
                // that were already shown.
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Uses the same URL shape and parsing as getList, but appends the page to the existing list
     * instead of replacing the adapter.
     */
    private void getMoreList(int page) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 38)
                + page
                + stringDecrypt("", 38)
                + binding.searchEdit.getText();
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public final void onSuccess(Object o) {
                String json = (String) o;
                try {
                    HashMap<String, Object> key_root = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    HashMap<String, Object> map3 = new Gson().fromJson(new Gson().toJson(key_root.get(
                            decodeKey(
                                    ""
                            )
                    )), new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    listmap1 = new Gson().fromJson(new Gson().toJson(map3.get(
                            decodeKey(
                                    ""
                            )
                    )), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    // The rows must be appended before the start index is computed: with 20 rows
                    // shown and a 10-row page, the size becomes 30 and the insert is reported at
                    // 30 - 10 = 20 for 10 items.
                    listmap.addAll(listmap1);
                    // If no adapter has been attached yet, because no refresh has succeeded,
                    // requireNonNull throws and the catch reports the load-more as failed.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                            listmap.size() - listmap1.size(),
                            listmap1.size()
                    );
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }
            }

            // Decodes a hex-encoded, XOR-chained string.
            private String decodeKey(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j++) {
                        int pos = j * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // The mask 30 and the first-byte value 9 differ from getList's helper, so the
                    // two decoders give different results for the same input.
                    byte mask = (byte) 30;
                    byte prev = (byte) (bytes[0] ^ 9);
                    bytes[0] = prev;
                    for (int j = 1; j < length; j++) {
                        prev = (byte) (prev ^ bytes[j] ^ mask);
                        bytes[j] = prev;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // Undoing the increment made in loadMore keeps ye equal to the last page actually
                // requested.
                ye--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    /**
     * Reached from toolbar navigation clicks through SnackbarAction id 0 and dispatchBackClick.
     */
    private void backClick(View view) {
        onBackPressed();
    }

    private void refresh(RefreshLayout refreshLayout) {
        // ye is reset before the request, so load-mores that follow continue from page 2.
        ye = 1;
        getList(1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        getMoreList(++ye);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Every caller in this class passes 38, so the mask is 38 ^ 0x0C = 42, and the first
            // byte is XORed with 0x30.
            byte mask = (byte) (key ^ 0xc);
            byte prev = (byte) (bytes[0] ^ 0x30);
            bytes[0] = prev;
            for (int j = 1; j < length; j++) {
                prev = (byte) (prev ^ bytes[j] ^ mask);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge that lets SnackbarAction call the private backClick.
     */
    public static void dispatchBackClick(CgwSearchActivity activity, View view) {
        activity.backClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 33: night mode with the normal UI type
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar must run first or getSupportActionBar returns null; the up arrow it
        // enables is the one the navigation listener below handles.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new SnackbarAction(0, this));

        // A cache of 9999 item views keeps rows that scroll off screen bound instead of recycled,
        // which costs memory but avoids rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(this::refresh);
        binding.srl.setOnLoadMoreListener(this::loadMore);

        // The box is filled from the launching intent's extra before the first load, so the first
        // request searches for that text.
        binding.searchEdit.setText(getIntent().getStringExtra(
                stringDecrypt(
                        "", 38
                )
        ));
        // autoRefresh fires the refresh listener set above, which runs refresh and so getList(1)
        // as soon as the screen opens.
        binding.srl.autoRefresh(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.tg_search,
                menu
        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The search item restarts from page 1 only when the box has text; with an empty query
        // nothing is requested, though the super call still runs.
        if (item.getItemId() == R.id.search) {
            if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
                binding.srl.autoRefresh(0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static bridge that lets outside listener objects trigger the private refresh.
     */
    public static void handleRefresh(CgwSearchActivity activity, RefreshLayout refreshLayout) {
        activity.refresh(refreshLayout);
    }

    /**
     * Static bridge to the private load-more handler, which advances ye before fetching.
     */
    public static void loadMore(CgwSearchActivity a, RefreshLayout refreshLayout) {
        a.loadMore(refreshLayout);
    }
}
