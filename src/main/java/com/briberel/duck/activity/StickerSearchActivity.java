/*
 * Android screen that searches stickers by the text in an input field and shows the results in a
 * two-column staggered grid. A keyboard search action, a pull-to-refresh and a load-more gesture
 * each build an HTTP request whose URL joins an offset and the query text. The shared pageIndex
 * field holds that offset: search and refresh reset it to 0, and each load-more advances it by
 * 100. Search and refresh replace stickerList and install a fresh adapter and layout manager,
 * while load-more appends to the same stickerList the current adapter was built with and notifies
 * it of the new range. Every title, error message, URL part and request parameter comes from
 * stringDecrypt.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.StickerAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityStickerSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The list handed to the adapter on search or refresh; load-more appends to this same
     * instance, so it must not be reassigned between building the adapter and loading more pages.
     */
    private ArrayList<HashMap<String, Object>> stickerList = new ArrayList<>();
    /**
     * Holds only the most recent extra page, whose size sets the range reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> moreStickers = new ArrayList<>();
    private String string;
    /**
     * Offset sent in the URL, moved in steps of 100 so each load-more asks for the next block.
     */
    private int pageIndex = 0;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Each setting is staged on this builder and only takes effect when init() is called at
        // the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Uses the same uiMode test for navigation bar icons as for status bar text.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 47));
        binding.ctl.setSubtitle(stringDecrypt("", 47));
        binding.toolbar.setNavigationOnClickListener(StickerSearchActivity.this::onBackClick);
        Utils.applyViewOutline(binding.rv, 10);
        // Keeps up to 9999 off-screen item views cached, so scrolling back reuses bound views
        // instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error shown for an empty query as soon as the user types again.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.textInputEditText.setOnEditorActionListener(StickerSearchActivity.this::onEditorAction);

        binding.srl.setOnRefreshListener(StickerSearchActivity.this::onRefresh);
        binding.srl.setOnLoadMoreListener(StickerSearchActivity.this::onLoadMore);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty query skips the request and shows an error on the input layout instead.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                Utils.showLoadingDialog(context);
                pageIndex = 0;
                HttpRequest request = new HttpRequest();
                // The URL is built from a decoded prefix, the offset, a decoded separator and the
                // raw query text; refresh and load-more build it the same way.
                request.url = stringDecrypt("", 47) + pageIndex + stringDecrypt("", 47) + binding.textInputEditText.getText();
                request.addParam(stringDecrypt("", 47), stringDecrypt("", 47));
                request.execute().enqueue(new BodyConverter(2) {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onSuccess(Object o) {
                        String value = (String) o;
                        // The dialog is dismissed before parsing, so a malformed body still clears
                        // it.
                        Utils.dialog.dismiss();
                        try {
                            // Replaces stickerList with the parsed page; a body that is not a JSON
                            // array of objects throws JsonSyntaxException and leaves the grid
                            // unchanged.
                            stickerList = new Gson().fromJson(value, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            StickerAdapter stickerAdapter = new StickerAdapter(stickerList);
                            stickerAdapter.setOnItemClickListener((view, position, data) -> {

                            });
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                            // A scroll listener is added on every successful search, on top of any
                            // added earlier.
                            binding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
                            binding.rv.setLayoutManager(staggeredGridLayoutManager);
                            binding.rv.setItemAnimator(new DefaultItemAnimator());
                            binding.rv.setAdapter(stickerAdapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Utils.dialog.dismiss();
                    }
                });
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 47));
            }
            // Consumes only the search action; any other action returns false so the default
            // editor handling still runs.
            return true;
        }
        return false;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 47) + pageIndex + stringDecrypt("", 47) + binding.textInputEditText.getText();
        request.addParam(stringDecrypt("", 47), stringDecrypt("", 47));
        request.execute().enqueue(new BodyConverter(2) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(Object o) {
                String value = (String) o;
                try {
                    stickerList = new Gson().fromJson(value, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    StickerAdapter stickerAdapter = new StickerAdapter(stickerList);
                    stickerAdapter.setOnItemClickListener((view, position, data) -> {

                    });
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.rv.addOnScrollListener(new StaggeredScrollListener2(staggeredGridLayoutManager));
                    binding.rv.setLayoutManager(staggeredGridLayoutManager);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    binding.rv.setAdapter(stickerAdapter);
                    // Reports success to the refresh layout only after the new adapter is in
                    // place; both the parse-failure path and onError report failure instead.
                    binding.srl.finishRefresh(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With pageIndex at 100, the next request asks for offset 200.
        pageIndex = pageIndex + 100;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 47) + pageIndex + stringDecrypt("", 47) + binding.textInputEditText.getText();
        request.addParam(stringDecrypt("", 47), stringDecrypt("", 47));
        request.execute().enqueue(new BodyConverter(2) {
            @Override
            public void onSuccess(Object o) {
                String value = (String) o;
                try {
                    moreStickers = new Gson().fromJson(value, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Appends in place, so the adapter built earlier on stickerList sees the new
                    // items without being replaced.
                    stickerList.addAll(moreStickers);
                    // With 100 items already shown and 40 arriving, stickerList grows to 140 and
                    // the adapter is told of 40 items inserted from position 100. The adapter is
                    // required to exist, so load-more before any search fails here with
                    // NullPointerException and the load is reported as failed.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(stickerList.size() - moreStickers.size(), moreStickers.size());
                    binding.srl.finishLoadMore(true);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    binding.srl.finishLoadMore(false);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
                // Rolls the offset back after a network error, so the next load-more retries the
                // same block, for example 200 back to 100.
                pageIndex = pageIndex - 100;
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Reflection walks NumberPicker's declared fields to reach one whose name matches the
        // decoded string and replaces its value with an opaque red ColorDrawable.
        for (Field pf : NumberPicker.class.getDeclaredFields()) {
            if (pf.getName().equals(stringDecrypt("", 47))) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(0xFFFF0000);
                    pf.set(numberPicker, colorDrawable);
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field, so at most one field is changed.
                break;
            }
        }
    }

    // Decodes a hex string and undoes a chained XOR over its bytes
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Every two input characters form one output byte; an odd trailing character is
            // ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The position of each character in the lookup string gives a nibble: the first of
                // a pair becomes the high four bits, the second the low four bits.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 47, the mask is 0x2F XOR 0x6D, which is 0x42.
            byte mask = (byte) (key ^ 0x6d);
            // The first byte is XORed with a fixed constant and then seeds the chain.
            byte previous = (byte) (bytes[0] ^ 0x54);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output byte XOR the current input byte XOR the
                // mask, so every byte depends on all the bytes before it.
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry point that lets code holding an activity instance trigger the private load-more
     * handler.
     */
    public static void onLoadMore(StickerSearchActivity a, RefreshLayout refreshLayout) {
        a.onLoadMore(refreshLayout);
    }

    /**
     * Static entry point that forwards to the private editor action handler and returns whether
     * the action was consumed.
     */
    public static boolean onEditorAction(StickerSearchActivity a, TextView textView, int actionId, KeyEvent keyEvent) {
        return a.onEditorAction(textView, actionId, keyEvent);
    }
}
