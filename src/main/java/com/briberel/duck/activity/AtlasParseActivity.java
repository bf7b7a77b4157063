/*
 * An activity that sends text typed or pasted by the user to an API entry picked from the shared
 * list FirstActivity.atlas_api1, then shows the entries cut from the response in a two-column
 * staggered grid. initActivity wires the toolbar, insets, input field and floating button, and the
 * button calls parse. parse reads the selected entry's fields, builds params and headers from JSON
 * and hands them to getImages. getImages clears listmap and issues one of two request kinds, and
 * its callback fills listmap and installs a fresh AtlasParseAdapter. The options menu opens a
 * single-choice dialog whose confirm button updates api and position, the state parse reads on the
 * next request.
 */
package com.briberel.duck.activity;
import com.google.android.material.internal.ViewUtils;
import androidx.core.view.WindowInsetsCompat;
import android.content.DialogInterface;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.AtlasParseAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityAtlasParseBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;

public class AtlasParseActivity extends BaseActivity<ActivityAtlasParseBinding> {

    /**
     * Holds the same list object as FirstActivity.atlas_api1, so entries added there are visible
     * here; each entry is a map from which the URL base, the request kind, params and headers are
     * read by key.
     */
    private ArrayList<HashMap<String, Object>> atlas_api = FirstActivity.atlas_api1;
    /**
     * Rows for the grid; cleared at the start of each getImages call, filled by the response
     * callback and passed to AtlasParseAdapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<> ();
    /**
     * URL base passed to getImages; set from entry 0 in initActivity and from the chosen entry in
     * onApiChosen, and it stays null if the first lookup throws.
     */
    private String api;
    /**
     * Index into atlas_api of the selected entry; parse reads the other request fields from it and
     * the chooser dialog pre-checks it, so it must change together with api.
     */
    private int position =0;

