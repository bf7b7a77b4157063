/*
 * Runs a wallpaper search. A search from the keyboard opens a two-option dialog, and the chosen
 * option sets vertical and sends a first-page request. Its callback, TwoColumnResultCallback or
 * ThreeColumnResultCallback, replaces listmap and the RecyclerView adapter. Each pull to load more
 * raises the offset ye by 30, parses the next page into listmap1, appends it to listmap and
 * notifies only the inserted range. The static get/set helpers let those separate callback classes
 * read and replace the private fields. A first page must have installed an adapter before
 * load-more can succeed, because the append step throws when binding.rv.getAdapter() is null.
 */
package com.briberel.duck.activity;
import android.widget.TextView;
import android.view.KeyEvent;
import android.view.View;
import android.content.DialogInterface;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWallpaperSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {

    /**
     * Holds the latest parsed response. Each parse overwrites it first with the whole body, then
     * with the nested object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows behind the current adapter. First-page callbacks replace this list, and load-more grows
     * it in place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, kept so its size can locate the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Offset sent in the request URL. It is reset to 0 on a new search, raised by 30 per
     * load-more, and lowered again on error.
     */
    private int ye = 0;
    /**
     * True selects option 0 (TwoColumnResultCallback and the Vertical* types); false selects
     * option 1.
     */
    private boolean vertical = true;

    // Decodes a hex string and undoes the chained XOR
    public static String stringDecrypt(String hexEncStr, int key1) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored. Input too
            // short to fill bytes[0] throws inside the try and returns the empty string.
            byte[] bytes = new byte[hexEncStr.length() / 2];
            char[] chars = hexEncStr.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int k = "".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) (k);
            }
            // The chain key is key1 XOR 2, so the 64 passed everywhere in this class gives 66
            // (0x42).
            byte k1 = (byte) (key1 ^ 2);
            // Byte 0 is XORed with 0x60, and each later byte with the decoded previous byte XOR
            // k1. For example, raw 0x61, 0x50 gives 0x01, then 0x50^0x43 = 0x13.
            bytes[0] ^= 0x60;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ k1;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * These accessors are static so the callback classes, which are separate types, can reach the
     * private fields.
     */
    public static ArrayList getListmap(WallpaperSearchActivity instance) {
        return instance.listmap;
    }

    public static ArrayList getListmap1(WallpaperSearchActivity instance) {
        return instance.listmap1;
    }

    public static HashMap getMap(WallpaperSearchActivity instance) {
        return instance.map;
    }

    public static void setListmap(WallpaperSearchActivity instance, ArrayList listmap) {
        instance.listmap = listmap;
    }

    public static void setListmap1(WallpaperSearchActivity instance, ArrayList listmap) {
        instance.listmap1 = listmap;
    }

    public static void setMap(WallpaperSearchActivity instance, HashMap map) {
        instance.map = map;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        // Title, subtitle, dialog labels and URL pieces in the outer class all come from
        // stringDecrypt with key 64.
        binding.ctl.setTitle(stringDecrypt("", 64));
        binding.ctl.setSubtitle(stringDecrypt("", 64));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Utils.applyViewOutline(binding.rv, 10);
        // Keeps up to 9999 off-screen item views cached instead of handing them back for reuse.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error that an empty search sets in onSearchAction.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener(this::onSearchAction);
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Both branches differ only in their Gson type tokens and the keys their own
            // stringDecrypt produces.
            if (vertical) {
                // When Utils.hasWifiOrEthernet() returns true, no request is sent and ye stays
                // unchanged.
                if (Utils.hasWifiOrEthernet()) {
                    return;
                }
                // The offset is raised before the request so the URL asks for the next page, and
                // onError undoes it. For example, 30 becomes 60, and a failure returns it to 30.
                ye += 30;
                HttpRequest request = new HttpRequest();
                // The query text and ye are concatenated between three strings from stringDecrypt,
                // with no encoding applied here.
                request.url = stringDecrypt("", 64) + binding.textInputEditText.getText()
                    + stringDecrypt("", 64) + ye + stringDecrypt("", 64);
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String string = (String) o;
                        try {
                            // Inside this anonymous class, the one-argument stringDecrypt resolves
                            // to its own method below, not the activity's two-argument one.
                            WallpaperSearchActivity.setMap(WallpaperSearchActivity.this, new Gson().fromJson(string, new VerticalFirstMapType().getType()));
                            WallpaperSearchActivity.setMap(WallpaperSearchActivity.this, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(WallpaperSearchActivity.this).get(stringDecrypt(""))), new VerticalSecondMapType().getType()));
                            // The list under a second key of the nested map becomes listmap1. A
                            // missing key gives null, and a later dereference throws the
                            // NullPointerException caught below.
                            WallpaperSearchActivity.setListmap1(WallpaperSearchActivity.this, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(WallpaperSearchActivity.this).get(stringDecrypt(""))), new VerticalListType().getType()));
                            // Appends in place to listmap, so earlier pages stay in the list.
                            WallpaperSearchActivity.getListmap(WallpaperSearchActivity.this).addAll(WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this));
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // The insert position is the new size minus the page size. For
                            // example, 30 rows plus a 30-row page gives start 30 and count 30.
                            // With no adapter yet, requireNonNull throws and load-more ends as
                            // failed.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperSearchActivity.getListmap(WallpaperSearchActivity.this).size() - WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this).size(), WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this).size());
                            binding.srl.finishLoadMore(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.srl.finishLoadMore(false);
                        }
                    }

                    // Decodes a hex string and undoes the chained XOR
                    public String stringDecrypt(String hexEncStr) {
                        try {
                            byte[] bytes = new byte[hexEncStr.length() / 2];
                            char[] chars = hexEncStr.toCharArray();
                            for (int i = 0; i < bytes.length; i++) {
                                int k = "".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]);
                                bytes[i] = (byte) (k);
                            }
                            // Vertical keys: byte 0 is XORed with 0x11, then each byte with the
                            // previous decoded byte XOR 63.
                            bytes[0] ^= 0x11;
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] ^= bytes[i - 1] ^ 63;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Undoes the +30, so the next pull retries the same offset.
                        ye -= 30;
                        binding.srl.finishLoadMore(false);
                    }
                });
            } else {
                if (Utils.hasWifiOrEthernet()) {
                    return;
                }
                ye += 30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 64) + binding.textInputEditText.getText()
                    + stringDecrypt("", 64) + ye + stringDecrypt("", 64);
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object o) {
                        String string = (String) o;
                        try {
                            // Same steps as the vertical branch, but with the Horizontal* type
                            // tokens and this class's own keys.
                            WallpaperSearchActivity.setMap(WallpaperSearchActivity.this, new Gson().fromJson(string, new HorizontalFirstMapType().getType()));
                            WallpaperSearchActivity.setMap(WallpaperSearchActivity.this, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(WallpaperSearchActivity.this).get(stringDecrypt(""))), new HorizontalSecondMapType().getType()));
                            WallpaperSearchActivity.setListmap1(WallpaperSearchActivity.this, new Gson().fromJson(new Gson().toJson(WallpaperSearchActivity.getMap(WallpaperSearchActivity.this).get(stringDecrypt(""))), new HorizontalListType().getType()));
                            WallpaperSearchActivity.getListmap(WallpaperSearchActivity.this).addAll(WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this));
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallpaperSearchActivity.getListmap(WallpaperSearchActivity.this).size() - WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this).size(), WallpaperSearchActivity.getListmap1(WallpaperSearchActivity.this).size());
                            binding.srl.finishLoadMore(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.srl.finishLoadMore(false);
                        }
                    }

                    // Decodes a hex string and undoes the chained XOR
                    public String stringDecrypt(String hexEncStr) {
                        try {
                            byte[] bytes = new byte[hexEncStr.length() / 2];
                            char[] chars = hexEncStr.toCharArray();
                            for (int i = 0; i < bytes.length; i++) {
                                int k = "".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]);
                                bytes[i] = (byte) (k);
                            }
                            // Horizontal keys: byte 0 is XORed with 0x43, then each byte with the
                            // previous decoded byte XOR 119.
                            bytes[0] ^= 0x43;
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] ^= bytes[i - 1] ^ 119;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Undoes the +30, so the next pull retries the same offset.
                        ye -= 30;
                        binding.srl.finishLoadMore(false);
                    }
                });
            }
        });
    }

    private void onSearchTypeChosen(DialogInterface dialog1, int which) {
                            // The selection is read from the dialog's list view, not from which. A
                            // value of -1 means nothing is checked, and nothing happens.
                            int checkedItemPosition = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                            if (checkedItemPosition != -1) {
                                // Only positions 0 and 1 change vertical; any other index keeps
                                // the previous choice.
                                if (checkedItemPosition == 0) {
                                    vertical = true;
                                }
                                if (checkedItemPosition == 1) {
                                    vertical = false;
                                }
                                // Option 0 goes to TwoColumnResultCallback and option 1 to
                                // ThreeColumnResultCallback. Both replace listmap and the adapter.
                                if (vertical) {
                                    if (Utils.hasWifiOrEthernet()) {
                                        return;
                                    }
                                    // Both callbacks dismiss Utils.dialog in onSuccess and in
                                    // onError.
                                    Utils.showLoadingDialog(context);
                                    // A new search restarts the offset, so later load-more calls
                                    // count on from this first page.
                                    ye = 0;
                                    HttpRequest request = new HttpRequest();
                                    request.url = stringDecrypt("", 64) + binding.textInputEditText.getText()
                                        + stringDecrypt("", 64) + ye + stringDecrypt("", 64);
                                    request.execute().enqueue(new TwoColumnResultCallback(this));
                                } else {
                                    if (Utils.hasWifiOrEthernet()) {
                                        return;
                                    }
                                    Utils.showLoadingDialog(context);
                                    ye = 0;
                                    HttpRequest request = new HttpRequest();
                                    request.url = stringDecrypt("", 64) + binding.textInputEditText.getText()
                                        + stringDecrypt("", 64) + ye + stringDecrypt("", 64);
                                    request.execute().enqueue(new ThreeColumnResultCallback(this));
                                }
                            }
                        }

    /**
     * Only IME_ACTION_SEARCH is consumed (it returns true). Other actions return false, so the
     * editor's default handling runs.
     */
    private boolean onSearchAction(TextView tv, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Non-empty text opens the choice dialog; empty text sets an error on the input
                // layout instead.
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // Two labels: index 0 maps to vertical and index 1 to horizontal in
                    // onSearchTypeChosen.
                    String[] str1 = {stringDecrypt("", 64), stringDecrypt("", 64)};
                    // Item 0 is preselected. The negative button has no listener, so it only
                    // closes the dialog.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 64), this::onSearchTypeChosen)
                        .setNegativeButton(stringDecrypt("", 64), null)
                        .setSingleChoiceItems(str1, 0, null)
                        .create();
                    dialog.setTitle(stringDecrypt("", 64));
                    dialog.show();
                } else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 64));
                }
                return true;
            }
            return false;
        }

    /**
     * Static bridges that forward to the private handlers, with the activity passed explicitly.
     */
    public static boolean onEditorAction(WallpaperSearchActivity activity, TextView tv, int actionId, KeyEvent keyEvent) {
        return activity.onSearchAction(tv, actionId, keyEvent);
    }

    public static void onSingleChoiceClick(WallpaperSearchActivity activity, DialogInterface dialog, int which) {
        activity.onSearchTypeChosen(dialog, which);
    }

    /**
     * The view argument is ignored; this only goes back.
     */
    public static void onNavigationClick(WallpaperSearchActivity activity, View v) {
        activity.onBackPressed();
    }
}
