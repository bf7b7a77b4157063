/*
 * Implements a search screen that asks a remote service for apps matching a keyword and shows them
 * in a paged list. The floating button runs doSearch, which reads the input, resets the offset and
 * replaces the list with the first page. Pulling up on the refresh layout runs loadMore, which
 * moves the offset by 20 and appends the next page to the same list, so it relies on the keyword
 * and adapter set by an earlier search. Both replies are parsed with Gson, and URLs, labels and
 * keys are built at run time from encoded literals.
 */
package com.briberel.duck.activity;
import com.google.android.material.internal.ViewUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.LoadingRequestHelpers;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.HlxAppAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAppSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Screen state is the current result list, the last page fetched, the searched keyword and the
 * paging offset, all shared between the search and load-more callbacks.
 */
public class AppSearchActivity extends BaseActivity<ActivityAppSearchBinding> {

    /**
     * Holds every shown result: a new search replaces it, and each page from loadMore is appended
     * to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the most recent page, kept so loadMore can work out where the inserted range starts.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Set only by a successful empty check in doSearch, so later pages keep using the last
     * searched term even if the field is edited afterwards.
     */
    private String keyword;
    /**
     * Index of the first result of the last page requested; 0 for the first page, then 20, 40 and
     * so on.
     */
    private int offset = 0;

