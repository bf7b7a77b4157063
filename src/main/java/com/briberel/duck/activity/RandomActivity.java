/*
 * Screen that draws a chosen number of random integers between two typed bounds and shows them as
 * a two-column grid, where tapping a cell copies its value to the clipboard. initActivity wires
 * the text fields, the count slider and two buttons. The generate button validates the fields,
 * then fills the shared listmap with one single-entry map per number and installs a fresh
 * AbbreviationAdapter over it. The reset button empties the same list and swaps in an IptvAdapter.
 * Every visible label and map key comes from stringDecrypt with seed 58.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AutoTransitionHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.AbbreviationAdapter;
import com.briberel.duck.adapter.IptvAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityRandomBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class RandomActivity extends BaseActivity<ActivityRandomBinding> {

    /**
     * Row map being built; it is reassigned for every generated number so each list entry is a
     * separate HashMap, and clear() at the start of a run only empties the last one.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * Backing list shared by whichever adapter is on the RecyclerView; it is final and only
     * cleared and refilled, never replaced, so adapters built over it see the same instance.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Animates the root, blanks both bound fields, empties the shared list and installs an
     * IptvAdapter over that now-empty list so the grid shows no rows.
     */
    private void resetInputs(View view) {
        AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.textInputEditText1.setText("");
        binding.textInputEditText2.setText("");
        listmap.clear();
        binding.rv.setAdapter(new IptvAdapter(listmap));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Slider label formatter that truncates toward zero, so 4.7 is shown as "4", matching the
     * (int) cast used when the count is read.
     */
    public static String formatSeekValue(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Looks up the tapped row's value under the decoded key, casts it to CharSequence, puts it on
     * the primary clip as plain text and shows a short toast.
     */
    private void copyItemToClipboard(View view, View itemView, HashMap item, int position) {
        ((ClipboardManager)
                view.getContext().getSystemService(stringDecrypt("", 58)))
                        .setPrimaryClip(
                                ClipData.newPlainText(
                                        stringDecrypt("", 58),
                                        (CharSequence)
                                                item.get(
                                                        stringDecrypt("", 58))));

        Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in order: empty lower bound, then empty upper bound, then lower greater than
     * upper; the first failure sets an error on one layout and falls through to enable it, while
     * success returns early from inside the try.
     */
    private void generateRandomNumbers(View view) {
        TextInputLayout textInputLayout1;
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1
                    .setError(stringDecrypt("", 58));
            // The empty-lower-bound case marks textInputLayout1, so that layout is the one whose
            // error display is enabled at the end.
            textInputLayout1 = binding.textInputLayout1;
        } else {
            TextInputLayout textInputLayout;
            String errorText;
            if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
                textInputLayout = binding.textInputLayout2;
                errorText = "";
            } else {
                // Bounds are compared as doubles, so "2.5" and "3" pass this check even though the
                // later Integer.parseInt rejects "2.5".
                if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText())) > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
                    textInputLayout = binding.textInputLayout2;
                    errorText = "";
                } else {
                    try {
                        map.clear();
                        listmap.clear();
                        // The old adapter is told its data changed right after the list is
                        // emptied, so it does not keep drawing rows that are no longer in listmap.
                        if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                        int num;
                        java.lang.String[] names;
                        java.lang.String name;
                        // The slider value is truncated once here for the array size; the loop
                        // below truncates it again, so both agree on the same count.
                        num = (int) (binding.seekbar1.getValue());
                        names = new java.lang.String[num];
                        for (int b = 0; b < (int) (binding.seekbar1.getValue()); b++) {
                            // Both bounds are re-parsed on every pass; non-integer text throws
                            // NumberFormatException, a subclass of IllegalArgumentException, so
                            // the catch below ends the run with nothing shown.
                            int max = Integer.parseInt(String.valueOf(binding.textInputEditText2.getText()));
                            int min = Integer.parseInt(String.valueOf(binding.textInputEditText1.getText()));
                            // nextInt(max - min + 1) yields 0..max-min, and adding min shifts it
                            // into the range. For min 3 and max 7, nextInt(5) gives 0..4, which
                            // becomes 3..7 with both ends included.
                            names[b] =
                                    java.lang.String.valueOf(
                                            new java.util.Random().nextInt(max - min + 1)
                                                    + min);
                        }
                        for (int i = 0; i < num; i++) {
                            name = names[i];
                            map = new HashMap();
                            map.put(stringDecrypt("", 58), name);
                            listmap.add(map);
                        }
                        TransitionManager.beginDelayedTransition(
                                binding.getRoot(), new AutoTransition());
                        binding.rv.setVisibility(View.VISIBLE);
                        // The layout manager is replaced on every run and set to two vertical
                        // columns of staggered cells.
                        binding.rv.setLayoutManager(
                                new StaggeredGridLayoutManager(
                                        2, StaggeredGridLayoutManager.VERTICAL));
                        BaseAdapter vadapter = new AbbreviationAdapter(listmap);
                        // Each tap forwards the clicked row map to copyItemToClipboard; the view
                        // captured here is the generate button.
                        vadapter.setOnItemClickListener(
                                (itemView, position, item) ->
                                        copyItemToClipboard(view, itemView, (HashMap) item, position));
                        binding.rv.setAdapter(vadapter);
                        return;
                    } catch (IllegalArgumentException ex) {
                        // Reached on unparsable integers, or when max - min + 1 overflows to a
                        // value that nextInt rejects; the list stays empty and no error is shown.
                        ex.printStackTrace();
                        return;
                    }

                }
            }
            // This message goes to the upper-bound layout, both when that field is empty and when
            // the lower bound is larger.
            textInputLayout.setError(stringDecrypt(errorText, 58));
            textInputLayout1 = binding.textInputLayout2;
        }
        // Errors are only switched on here; each field's TextWatcher switches them off again on
        // the next edit.
        textInputLayout1.setErrorEnabled(true);
    }

    // Decodes a hex-encoded string whose bytes are chained with XOR.
    public static String stringDecrypt(String s, int seed) {
        // Any exception during decoding is printed and turned into an empty string, so callers
        // never see a throw.
        try {
            final String alphabet = "";
            final int mask = 0x45;
            // Two characters make one byte, and an odd trailing character is dropped; a
            // 7-character input gives 3 bytes.
            final int len = s.length() / 2;
            final char[] chars = s.toCharArray();
            final byte[] bytes = new byte[len];

            // Each character's position in the alphabet is one nibble, with the first of the pair
            // as the high four bits.
            for (int index = 0; index < len; ++index)
                bytes[index] =
                        (byte)
                                (alphabet.indexOf(chars[index * 2])
                                                << 4
                                        | alphabet.indexOf(
                                                chars[index * 2 + 1]));

            // The chaining key depends on the caller's seed, so the same input decodes differently
            // for another seed.
            final int key = seed ^ mask;
            int i = 0;

            bytes[i] ^= 0x7e;

            // Each byte is XORed with the byte before it, which has already been decoded, plus the
            // key, so bytes have to be processed left to right.
            for (i += 1; i < len; ++i) bytes[i] ^= bytes[i - 1] ^ key;

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Sets up immersive bars, the toolbar and titles, the slider label format, error-clearing
     * watchers and the two button handlers.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        /*
         * 设置状态栏和主界面的布局关系
         */
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 58));
        binding.ctl.setSubtitle(stringDecrypt("", 58));
        binding
                .toolbar
                .setNavigationOnClickListener(
                        this::navigateBack);
        Utils.applyViewOutline(binding.linear, 10);
        // Up to 9999 off-screen rows are held in the RecyclerView's view cache before any are
        // recycled.
        binding
                .rv.setItemViewCacheSize(9999);
        binding
                .seekbar1
                .setLabelFormatter(
                        RandomActivity::formatSeekValue);

        // Typing in either bound field hides that field's error, so a stale message does not
        // outlive the edit that addressed it.
        binding.textInputEditText1.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public final void beforeTextChanged(
                            CharSequence s, int start, int before, int after) {}

                    @Override
                    public final void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        binding.textInputLayout1.setErrorEnabled(false);
                    }

                    @Override
                    public final void afterTextChanged(Editable editable) {}
                  });

        binding.textInputEditText2.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public final void beforeTextChanged(
                            CharSequence s, int start, int before, int after) {}

                    @Override
                    public final void onTextChanged(
                            CharSequence s, int start, int before, int count) {
                        binding.textInputLayout2.setErrorEnabled(false);
                    }

                    @Override
                    public final void afterTextChanged(Editable editable) {}
                  });

        // button1 clears the inputs and the grid; button2 validates and generates.
        binding
                .button1
                .setOnClickListener(
                        this::resetInputs);
        binding
                .button2
                .setOnClickListener(
                        this::generateRandomNumbers);
    }

    /**
     * Static forwarder that runs generateRandomNumbers on the given activity instance.
     */
    public static void generateRandomNumbers(RandomActivity a, View view) {
        a.generateRandomNumbers(view);
    }
}
