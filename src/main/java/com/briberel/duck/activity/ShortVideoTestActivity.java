/*
 * Takes a link typed or pasted into the text field and sends it to a remote service in one of two
 * modes, then lists the results for the user to act on. The floating button opens a two-choice
 * dialog. The chosen mode starts a background thread that reads the field and hands the request
 * back to the UI thread, where it is sent as an HTTP POST. The first mode hands pieces of the text
 * response to detail loaders, which are given this activity, and keeps the linear list. The second
 * mode parses JSON into rows of the shared listmap and swaps in a two-column grid adapter. Tapping
 * a row opens a dialog to open it in the browser, queue a download or copy it. The public static
 * methods only forward to the private handlers.
 */
package com.briberel.duck.activity;
import com.google.android.material.internal.ViewUtils;

import com.lorvavo.app.DownActivity;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.InsetsOutlineHelpers;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.AtlasParseAdapter;
import com.briberel.duck.adapter.ParseAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityShortVideoTestBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import com.lorvavo.utils.HttpRequest;

/**
 * Screen bound to ActivityShortVideoTestBinding; all setup happens in initActivity, and every
 * handler after that reacts to a user action or a network callback.
 */
public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {

    /**
     * Row data shared by both adapters: ParseAdapter is built on it once, and the atlas path
     * appends to it and builds an AtlasParseAdapter on the same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Adapter for the linear-list mode; it is created once in initActivity and reattached whenever
     * the first mode runs again.
     */
    private ParseAdapter adapter;


    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so dark status-bar
        // text and navigation icons are used in every other mode, including night mode with a
        // different UI type.
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar((binding.toolbar));
        binding.ctl.setTitle(stringDecrypt("", 7));
        binding.ctl.setSubtitle(stringDecrypt("", 7));
        binding.toolbar.setNavigationOnClickListener(ShortVideoTestActivity.this::handleBack);
        Utils.applyViewOutline(binding.rv, 10);
        // Re-runs on each window-insets change so the button's bottom margin follows the current
        // system bar height.
        InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::adjustFabMargins);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any error left by pressing the button with an empty field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listener reports the event as handled only for the search IME action and starts no
        // request itself.
        binding.textInputEditText.setOnEditorActionListener((view, actionId, event) -> isEnterAction(view, actionId, event));
        binding.textInputLayout.setEndIconOnClickListener(this::pasteClipboard);
        adapter = new ParseAdapter(listmap);
        // The item passed back is cast to a HashMap, so rows must be maps for the options dialog
        // to read their fields.
        adapter.setOnItemClickListener((view, position, data) -> showOptionsDialog(view, (HashMap) data, position));
        binding.rv.setAdapter(adapter);
        binding.fab.setOnClickListener(this::showDownloadChoice);
    }

    /**
     * Back arrow in the toolbar acts like the system back key.
     */
    private void handleBack(View v) {
        onBackPressed();
    }

    /**
     * Puts a 20 dp margin on the top, start and end, and adds the bottom system inset to the
     * bottom margin. If 20 dp converts to 60 px and the bottom inset is 48 px, the bottom margin
     * is 108 px. The initial padding argument is not read.
     */
    private WindowInsetsCompat adjustFabMargins(View view, WindowInsetsCompat insets, InsetsOutlineHelpers.InitialPadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) InsetsOutlineHelpers.dpToPx(20, context), (int) InsetsOutlineHelpers.dpToPx(20, context), (int) InsetsOutlineHelpers.dpToPx(20, context), insets.getSystemWindowInsetBottom() + (int) InsetsOutlineHelpers.dpToPx(20, context));
        return insets;
    }

    /**
     * Runs on the worker thread started from chooseDownloadOption; it only reads and normalizes
     * the field text, then posts the request to the UI thread.
     */
    private void fetchFromInput() {
        String str = UrlEncoder.normalize(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> parseResponse(str));
    }

    /**
     * Same as fetchFromInput, but sends the normalized text to the atlas parser.
     */
    private void parseFromInput() {
        String str = UrlEncoder.normalize(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> parseAtlasResponse(str));
    }

    /**
     * The mode is read from the dialog's checked list item, not from the button position argument;
     * -1 means nothing is checked and nothing happens. Item 0 runs the list mode and item 1 runs
     * the atlas mode.
     */
    private void chooseDownloadOption(DialogInterface dialog, int position) {
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (pos != -1) {
            if (pos == 0) {
                // The loading dialog shown here is expected to be closed by Utils.dialog.dismiss()
                // in the request callbacks.
                Utils.showLoadingDialog(context);
                adapter.removeDataAll();
                // A new cached pool is made for each request so the field read happens off the
                // click handler.
                Executors.newCachedThreadPool().execute(ShortVideoTestActivity.this::fetchFromInput);
            }
            if (pos == 1) {
                Utils.showLoadingDialog(context);
                adapter.removeDataAll();
                Executors.newCachedThreadPool().execute(ShortVideoTestActivity.this::parseFromInput);
            }
        }
    }

    /**
     * The text view and key event are not read; only the action id decides the result.
     */
    private static boolean isEnterAction(TextView view, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    /**
     * Replaces the whole field content with the clipboard text instead of inserting it at the
     * cursor.
     */
    private void pasteClipboard(View v) {
        binding.textInputEditText.setText(Utils.getClipboardText(context));
    }

    /**
     * Passes one field of the tapped row to BrowserActivity as a string extra.
     */
    private void openBrowser(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 7), String.valueOf(map.get(stringDecrypt("", 7))));
        startActivity(intent);
    }

    /**
     * An empty field shows an error on the input layout instead of the dialog. TextUtils.isEmpty
     * checks the String.valueOf result, so a null Editable becomes the text "null" and counts as
     * non-empty.
     */
    private void showDownloadChoice(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            String[] choice = {stringDecrypt("", 7), stringDecrypt("", 7)};
            // Item 0 starts checked, so pressing the positive button without changing the
            // selection runs the first mode. The negative button only closes the dialog.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 7), this::chooseDownloadOption).setNegativeButton(stringDecrypt("", 7), null).setSingleChoiceItems(choice, 0, null).create();
            dialog.setTitle(stringDecrypt("", 7));
            dialog.show();
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 7));
        }
    }

    /**
     * All three buttons are created with null listeners and given handlers in setupDialogButtons
     * once the dialog is shown, because getButton has no views until then. A handler set this way
     * replaces the default dismissal, so each handler dismisses the dialog itself.
     */
    private void showOptionsDialog(View v, HashMap map, int position) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 7), null).setNegativeButton(stringDecrypt("", 7), null).setPositiveButton(stringDecrypt("", 7), null).create();
        // The title is a file name guessed from a field of the row, with no content disposition or
        // MIME type given.
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 7))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 7))));
        dialog.setOnShowListener(dialog1 -> setupDialogButtons(dialog, map, dialog1));
        dialog.show();
    }

    /**
     * The three checks are separate ifs rather than else-ifs, so one row can queue more than one
     * Aria download if it matches several markers. Each file path is made from the external
     * storage path, the app string resource and the current time in a fixed date format, so each
     * file name depends on when it is queued.
     */
    private void downloadItems(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        if (String.valueOf(map.get(stringDecrypt("", 7))).contains(stringDecrypt("", 7))) {
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 7)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 7)))).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 7) + getString(R.string.duckingduckvideo) + stringDecrypt("", 7) + new SimpleDateFormat(stringDecrypt("", 7)).format(new Date()) + stringDecrypt("", 7)).create();
        }
        if (String.valueOf(map.get(stringDecrypt("", 7))).contains(stringDecrypt("", 7))) {
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 7)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 7)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 7) + getString(R.string.duckingduckvideo) + stringDecrypt("", 7) + new SimpleDateFormat(stringDecrypt("", 7)).format(new Date()) + stringDecrypt("", 7)).create();
        }
        if (String.valueOf(map.get(stringDecrypt("", 7))).contains(stringDecrypt("", 7))) {
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 7)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 7)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 7) + getString(R.string.duckingduckvideo) + stringDecrypt("", 7) + new SimpleDateFormat(stringDecrypt("", 7)).format(new Date()) + stringDecrypt("", 7)).create();
        }
        // The snackbar is anchored to the floating button so it sits above it. It is shown whether
        // or not any download was queued, and its action opens the downloads screen.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 7), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.fab);
        snackbar.setAction(stringDecrypt("", 7), this::openDownloads);
        snackbar.show();
    }

    private void openDownloads(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * Gets the clipboard service by a computed service name, casts it to ClipboardManager and
     * stores one row field as plain text before showing a toast.
     */
    private void copyToClipboard(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 7));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 7), String.valueOf(map.get(stringDecrypt("", 7))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 7), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the dialog's show listener; the dialogInterface argument is not used, and the
     * dialog captured when it was created is what gets dismissed.
     */
    private void setupDialogButtons(AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
        View openButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View downloadButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View copyButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        openButton.setOnClickListener(v -> openBrowser(dialog, map, v));
        downloadButton.setOnClickListener(v -> downloadItems(dialog, map, v));
        copyButton.setOnClickListener(v -> copyToClipboard(dialog, map, v));
    }

    /**
     * Query parameters carry the normalized link under one key. The JSON body holds a piece of the
     * link cut between two markers and a false flag. Exceptions thrown while building or enqueuing
     * the request are only printed, so the loading dialog stays open in that case.
     */
    private void parseResponse(String url) {
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        parammap.put(stringDecrypt("", 7), url);
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        HashMap<String, Object> mainmap = new HashMap<>();
        mainmap.put(stringDecrypt("", 7), Utils.substringBetween(url, stringDecrypt("", 7), stringDecrypt("", 7)));
        mainmap.put(stringDecrypt("", 7), false);
        try {
            HttpRequest.Form request = new HttpRequest.Form();
            request.params = parammap;
            request.body = new Gson().toJson(mainmap);
            request.url = stringDecrypt("", 7);
            request.mediaType = MediaType.parse(stringDecrypt("", 7));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object o) {
                    String response = (String) o;
                    // Closes the loading dialog before parsing, so it also closes when parsing
                    // fails.
                    Utils.dialog.dismiss();
                    try {
                        // Only a response that contains the marker is treated as usable; any other
                        // response gets a toast and leaves the list as it is.
                        if (response.contains(decodeString(""))) {
                            // The linear layout manager and the list adapter are set again because
                            // a previous atlas run may have left a staggered grid and
                            // AtlasParseAdapter on the view.
                            binding.rv.setLayoutManager(new LinearLayoutManager(context));
                            binding.rv.setAdapter(adapter);
                            // The response is narrowed twice between marker pairs, trimmed at a
                            // leading marker and split. Each piece gets its own thread with a
                            // loader built from the number 11, a ShortVideoTestDetailListener that
                            // holds this activity, and the piece.
                            for (String splited : Utils.substringBetween(Utils.substringBetween(response, decodeString(""), decodeString("")), decodeString(""), "").split(decodeString(""))) {
                                new Thread(new androidx.core.content.res.SampleAndDetailLoadRunnable(11, new ShortVideoTestDetailListener(ShortVideoTestActivity.this), splited)).start();
                            }
                        } else {
                            Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // A network failure only closes the loading dialog, with no message for the
                    // user.
                    Utils.dialog.dismiss();
                }

                // Decodes a hex string with this callback's chained XOR key
                public String decodeString(String s) {
                    try {
                        // Each pair of characters becomes one byte, with the first character of
                        // the pair as the high four bits. For example, pair 2 reads characters 4
                        // and 5, and with an odd length the last character is ignored.
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 8;
                        // The first byte is masked on its own, then every later byte is XORed with
                        // the previous output and the fixed key. Raw bytes r0, r1, r2 decode to o0
                        // = r0^0x31, o1 = o0^r1^8 and o2 = o1^r2^8, so the decoding must run left
                        // to right.
                        byte last = (byte) (bytes[0] ^ 0x31);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ key);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request the same way as parseResponse, but reads the reply as JSON and shows the
     * results as a grid.
     */
    private void parseAtlasResponse(String url) {
        HashMap<String, String> parammap = new HashMap<>();
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        parammap.put(stringDecrypt("", 7), url);
        parammap.put(stringDecrypt("", 7), stringDecrypt("", 7));
        HashMap<String, Object> mainmap = new HashMap<>();
        mainmap.put(stringDecrypt("", 7), Utils.substringBetween(url, stringDecrypt("", 7), stringDecrypt("", 7)));
        mainmap.put(stringDecrypt("", 7), false);
        try {
            HttpRequest.Form request = new HttpRequest.Form();
            request.params = parammap;
            request.body = new Gson().toJson(mainmap);
            request.url = stringDecrypt("", 7);
            request.mediaType = MediaType.parse(stringDecrypt("", 7));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object o) {
                    String response = (String) o;
                    Utils.dialog.dismiss();
                    try {
                        // The top-level object is read into a map. The nested value is turned back
                        // into JSON and read again so it becomes a typed map. If the key is
                        // missing, the nested map is null, and the next get throws a
                        // NullPointerException that the catch turns into a toast.
                        HashMap<String, Object> respmap = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> datamap = new Gson().fromJson(new Gson().toJson(respmap.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Two string lists are taken from the same nested object: the first entry
                        // of datalist is a shared middle part, and prelist holds one suffix per
                        // image.
                        ArrayList<String> datalist = new Gson().fromJson(new Gson().toJson(datamap.get(decodeString(""))), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        ArrayList<String> prelist = new Gson().fromJson(new Gson().toJson(datamap.get(decodeString(""))), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // Each suffix becomes one row holding a fixed prefix, datalist's first
                        // entry and the suffix. If that entry is "a/" and a suffix is "1.jpg", the
                        // row ends in "a/1.jpg". An empty datalist with a non-empty prelist throws
                        // IndexOutOfBoundsException, which shows the toast. Rows are appended to
                        // the list, not put in place of the existing ones.
                        for (String f : prelist) {
                            HashMap<String, Object> dictmap = new HashMap<>();
                            dictmap.put(decodeString(""), decodeString("") + datalist.get(0) + f);
                            listmap.add(dictmap);
                        }
                        // Starts an automatic transition so the change of layout manager and
                        // adapter below is animated.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter atlasAdapter = new AtlasParseAdapter(listmap);
                        atlasAdapter.setOnItemClickListener(new androidx.navigation.ui.PhotoSetAppSearchTabCallbacks(13, new ShortVideoTestAtlasItemListener(ShortVideoTestActivity.this)));
                        // The view cache is set to the row count so every row stays bound after it
                        // scrolls out of view.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        // GAP_HANDLING_NONE stops the grid from moving items between columns to
                        // fill gaps after scrolling.
                        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        binding.rv.setLayoutManager(staggeredLayoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        // A new AtlasParseAdapter is made on each success; the ParseAdapter in the
                        // adapter field is left unchanged and reattached by the list mode.
                        binding.rv.setAdapter(atlasAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Same as the list mode: failures only close the loading dialog.
                    Utils.dialog.dismiss();
                }

                // Decodes a hex string with this callback's chained XOR key
                public String decodeString(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 52;
                        byte last = (byte) (bytes[0] ^ 0x3c);
                        bytes[0] = last;
                        for (int index = 1; index < length; index++) {
                            last = (byte) (last ^ bytes[index] ^ key);
                            bytes[index] = last;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string with a chained XOR key derived from the given number
    public static String stringDecrypt(String s, int i) {
        try {
            // The hex pairing and the chained XOR work as in the callbacks' decoders. Only the
            // per-call key, which comes from i, and the first-byte mask 0x59 differ.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (i ^ 0x44);
            byte last = (byte) (bytes[0] ^ 0x59);
            bytes[0] = last;
            // Each output byte is fed into the next step, so one wrong input byte also changes
            // every byte after it.
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and returns an empty string, so the callers get text back and
            // are never thrown an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies start, top, end and bottom from the material RelativePadding into an InitialPadding
     * before calling adjustFabMargins, which does not read the padding.
     */
    public static WindowInsetsCompat applyWindowInsets(ShortVideoTestActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding p) {
        return activity.adjustFabMargins(view, insets, new InsetsOutlineHelpers.InitialPadding(p.start, p.top, p.end, p.bottom));
    }

    /**
     * Gives callers outside the activity the list-mode adapter field.
     */
    public static ParseAdapter getAdapter(ShortVideoTestActivity activity) {
        return activity.adapter;
    }

    /**
     * Each static method below passes its activity argument to the private handler of the same
     * role, so code outside the class can reach those handlers.
     */
    public static void onBackClick(ShortVideoTestActivity activity, View v) {
        activity.handleBack(v);
    }

    public static void onItemClick(ShortVideoTestActivity activity, View v, HashMap map, int position) {
        activity.showOptionsDialog(v, map, position);
    }

    public static void onDialogShow(ShortVideoTestActivity activity, AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
        activity.setupDialogButtons(dialog, map, dialogInterface);
    }

    /**
     * Despite its name, this forwards to openBrowser, the handler of the dialog's positive button.
     */
    public static void onDialogButtonClick(ShortVideoTestActivity activity, AlertDialog dialog, HashMap map, View view) {
        activity.openBrowser(dialog, map, view);
    }

    public static void onDownloadOptionClick(ShortVideoTestActivity activity, AlertDialog dialog, HashMap map, View view) {
        activity.downloadItems(dialog, map, view);
    }

    public static void onCopyLinkClick(ShortVideoTestActivity activity, AlertDialog dialog, HashMap map, View view) {
        activity.copyToClipboard(dialog, map, view);
    }

    /**
     * Passes the dialog and position through unchanged; chooseDownloadOption reads the checked
     * item from the dialog and not the position.
     */
    public static void onVideoDownloadChoice(ShortVideoTestActivity activity, DialogInterface dialog, int position) {
        activity.chooseDownloadOption(dialog, position);
    }

    public static void onDownloadsClick(ShortVideoTestActivity activity, View v) {
        activity.openDownloads(v);
    }
}
