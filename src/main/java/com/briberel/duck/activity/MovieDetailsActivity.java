/*
 * Shows one item's details from the launching Intent's extras: a header image loaded with Glide,
 * plus name, HTML-rendered description, remarks and date text. One extra holds a delimited list;
 * each piece becomes a two-entry map in listmap, which MovieButtonAdapter renders as buttons.
 * Tapping a button opens a three-button dialog whose click handlers are attached in its show
 * listener. Those handlers start PlayerActivity, fire an implicit view Intent, or copy a value to
 * the clipboard. The public static helpers at the end only forward to the private handlers.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.MovieButtonAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityMovieDetailsBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    /**
     * Filled once in initActivity, one map per piece of the split extra, and then handed to the
     * adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // The toolbar sits under a transparent status bar, with padding added for it by titleBar.
        // Because the check is exact equality, any uiMode other than 33 gets dark status and
        // navigation icons.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        statusBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        statusBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        // The preceding calls only configure the builder, so the settings take effect only once
        // init runs.
        statusBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 115));
        setSupportActionBar(binding.toolbar);
        // This must follow setSupportActionBar; requireNonNull throws NullPointerException if no
        // action bar is installed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        Utils.applyViewOutline(binding.rv, 15);
        // A cache this large keeps nearly every offscreen row bound instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);

        // verticalOffset is zero when the bar is expanded and grows more negative as it collapses.
        // At -75 the absolute value is 75, which is at least 60, so layout becomes INVISIBLE. At
        // -30 it stays VISIBLE. INVISIBLE keeps its space, so nothing reflows.
        binding.appbar.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener)
                        (appBarLayout, verticalOffset) -> {
                            // A delayed transition is begun on every offset callback, so the
                            // visibility flip animates rather than snapping.
                            TransitionManager.beginDelayedTransition(
                                    binding.appbar, new AutoTransition().addTarget(binding.layout));
                            binding.layout.setVisibility(Math.abs(verticalOffset) >= 60 ? View.INVISIBLE : View.VISIBLE);
                        });

        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at full size
        // before centerCrop. IMMEDIATE priority puts this load ahead of other queued Glide
        // requests.
        android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(
                300,
                true,
                Glide.with(context)
                        .load(getIntent().getStringExtra(stringDecrypt("", 115)))
                        .centerCrop()
                        .error(2131623936)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 115)));
        // A missing extra throws NullPointerException here. Every occurrence of the removed
        // substring is stripped before the text is parsed in compact HTML mode.
        binding.content.setText(
                HtmlCompat.fromHtml(
                        Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 115)))
                                .replace(stringDecrypt("", 115), ""),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 115)));
        binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 115)));

        // String.split treats its argument as a regular expression. If this extra is absent,
        // requireNonNull ends initActivity with an exception before the adapter is set.
        for (String string : Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 115))).split(stringDecrypt("", 115))) {
            HashMap<String, Object> map = new HashMap<>();
            // Both values are cut from the same piece with Utils.substringBetween and stored under
            // two keys that the dialog and its handlers later read.
            map.put(stringDecrypt("", 115), Utils.substringBetween(string, "", stringDecrypt("", 115)));
            map.put(stringDecrypt("", 115), Utils.substringBetween(string, stringDecrypt("", 115), ""));
            listmap.add(map);
        }

        // Begun just before the adapter is attached, so the first fill of the list is animated.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter adapter = new MovieButtonAdapter(listmap);
        // The adapter hands back the clicked row's map as Object, so it is cast to HashMap for
        // showDialog.
        adapter.setOnItemClickListener(
                (view, position, data) -> showDialog(view, (HashMap) data, position));
        binding.rv.setAdapter(adapter);
    }

    private void onBackClick(android.view.View v) {
        onBackPressed();
    }

    /**
     * The dialog was built with null listeners, so these View listeners do all the work. Setting
     * them directly on the buttons bypasses AlertDialog's automatic dismiss, which is why each
     * handler chooses whether to close it: play and copy call dismiss, while the external-open
     * handler leaves the dialog up.
     */
    private void onDialogShow(AlertDialog ad, HashMap map, DialogInterface _dialog) {

        Button positive = ad.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutral = ad.getButton(DialogInterface.BUTTON_NEUTRAL);

        positive.setOnClickListener(v -> onPlayClick(ad, map, v));
        negative.setOnClickListener(v -> onOpenExternal(map, v));
        neutral.setOnClickListener(v -> onCopyClick(ad, map, v));
    }

    /**
     * The dialog is dismissed before the explicit Intent starts. String.valueOf turns a missing
     * map entry into the text "null" rather than a null extra.
     */
    private void onPlayClick(AlertDialog ad, HashMap map, View v) {
        ad.dismiss();
        Intent intent = new Intent();
        intent.putExtra(stringDecrypt("", 115), String.valueOf(map.get(stringDecrypt("", 115))));
        intent.putExtra(stringDecrypt("", 115), String.valueOf(map.get(stringDecrypt("", 115))));
        intent.putExtra(stringDecrypt("", 115), false);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }

    /**
     * Any failure, such as ActivityNotFoundException when no app handles the action and type, is
     * printed and swallowed. The user sees nothing and the dialog stays open.
     */
    private void onOpenExternal(HashMap map, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 115));
            Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 115))));
            intent.setDataAndType(uri, stringDecrypt("", 115));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast relies on the service name resolving to a ClipboardManager; otherwise a
     * ClassCastException is thrown.
     */
    private void onCopyClick(AlertDialog ad, HashMap map, View v) {
        ad.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 115)))
                .setPrimaryClip(
                        ClipData.newPlainText(
                                stringDecrypt("", 115), String.valueOf(map.get(stringDecrypt("", 115)))));
        Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
    }

    // Decodes an encoded string constant: hex pairs looked up in an alphabet, then chained XOR.
    public static String stringDecrypt(String string, int key) {
        try {
            // Two characters make one byte, so len is half the length and a trailing odd character
            // is ignored.
            int len = string.length() / 2;
            char[] a = string.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character's position in the alphabet gives the high nibble and the
                // second's gives the low nibble.
                b[i] = (byte) ("".indexOf(a[2 * i]) << 4 | "".indexOf(a[2 * i + 1]));
            }
            // For the key 115 passed throughout this class, k is 27 ^ 115 = 104.
            byte k = (byte) (27 ^ key);
            b[0] = (byte) (b[0] ^ 5);
            for (int i = 1; i < len; i++) {
                // b[i - 1] has already been decoded at this point, so each byte is chained on the
                // previous plain byte, not the encoded one.
                b[i] = (byte) (b[i] ^ b[i - 1] ^ k);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null button listeners leave all click handling to onDialogShow. The show listener must be
     * set before show() so that it fires for this showing.
     */
    private void showDialog(View view, HashMap map, int position) {
                    MaterialAlertDialogBuilder materialAlertDialog =
                            new MaterialAlertDialogBuilder(context)
                                    .setNeutralButton(stringDecrypt("", 115), null)
                                    .setNegativeButton(stringDecrypt("", 115), null)
                                    .setPositiveButton(stringDecrypt("", 115), null);
                    AlertDialog ad = materialAlertDialog.create();
                    ad.setTitle(stringDecrypt("", 115));
                    ad.setMessage(String.valueOf(map.get(stringDecrypt("", 115))));
                    ad.setOnShowListener(dialog -> onDialogShow(ad, map, dialog));
                    ad.show();
                }

    /**
     * These static forwarders let code outside the class reach the private handlers. Each passes
     * its arguments through unchanged.
     */
    public static void invokeShowDialog(MovieDetailsActivity activity, View view, HashMap map, int position) {
        activity.showDialog(view, map, position);
    }

    public static void invokeBackClick(MovieDetailsActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void invokeDialogShow(MovieDetailsActivity activity, AlertDialog ad, HashMap map, DialogInterface dialog) {
        activity.onDialogShow(ad, map, dialog);
    }

    /**
     * Forwards to onPlayClick, the handler that starts PlayerActivity.
     */
    public static void onDetailDialogClick(MovieDetailsActivity activity, AlertDialog ad, HashMap map, View v) {
        activity.onPlayClick(ad, map, v);
    }

    public static void invokeCopyClick(MovieDetailsActivity activity, AlertDialog ad, HashMap map, View v) {
        activity.onCopyClick(ad, map, v);
    }

    public static void invokeOpenExternal(MovieDetailsActivity activity, HashMap map, View v) {
        activity.onOpenExternal(map, v);
    }
}
