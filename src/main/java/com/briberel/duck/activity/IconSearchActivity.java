/*
 * Runs a paged search: the text in the input field is sent as a form request with a page number,
 * and the JSON reply is reduced to a list of maps shown in a three-column grid through
 * IconAdapter. A keyboard search and a pull-to-refresh both reset the page to 1 and build a new
 * list and adapter, while load-more raises the page and appends to the existing list. The fields
 * items, pageItems and pageNumber are shared by these three paths and their asynchronous
 * callbacks, so load-more depends on an adapter already set by an earlier search or refresh. The
 * URL, header names and parameter names are computed at run time by stringDecrypt and by each
 * callback's own decryptString.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.IconAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityIconSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.lorvavo.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {

    /**
     * Current result list; a first-page load replaces it with a freshly parsed list, and a
     * next-page load appends to it.
     */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Items from the latest next-page reply; its size gives the range reported to the adapter as
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> pageItems = new ArrayList<>();
    /**
     * Page number sent with each request; search and refresh set it to 1, load-more increments it
     * before sending and decrements it only on a network error.
     */
    private int pageNumber = 1;

    /**
     * Sets up the bars and the toolbar, then attaches the input, editor-action, refresh and
     * load-more listeners; no request is sent until one of those fires.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar b = ImmersionBar.with(this);
        b.transparentStatusBar();
        b.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used whenever the configuration's uiMode
        // is anything other than exactly 33.
        b.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        b.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        b.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",59));
        binding.ctl.setSubtitle(stringDecrypt("",59));
        binding.toolbar.setNavigationOnClickListener(view -> this.navigateBack(view));
        Utils.applyViewOutline(binding.rv, 10);
        // Lets the RecyclerView keep up to 9999 off-screen item views cached instead of rebinding
        // them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any error shown for an empty search is cleared as soon as the user edits the
                // field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.textInputEditText.setOnEditorActionListener((view, actionId, event) -> searchFromEditor(view, actionId, event));
        // Pull-to-refresh and load-more both reread the current field text, so they repeat the
        // search for whatever is typed at that moment.
        binding.srl.setOnRefreshListener(layout -> IconSearchActivity.this.loadFirstPage(layout));
        binding.srl.setOnLoadMoreListener(layout -> IconSearchActivity.this.loadNextPage(layout));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Handles editor actions (specifically {@link EditorInfo#IME_ACTION_SEARCH}).
     *
     * @param view     The view emitting the action.
     * @param actionId The action ID.
     * @param event    The key event (if applicable).
     * @return {@code true} if the action was handled; {@code false} otherwise.
     */
    private boolean searchFromEditor(TextView view, int actionId, KeyEvent event) {
        // Only the search action is consumed; any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field shows an error on the input layout instead of sending a request.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                Utils.showLoadingDialog(context);
                // A new search always starts again from page 1, whatever page load-more had
                // reached.
                pageNumber = 1;
                HttpRequest.Form request = new HttpRequest.Form();
                request.url = stringDecrypt("",59);
                request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
                request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
                request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
                request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
                // This header carries the device's default WebView user agent rather than a fixed
                // string.
                request.addHeader(stringDecrypt("",59), WebSettings.getDefaultUserAgent(context));
                request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
                // The typed query and the current page number are the only values taken from the
                // screen and state; all other parameters are fixed.
                request.addParam(stringDecrypt("",59), String.valueOf(binding.textInputEditText.getText()));
                request.addParam(stringDecrypt("",59), stringDecrypt("",59));
                request.addParam(stringDecrypt("",59), String.valueOf(pageNumber));
                request.addParam(stringDecrypt("",59), stringDecrypt("",59));
                request.addParam(stringDecrypt("",59), stringDecrypt("",59));
                request.addParam(stringDecrypt("",59), stringDecrypt("",59));
                request.addParam(stringDecrypt("",59), stringDecrypt("",59));
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onError(Exception e) {
                        // The loading dialog is dismissed on failure as well, and the list and
                        // grid are left unchanged.
                        Utils.dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        String s = (String) o;
                        Utils.dialog.dismiss();
                        try {
                            // The old list is emptied and the current adapter notified before
                            // parsing, so if parsing fails the list stays empty.
                            items.clear();
                            if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                            // Walks two levels into the reply: each step parses the JSON as a map,
                            // takes one key, and re-serialises that value; a missing key yields
                            // null, Gson writes it as "null", which parses back to null, and the
                            // next get throws a NullPointerException that the catch below handles.
                            s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                            s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                            // The innermost value must be a JSON array of objects; each element
                            // becomes a map of field names to values.
                            items = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // A new adapter and a new three-column grid layout are installed on
                            // every successful search rather than reusing the old ones.
                            BaseAdapter adapter = new IconAdapter(items);
                            adapter.setOnItemClickListener(new androidx.activity.result.ActivityResultItemClickDispatcher(10, new IconSearchItemClickHost(IconSearchActivity.this)));
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                            binding.rv.setAdapter(adapter);

                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // Decodes a string of character pairs: each character's position in a lookup
                    // string gives a 4-bit value, and each pair forms one byte, high nibble first.
                    // The first byte is XORed with a fixed constant and every later byte with the
                    // previous already-decoded byte and the key, so each output byte depends on
                    // all earlier ones. Any failure prints the stack trace and returns an empty
                    // string.
                    public  String decryptString(String s){
                        try {

                            int key = 87;
                            int first = 0;
                            int index = 1;
                            // Odd-length input drops its last character; for example, five
                            // characters give two bytes.
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i1 = 0; i1 < length; i1++) {
                                bytes[i1] = (byte)((("".indexOf(chars[i1 << 1])) << 4) | ("".indexOf(chars[(i1 << 1) + 1])));
                            }
                            bytes[first] = (byte) (bytes[first] ^ (byte)'\u0019');
                            while (index < length) {
                                // Uses bytes[index - 1] after it was itself decoded, so decoding
                                // must run strictly left to right.
                                bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                                index++;
                            }
                            // The bytes are turned into text using a named charset; an unknown
                            // name throws and falls through to the empty-string return.
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                });
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("",59));
            }
            // The search action is reported as handled even when the field was empty.
            return true;
        }

        return false;
    }

    /**
     * Loads the first page of data or results.
     *
     * @param layout The refresh layout that triggered the load.
     */
    private void loadFirstPage(RefreshLayout layout) {
        // Refresh resets paging exactly as a new search does, but shows no loading dialog and
        // reports its outcome through finishRefresh.
        pageNumber = 1;
        HttpRequest.Form request = new HttpRequest.Form();
        request.url = stringDecrypt("",59);
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), String.valueOf(binding.textInputEditText.getText()));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), String.valueOf(pageNumber));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onError(Exception e) {
                // On a network error the refresh indicator stops as failed and the existing list
                // and grid stay as they were.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    items.clear();
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                    s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                    s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                    items = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new IconAdapter(items);
                    // Same rebuild as the search path, but the click listener is built with a
                    // different dispatcher, id and host.
                    adapter.setOnItemClickListener(new app.dispatch.CallbackDispatcher(11, new IconSearchRefreshItemClickHost(IconSearchActivity.this)));
                    binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                    binding.rv.setAdapter(adapter);
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // A malformed reply still ends the refresh animation, marked as failed, with
                    // the list already cleared.
                    binding.srl.finishRefresh(false);
                }
            }
            public  String decryptString(String s){
                try {

                    int key = 20;
                    int first = 0;
                    int index = 1;
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i1 = 0; i1 < length; i1++) {
                        bytes[i1] = (byte)((("".indexOf(chars[i1 << 1])) << 4) | ("".indexOf(chars[(i1 << 1) + 1])));
                    }
                    bytes[first] = (byte) (bytes[first] ^ (byte)'`');
                    while (index < length) {
                        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                        index++;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
    }

    /**
     * Loads the next page of data or results.
     *
     * @param layout The refresh layout that triggered the load.
     */
    private void loadNextPage(RefreshLayout layout) {
        // The page is advanced before sending so the request asks for the page after the last one
        // loaded.
        pageNumber += 1;
        HttpRequest.Form request = new HttpRequest.Form();
        request.url = stringDecrypt("",59);
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addHeader(stringDecrypt("",59), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), String.valueOf(binding.textInputEditText.getText()));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), String.valueOf(pageNumber));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.addParam(stringDecrypt("",59), stringDecrypt("",59));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
                // Rolling back on a network error lets the next load-more ask for the same page
                // again.
                pageNumber -= 1;
            }

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                    s = new Gson().toJson(((HashMap<String, Object>) new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType())).get(decryptString("")));
                    // Unlike the first-page paths, the existing list is not cleared; the new page
                    // is parsed into its own list first.
                    pageItems = new Gson().fromJson(s, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    items.addAll(pageItems);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // The inserted range starts where the old list ended: with 30 items already
                    // shown and a 15-item page, items grows to 45 and positions 30 to 44 are
                    // reported; it throws if no adapter has been set yet.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(items.size() - pageItems.size(), pageItems.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // A malformed page ends the load-more animation as failed, and pageNumber
                    // keeps its incremented value.
                    binding.srl.finishLoadMore(false);
                }
            }
            public  String decryptString(String s){
                try {

                    int key = 66;
                    int first = 0;
                    int index = 1;
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i1 = 0; i1 < length; i1++) {
                        bytes[i1] = (byte)((("".indexOf(chars[i1 << 1])) << 4) | ("".indexOf(chars[(i1 << 1) + 1])));
                    }
                    bytes[first] = (byte) (bytes[first] ^ (byte)'\u001a');
                    while (index < length) {
                        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                        index++;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
    }
    /**
     * Same pair-to-byte decoding as the callbacks' decryptString, but static, with its own
     * first-byte constant and with the key argument folded into the chain mask.
     */
    public static String stringDecrypt(String s,int key){
        try {

            int index = 1;
            int first = 0;
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i1 = 0; i1 < length; i1++) {
                bytes[i1] = (byte)((("".indexOf(chars[i1 << 1])) << 4) | ("".indexOf(chars[(i1 << 1) + 1])));
            }
            bytes[first] = (byte) (bytes[first] ^ (byte)'[');
            while (index < length) {
                // Each byte is XORed with the previous decoded byte and key ^ 0x3E; with the 59
                // passed everywhere in this class the mask is 0x3B ^ 0x3E = 5.
                bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key ^ 0x3E);
                index++;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static entry point that runs the private next-page load for a given activity instance.
     */
    public static void loadMore(IconSearchActivity activity, RefreshLayout layout) {
        activity.loadNextPage(layout);
    }

    /**
     * Static entry point that runs the private editor-action handler for a given activity and
     * returns its handled flag.
     */
    public static boolean onEditorAction(IconSearchActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.searchFromEditor(view, actionId, event);
    }
}