    /**
     * Sets up bars, toolbar, list outline, insets and listeners; no request is sent until the
     * button is pressed.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 22));
        binding.ctl.setSubtitle(stringDecrypt("", 22));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        Utils.applyViewOutline(binding.rv, 10);
        // The floating button's margins follow the window insets through applyInsets, so it keeps
        // clear of the system bars.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::applyInsets);
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error that doSearch shows for an empty query.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        binding.srl.setOnLoadMoreListener(this::loadMore);
        binding.fab.setOnClickListener(this::doSearch);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Searches only with non-empty text; otherwise it shows an error on the input layout instead
     * of sending a request.
     */
    private void doSearch(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            keyword = String.valueOf(binding.textInputEditText.getText());
            if (!Utils.hasWifiOrEthernet()) {
                // A new search always starts from the first page, so loadMore's next request uses
                // offset 20.
                offset = 0;
                HttpRequest r = LoadingRequestHelpers.showLoadingAndNewRequest(context);
                // The keyword is appended to the URL as typed, without encoding.
                r.url = stringDecrypt("", 22) + keyword;
                r.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object result) {
                        String json = (String) result;
                        // The loading dialog is dismissed before parsing, so it closes even when
                        // parsing throws.
                        Utils.dialog.dismiss();
                        try {
                            HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                            // The nested value is written back to JSON and read again with an
                            // explicit type, turning Gson's generic objects into a list of
                            // HashMaps; a missing key makes it null and the later use throws.
                            listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            // Starting a transition before swapping the adapter animates the list
                            // change.
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            HlxAppAdapter adapter = new HlxAppAdapter(listmap);
                            // The listener reads the listmap field at click time, so rows added
                            // later by loadMore resolve to the right item.
                            adapter.setOnItemClickListener((view, position, data) -> showDetailDialog(listmap.get(position)));
                            binding.rv.setAdapter(adapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        Utils.dialog.dismiss();
                    }

                    // Shows a dialog for one result, using a nested object of the item that is
                    // converted to a HashMap the same way as the list.
                    private void showDetailDialog(HashMap<String, Object> item) {
                        HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(item.get(decryptText(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(decryptText(""), null).setPositiveButton(decryptText(""), null).create();
                        dialog.setTitle(String.valueOf(item.get(decryptText(""))));
                        // Concatenation turns the Spanned from fromHtml into plain text, so tags
                        // are removed and only their text stays.
                        dialog.setMessage(decryptText("") + map2.get(decryptText("")) + decryptText("") + HtmlCompat.fromHtml(String.valueOf(item.get(decryptText(""))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        // Buttons exist only once the dialog is shown, so the neutral listener is
                        // attached here; replacing it also stops the default dismiss, so the
                        // dialog stays open after the link is opened.
                        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(w -> {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(String.valueOf(map2.get(decryptText("")))));
                            startActivity(i);
                        }));
                        dialog.show();
                    }

                    // Decodes an obfuscated string constant of this callback.
                    public static String decryptText(String s) {
                        // Each pair of characters gives one byte: the first character's index in
                        // the lookup string forms the high four bits and the second's the low
                        // four. An odd trailing character is ignored, and empty input fails at
                        // result[0] and goes to the catch.
                        try {
                            int len = s.length() / 2;
                            byte[] result = new byte[len];
                            char[] toc = s.toCharArray();
                            for (int i = 0; i < len; i++) {
                                int p = "".indexOf(toc[i * 2]) << 4 | "".indexOf(toc[i * 2 + 1]);
                                result[i] = (byte) p;
                            }
                            // The first byte is XORed with 0x28; each later byte with the previous
                            // decoded byte and 0x3f, so each step depends on the one before it.
                            int t = result[0] ^ 0x28;
                            result[0] = (byte) t;
                            for (int i = 1; i < len; i++) {
                                t = result[i] ^ t ^ 0x3f;
                                result[i] = (byte) t;
                            }
                            return new String(result, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 22));
        }
    }

    /**
     * Requests the page after the current one and appends it, finishing the load-more gesture with
     * success or failure.
     */
    private void loadMore(RefreshLayout r) {
        // The offset moves before the request; onError moves it back so a retry asks for the same
        // page.
        offset += 20;
        HttpRequest req = new HttpRequest();
        req.url = stringDecrypt("", 22) + offset + stringDecrypt("", 22) + keyword;
        req.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                try {
                    HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // If the key is missing, morelistmap becomes null and addAll throws a
                    // NullPointerException, caught below as a failed load.
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // Example: with 20 rows and a new page of 20, the size becomes 40 and rows 20
                    // to 39 are reported inserted. Without an adapter, requireNonNull throws and
                    // the load is marked failed.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onError(Exception error) {
                binding.srl.finishLoadMore(false);
                offset -= 20;
            }

            // Decodes the obfuscated key of the result list.
            public static String decryptKey() {
                // Always decodes exactly 8 bytes from the first 16 characters, using the same
                // pair-to-byte step but seeds 0x34 and 0x3e; a shorter literal throws and goes to
                // the catch.
                try {
                    int len = 8;
                    byte[] result = new byte[len];
                    char[] toc = "".toCharArray();
                    for (int i = 0; i < len; i++) {
                        int p = "".indexOf(toc[i * 2]) << 4 | "".indexOf(toc[i * 2 + 1]);
                        result[i] = (byte) p;
                    }
                    int t = result[0] ^ 0x34;
                    result[0] = (byte) t;
                    for (int i = 1; i < len; i++) {
                        t = result[i] ^ t ^ 0x3e;
                        result[i] = (byte) t;
                    }
                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Puts the same converted 20 on every side of the button and adds the bottom system inset; for
     * example, 55 plus an inset of 48 gives a bottom margin of 103. The insets are returned
     * unchanged so other views still receive them.
     */
    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding relativePadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) InsetsOutlineHelpers.dpToPx(20, context), (int) InsetsOutlineHelpers.dpToPx(20, context), (int) InsetsOutlineHelpers.dpToPx(20, context), insets.getSystemWindowInsetBottom() + ((int) InsetsOutlineHelpers.dpToPx(20, context)));
        return insets;
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String s, int m) {
        // Same pair-to-byte step as decryptText. The first byte is XORed with 0xb, and each later
        // byte with the previous byte, m and 0x5b; every caller passes 22, so that part is 0x16 ^
        // 0x5b = 0x4d.
        try {
            int len = s.length() / 2;
            byte[] result = new byte[len];
            char[] toc = s.toCharArray();
            for (int i = 0; i < len; i++) {
                int p = "".indexOf(toc[i * 2]) << 4 | "".indexOf(toc[i * 2 + 1]);
                result[i] = (byte) p;
            }
            int t = result[0] ^ 0xb;
            result[0] = (byte) t;
            for (int i = 1; i < len; i++) {
                t = result[i] ^ t ^ m ^ 0x5b;
                result[i] = (byte) t;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge that copies the four padding values, in start, top, end, bottom order, into
     * the type applyInsets takes.
     */
    public static WindowInsetsCompat applyWindowInsets(AppSearchActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return activity.applyInsets(view, insets, new InsetsOutlineHelpers.InitialPadding(padding.start, padding.top, padding.end, padding.bottom));
    }

    /**
     * Static forwarder to loadMore, so each call moves the offset by one page.
     */
    public static void handleRefresh(AppSearchActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    /**
     * Static forwarder to goBack, which runs the normal back handling.
     */
    public static void onNavigationClick(AppSearchActivity activity, View v) {
        activity.goBack(v);
    }
}