    /**
     * Starts a request for the typed text and rebuilds the grid from the reply; str selects which
     * of the two request kinds below is sent, and url_input is appended URL-encoded in the first
     * kind.
     */
    private void getImages(String url, String str, HashMap<String, String> params, HashMap<String, String> headers, String url_input) {
        if (Utils.hasWifiOrEthernet()) {

        } else {
            // Clearing the list and notifying the adapter before the request empties the grid at
            // once, so rows from a previous search do not stay beside a new result or after an
            // error.
            Utils.showLoadingDialog(context);
            listmap.clear();
            if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
            if (str.equals(stringDecrypt("", 121))) {
                HttpRequest req = new HttpRequest();
                req.params = params;
                req.headers = headers;
                // Plain request: the URL is the base followed by the URL-encoded input, with the
                // entry's params and headers attached.
                req.url = url + UrlEncoder.encode(url_input);
                req.execute().enqueue(
                        new BodyConverter(2) {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public void onSuccess(Object result) {
                                String body = (String) result;
                                // Dismissed before parsing, so the loading dialog closes whether
                                // the body yields rows, lacks the marker, or throws.
                                Utils.dialog.dismiss();
                                try {
                                    // The body is parsed only if it contains the start marker; the
                                    // text between that marker and the end delimiter is split on a
                                    // separator, and each piece, with a fixed substring removed
                                    // and a fixed prefix added, is URL-encoded and stored as one
                                    // row.
                                    if (body.contains(decryptHttpString(""))) {
                                        for (String res : Utils.substringBetween(body, decryptHttpString(""), "").split(decryptHttpString(""))) {
                                            HashMap<String, Object> map = new HashMap<> ();
                                            map.put(decryptHttpString(""), UrlEncoder.encode(decryptHttpString("") + res.replace(decryptHttpString(""), "")));
                                            listmap.add (map);
                                        }
                                        // The transition begins before the adapter and layout
                                        // manager change, so the swap to the filled grid is
                                        // animated.
                                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                        BaseAdapter adapter = new AtlasParseAdapter(listmap);
                                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position, Object data) {

                                            }
                                        });
                                        // Caching as many views as there are rows keeps every
                                        // row's view after it scrolls off, so scrolling back does
                                        // not rebind it.
                                        binding.rv.setItemViewCacheSize(listmap.size());
                                        // Two vertical columns; GAP_HANDLING_NONE stops the layout
                                        // manager from moving items between columns to close gaps.
                                        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                        layoutmanager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                                        binding.rv.setLayoutManager(layoutmanager);
                                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                                        binding.rv.setAdapter(adapter);
                                        // The download button is shown after a successful parse;
                                        // both failure paths below hide it again.
                                        binding.down.setVisibility(View.VISIBLE);
                                        binding.down.setOnClickListener(v -> {

                                        });
                                    } else {
                                        Toast.makeText(context, decryptHttpString(""), Toast.LENGTH_SHORT).show();
                                        binding.down.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Any exception while parsing ends here: the stack trace is
                                    // printed, the failure toast shown and the download button
                                    // hidden.
                                    e.printStackTrace();
                                    Toast.makeText(context, decryptHttpString(""), Toast.LENGTH_SHORT).show();
                                    binding.down.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                // On a failed request only the dialog is dismissed; listmap was
                                // already cleared, so the grid stays empty and the download button
                                // keeps its previous visibility.
                                Utils.dialog.dismiss();
                            }
                            // Same hex-and-XOR scheme as stringDecrypt, but the first-byte mask
                            // 0x25 and chain key 0x55 are fixed instead of derived from an
                            // argument.
                            private String decryptHttpString(String encoded) {
                                try {
                                    // Two hex characters make one byte, so an odd trailing
                                    // character is ignored; each character's value is its index in
                                    // the lookup string.
                                    int length = encoded.length() / 2;
                                    char[] chars = encoded.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int index = 0; index < length; index++) {
                                        int charIndex = 2 * index;
                                        bytes[index] = (byte) ((("").indexOf(chars[charIndex]) << 4) | ("").indexOf(chars[charIndex + 1]));
                                    }
                                    byte key = (byte) 0x55;
                                    // Byte 0 is unmasked, then every later byte is XORed with the
                                    // previous decoded byte and the key; e.g. decoded byte0 0x10
                                    // and raw byte1 0x20 give 0x10^0x20^0x55 = 0x65.
                                    bytes[0] = (byte) (bytes[0] ^ 0x25);
                                    for (int j = 1; j < length; j++) {
                                        bytes[j] = (byte) (bytes[j - 1] ^ bytes[j] ^ key);
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    // Any failure, including a bad index or an unsupported charset
                                    // name in new String, is printed and an empty string returned.
                                    e.printStackTrace();
                                }
                                return "";
                            }
                        });
            }
            if (str.equals(stringDecrypt("", 121))) {
                // Form request: the URL is used as is, and the typed text reaches the request only
                // through the headers map built in parse.
                HttpRequest.Form req = new HttpRequest.Form ();
                req.params = params;
                req.headers = headers;
                req.url = url;
                req.execute().enqueue(new BodyConverter(2) {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onSuccess(Object result) {
                        String body = (String) result;
                        Utils.dialog.dismiss();
                        try {
                            // Same parsing and grid setup as the plain-request callback, with
                            // markers from decryptSimpleString.
                            if (body.contains(decryptSimpleString(""))) {
                                for (String res : Utils.substringBetween(body, decryptSimpleString(""), "").split(decryptSimpleString(""))) {
                                    HashMap<String, Object> map = new HashMap<> ();
                                    map.put(decryptSimpleString(""), UrlEncoder.encode(decryptSimpleString("") + res.replace(decryptSimpleString(""), "")));
                                    listmap.add (map);
                                }
                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                BaseAdapter adapter = new AtlasParseAdapter(listmap);
                                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, Object data) {

                                    }
                                });
                                binding.rv.setItemViewCacheSize(listmap.size());
                                StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                layoutmanager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                                binding.rv.setLayoutManager(layoutmanager);
                                binding.rv.setItemAnimator(new DefaultItemAnimator());
                                binding.rv.setAdapter(adapter);
                                binding.down.setVisibility(View.VISIBLE);
                                binding.down.setOnClickListener(v -> {

                                });
                            } else {
                                Toast.makeText(context, decryptSimpleString(""), Toast.LENGTH_SHORT).show();
                                binding.down.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, decryptSimpleString(""), Toast.LENGTH_SHORT).show();
                            binding.down.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        Utils.dialog.dismiss();
                    }
                    // Uses mask 0x13 and key 0x0d, otherwise identical to decryptHttpString, so
                    // changing one decoder's constants does not affect the other.
                    private String decryptSimpleString(String encoded) {
                        try {
                            int length = encoded.length() / 2;
                            char[] chars = encoded.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int charIndex = 2 * index;
                                bytes[index] = (byte) ((("").indexOf(chars[charIndex]) << 4) | ("").indexOf(chars[charIndex + 1]));
                            }
                            byte key = (byte) 0x0d;
                            bytes[0] = (byte) (bytes[0] ^ 0x13);
                            for (int j = 1; j < length; j++) {
                                bytes[j] = (byte) (bytes[j - 1] ^ bytes[j] ^ key);
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                });
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent and pads the toolbar below it before init applies the
        // settings.
        final ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // Icons are dark unless uiMode equals exactly UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        // (0x20 | 0x01 = 0x21); a night-mode television setting gives 0x24, which differs, so dark
        // icons are kept.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.init();
        // Making the toolbar the action bar is what lets the item from onCreateOptionsMenu appear
        // in it.
        setSupportActionBar(binding.toolbar)  ;
        binding.ctl.setTitle(stringDecrypt("", 121));
        binding.ctl.setSubtitle(stringDecrypt("", 121));
        binding.toolbar.setNavigationOnClickListener(
                this::onBack);
        Utils.applyViewOutline(binding.rv, 10);
        // These listeners recompute the fab and download button margins from the bottom system
        // inset whenever insets are applied.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::fabInsets);
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.down, this::downInsets);
        try {
            // Starts with entry 0 to match position 0; if the list is empty or null, the exception
            // is printed and api stays null.
            api = String.valueOf(atlas_api.get(0).get(stringDecrypt("", 121)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error that parse sets as soon as the user edits the text.
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.fab.setOnClickListener(this::parse);
        // The end icon replaces the field's text with the clipboard contents.
        binding.textInputLayout.setEndIconOnClickListener(v -> {
            binding.textInputEditText.setText(Utils.getClipboardText(context));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected handles; SHOW_AS_ACTION_ALWAYS keeps it as an
        // icon in the toolbar.
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 121))
                .setIcon(R.drawable.roundloop_24px)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0 ->  {
                // One label per atlas_api entry in list order, so a dialog row index equals an
                // atlas_api index.
                String[] api_name = new String[atlas_api.size()];
                for (int _item = 0; _item < atlas_api.size(); _item++) {
                    api_name[_item] = String.valueOf(atlas_api.get(_item).get(stringDecrypt("", 121)));
                }
                // The list opens with the current position checked; with a null list listener,
                // tapping a row only moves the check, the positive button applies it through
                // onApiChosen and the negative button just closes.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 121), (this::onApiChosen))
                        .setNegativeButton(stringDecrypt("", 121), null)
                        .setSingleChoiceItems(api_name, position,null)
                        .create();
                dialog.setTitle(stringDecrypt("", 121));
                dialog.show();
            }
        }
        // Id 0 and any other id both fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = 2 * index;
                bytes[index] = (byte) ((("").indexOf(chars[charIndex]) << 4) | ("").indexOf(chars[charIndex + 1]));
            }
            // The chain key is derived from i; with i = 121 (0x79) it is 0x79 ^ 0x57 = 0x2E.
            byte key = (byte) (i ^ 0x57);
            // Byte 0 is only unmasked with 0x41; each later byte uses the already decoded previous
            // byte, so bytes must be decoded in order.
            bytes[0] = (byte) (bytes[0] ^ 0x41);
            for (int j = 1; j < length; j++) {
                bytes[j] = (byte) (bytes[j - 1] ^ bytes[j] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are printed and yield an empty string, so callers get a string rather than
            // an exception.
            e.printStackTrace();
        }
        return "";
    }

    private void onBack(View v) {
                    onBackPressed();
                }

    /**
     * Sets a dpToPx(20) margin on left, top and right, and that value plus the bottom system inset
     * on the bottom, so the fab stays above the navigation bar; e.g. 40 and an inset of 48 give
     * margins 40, 40, 40, 88. The insets are returned unconsumed.
     */
    private WindowInsetsCompat fabInsets(View v, WindowInsetsCompat windowInsetsCompat, InsetsOutlineHelpers.InitialPadding viewPaddingWithMargin) {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    windowInsetsCompat.getSystemWindowInsetBottom() + (int) InsetsOutlineHelpers.dpToPx(20, context));
            return windowInsetsCompat;  }

    /**
     * Same margin rule for the download button.
     */
    private WindowInsetsCompat downInsets(View v, WindowInsetsCompat windowInsetsCompat, InsetsOutlineHelpers.InitialPadding viewPaddingWithMargin) {
            ((CoordinatorLayout.LayoutParams) binding.down.getLayoutParams()).setMargins(
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    (int) InsetsOutlineHelpers.dpToPx(20, context),
                    windowInsetsCompat.getSystemWindowInsetBottom() + (int) InsetsOutlineHelpers.dpToPx(20, context));
            return windowInsetsCompat;  }

    private void parse(View v) {
            // Empty input only shows an error on the layout; otherwise every request part comes
            // from the entry at position, while the URL base comes from api, which onApiChosen
            // keeps in step with position.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                // For the fourth argument, a placeholder in the entry's JSON is replaced by the
                // URL-encoded input before Gson turns it into a string map, which is how the typed
                // text reaches the headers.
                getImages(api,
                        String.valueOf(atlas_api.get(position).get(stringDecrypt("", 121))),
                        new Gson().fromJson(String.valueOf(atlas_api.get(position).get(stringDecrypt("", 121))), new TypeToken<HashMap<String, String>>(){}.getType()),
                        new Gson().fromJson(String.valueOf(atlas_api.get(position).get(stringDecrypt("", 121))).replace(stringDecrypt("", 121), UrlEncoder.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>(){}.getType()),
                        String.valueOf(binding.textInputEditText.getText()));
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 121));
            }

        }

    private void onApiChosen(DialogInterface dialog1, int which) {
                            // For the positive button, which is a button id, not a row, so the
                            // selected row is read from the list view's checked position.
                            int position_ = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
                            // INVALID_POSITION means no row is checked; api, position and the
                            // toast are then left unchanged.
                            if (position_ != ListView.INVALID_POSITION) {
                                api = String.valueOf(atlas_api.get(position_).get(stringDecrypt("", 121)));
                                position = position_;
                                Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
                            }
                        }

    /**
     * Converts Material's RelativePadding to InitialPadding in start, top, end, bottom order and
     * applies the fab margins.
     */
    public static WindowInsetsCompat applyInsets(AtlasParseActivity activity, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding p) {
        return activity.fabInsets(v, insets, new InsetsOutlineHelpers.InitialPadding(p.start, p.top, p.end, p.bottom));
    }

    /**
     * Same conversion, applied to the download button's margins.
     */
    public static WindowInsetsCompat applyWindowInsets(AtlasParseActivity activity, View v, WindowInsetsCompat insets, ViewUtils.RelativePadding p) {
        return activity.downInsets(v, insets, new InsetsOutlineHelpers.InitialPadding(p.start, p.top, p.end, p.bottom));
    }

    /**
     * Returns the listmap field itself, so callers work on the same list getImages fills.
     */
    public static ArrayList<HashMap<String, Object>> getItemList(AtlasParseActivity activity) {
        return activity.listmap;
    }

    public static void onActionClick(AtlasParseActivity activity, View v) {
        activity.onBack(v);
    }

    /**
     * Runs the same input check and request as a fab click.
     */
    public static void onParseClick(AtlasParseActivity activity, View v) {
        activity.parse(v);
    }

    /**
     * Applies the dialog choice as the positive button does, reading the checked row from the
     * dialog rather than from which.
     */
    public static void onAtlasDownloadChoice(AtlasParseActivity activity, DialogInterface dialog, int which) {
        activity.onApiChosen(dialog, which);
    }
}
