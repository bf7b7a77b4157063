/*
 * Searches for games by loading a query URL in an off-screen KWebView and scraping the returned
 * HTML into a 3-column grid. A search action with non-empty text shows a loading dialog and starts
 * the load. The HTML callback closes the dialog and parses on a new thread, and the adapter is
 * then set on the UI thread. Tapping a result starts GameBrowserActivity with an extra built from
 * a prefix plus a value from that row. The listmap field is shared between the parsing thread and
 * the adapter.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.snackbar.Snackbar;
import com.briberel.duck.adapter.GameSearchAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityGameSearchBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {

    private KWebView webView;
    /**
     * Each entry holds three string fields scraped from one result; it is rebuilt on every search.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Creates a new adapter over listmap on each call, with an animated change on the grid.
     */
    private void setupResultList() {
        BaseAdapter adapter = new GameSearchAdapter(listmap);
        adapter.setOnItemClickListener(
            (view, position, data) -> openGame(view, (HashMap<String, Object>) data, position));
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, androidx.recyclerview.widget.RecyclerView.VERTICAL));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Cuts the result block out of the HTML in two nested substringBetween steps, splits it into
     * items, and pulls three fields out of each item.
     */
    private void parseSearchResults(String html) {
        try {
            // Cleared first, so a parse that fails part way leaves only the rows read before the
            // failure, and the adapter is not refreshed.
            listmap.clear();
            for (String item :
                    Utils.substringBetween(
                            Utils.substringBetween(html, stringDecrypt("", 121), stringDecrypt("", 121)),
                            stringDecrypt("", 121),
                            stringDecrypt("", 121))
                        .split(stringDecrypt("", 121))) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(
                    stringDecrypt(
                        "", 121),
                    Utils.substringBetween(item, stringDecrypt("", 121), stringDecrypt("", 121)));
                map.put(
                    stringDecrypt("", 121),
                    Utils.substringBetween(
                            Utils.substringBetween(item, stringDecrypt("", 121), stringDecrypt("", 121)),
                            stringDecrypt("", 121),
                            stringDecrypt("", 121))
                        .replace(stringDecrypt("", 121), stringDecrypt("", 121)));
                map.put(
                    stringDecrypt(
                        "", 121),
                    Utils.substringBetween(
                        Utils.substringBetween(item, stringDecrypt("", 121), stringDecrypt("", 121)),
                        stringDecrypt("", 121),
                        stringDecrypt("", 121)));
                listmap.add(map);
            }
            runOnUiThread(
                this::setupResultList);
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar =
                Snackbar.make(
                    binding.getRoot(),
                    stringDecrypt(
                        "", 121),
                    Snackbar.LENGTH_LONG);
            snackbar.setAction(
                stringDecrypt("", 121),
                GameSearchActivity::onGameClick);
            snackbar.show();
        }
    }

    /**
     * Runs when the web view delivers HTML; parsing is moved off the UI thread and the callback
     * always reports the HTML as handled.
     */
    private boolean onSearchSubmitted(String html) {
        Utils.dialog.dismiss();
        try {
            new Thread(() -> parseSearchResults(html)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same decoding as in the other activities; with flag 121 the key is 121 ^ 93 = 36 and the
     * first byte is XORed with 79.
     */
    public static String stringDecrypt(String str, int flag) {
        try {
            byte[] data = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] =
                    (byte)(("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte key = (byte)(flag ^ 93);
            byte prev = data[0];
            prev = (byte)(prev ^ 79);
            data[0] = prev;
            for (int i = 1; i < data.length; i++) {
                prev = (byte)(data[i] ^ prev ^ key);
                data[i] = prev;
            }
            return new String(data, "");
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
        // 33 is night mode combined with the normal UI type
        immersionBar.statusBarDarkFont(
            getResources().getConfiguration().uiMode
                != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(
            getResources().getConfiguration().uiMode
                != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(
            stringDecrypt(
                "", 121));
        binding.ctl.setSubtitle(
            stringDecrypt(
                "", 121));
        binding.toolbar.setNavigationOnClickListener(
            v -> {
                GameSearchActivity.this.onBackPressed();
            });
        Utils.applyViewOutline(binding.rv, 10);
        webView = new KWebView(this);
        // Keeps up to 999 result views cached.
        binding.rv.setItemViewCacheSize(999);
        binding.textInputEditText.addTextChangedListener(
            new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {}

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                // Typing clears an error shown by an empty search.
                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    binding.textInputLayout.setErrorEnabled(false);
                }
            });
        binding.textInputEditText.setOnEditorActionListener(
            new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only the IME search action is consumed; empty text shows an error instead of
                    // loading, and other actions return false to the system.
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                            Utils.showLoadingDialog(context);
                            webView.loadUrl(
                                stringDecrypt(
                                        "", 121)
                                    + binding.textInputEditText.getText());
                        } else {
                            binding.textInputLayout.setErrorEnabled(true);
                            binding.textInputLayout.setError(
                                stringDecrypt(
                                    "", 121));
                        }
                        return true;
                    }
                    return false;
                }
            });
        // The HTML callback drives the rest of the search, through onSearchSubmitted, then
        // parseSearchResults, then setupResultList.
        webView.setHtmlCallback(this::onSearchSubmitted);
    }

    /**
     * The URL is read from listmap by position, not from the item argument.
     */
    private void openGame(View view, HashMap<String, Object> item, int position) {
                Intent intent = new Intent();
                intent.putExtra(
                    stringDecrypt(
                        "", 121),
                    stringDecrypt("", 121)
                        + listmap
                            .get(position)
                            .get(
                                stringDecrypt(
                                    "", 121)));
                intent.setClass(context, GameBrowserActivity.class);
                startActivity(intent);
            }

    /** The result snackbar's action only closes the snackbar. */
    public static void onGameClick(View v) {
    }

    /**
     * Static forwarder that calls openGame on the given activity.
     */
    public static void onGameItemClick(GameSearchActivity activity, View view, HashMap<String, Object> item, int position) {
        activity.openGame(view, item, position);
    }
}
