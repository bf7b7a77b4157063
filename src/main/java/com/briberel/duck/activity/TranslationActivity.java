/*
 * Sends the input text with a source and a target language code to the translation service and
 * shows one field of the JSON reply. The chosen languages are held as indexes into CODES, from and
 * to, which the pickers, the swap entry and the request all read; label maps an index to its
 * display text. translate shows a loading dialog and queues the request with TranslateCallback,
 * which dismisses Utils.dialog on both success and error before showing the result or a toast.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityTranslationBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.SearchViewClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

/** Translates the input text between two chosen languages through the translation service. */
public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    // Language codes sent to the service; index 0 (automatic) is only valid as the source.
    private static final String[] CODES = {"auto", "zh", "en", "ja", "ko", "fr", "de", "ru", "es"};
    /**
     * from starts as index 0, automatic, and to as index 2, "en".
     */
    private int from = 0;
    private int to = 2;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 57));
        binding.ctl.setSubtitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(new IndexedClickListener(0, this));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(new SearchViewClickListener(23, this));
        binding.swap.setOnClickListener(new com.google.android.material.search.ActivityClickListener(27, this));
        binding.copy.setOnClickListener(new ActivityClickListener(22, this));
        binding.clear.setOnClickListener(new ClickDispatchListener2(0, this));
        binding.from.setOnClickListener(v -> chooseLanguage(true));
        binding.to.setOnClickListener(v -> chooseLanguage(false));
        showLanguages();
    }

    private String label(int index) {
        // Labels sit at consecutive indexes from 57, in the same order as CODES.
        return stringDecrypt("", 57 + index);
    }

    private void showLanguages() {
        binding.from.setText(label(from));
        binding.to.setText(label(to));
    }

    private void chooseLanguage(boolean source) {
        // The target picker leaves out index 0, so automatic can only be chosen as source.
        int first = source ? 0 : 1;
        String[] labels = new String[CODES.length - first];
        for (int i = first; i < CODES.length; i++) labels[i - first] = label(i);
        new MaterialAlertDialogBuilder(context).setTitle(stringDecrypt("", 57))
                .setItems(labels, (dialog, which) -> {
                    // which counts from the first shown entry: in the target picker, which 2 gives
                    // index 3, "ja".
                    if (source) from = which + first;
                    else to = which + first;
                    showLanguages();
                }).show();
    }

    private void translate() {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputEditTextLayout.setError(stringDecrypt("", 57));
            return;
        }
        binding.textInputEditTextLayout.setError(null);
        Utils.hideKeyboard(context, binding.getRoot());
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 57);
        request.addParam(stringDecrypt("", 57), String.valueOf(binding.textInputEditText.getText()));
        request.addParam(stringDecrypt("", 57), CODES[from]);
        request.addParam(stringDecrypt("", 57), CODES[to]);
        request.execute().enqueue(new TranslateCallback(this));
    }

    private void showResult(String body) {
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            // An empty body parses to null, and a missing or JSON-null field shows as empty text,
            // not as an error.
            JsonElement text = json == null ? null : json.get(stringDecrypt("", 57));
            binding.textview.setText(text == null || text.isJsonNull() ? "" : text.getAsString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onTranslateClick(TranslationActivity activity, View view) {
        activity.translate();
    }

    public static void onSwapClick(TranslationActivity activity, View view) {
        // An automatic source is first replaced by a real language other than the target: zh, or
        // en when the target is zh. So from 0 and to 1 end as from 1 and to 2, and automatic never
        // becomes the target.
        if (activity.from == 0) activity.from = activity.to == 1 ? 2 : 1;
        int source = activity.from;
        activity.from = activity.to;
        activity.to = source;
        activity.showLanguages();
        CharSequence result = activity.binding.textview.getText();
        // The previous translation becomes the new input, and the result view keeps its text.
        if (!TextUtils.isEmpty(result)) activity.binding.textInputEditText.setText(result);
    }

    /** Copies the translation. */
    public static void handleClick(TranslationActivity activity, View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 57), activity.binding.textview.getText()));
        Toast.makeText(activity.context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
    }

    /** Clears input and result. */
    public static void handleTranslateClick(TranslationActivity activity, View view) {
        activity.binding.textInputEditText.setText("");
        activity.binding.textview.setText("");
    }

    public static void onTranslationClick(TranslationActivity activity, View view) {
        activity.finish();
    }

    static final class TranslateCallback extends BodyConverter<String> {
        private final TranslationActivity activity;

        TranslateCallback(TranslationActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public void onSuccess(String body) {
            // Dismissed before the result is shown, whether or not parsing then succeeds.
            Utils.dialog.dismiss();
            activity.showResult(body);
        }

        @Override
        public void onError(Exception error) {
            Utils.dialog.dismiss();
            Toast.makeText(activity.context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
        }
    }
}
