/*
 * Lets the user type an address into a text field and, on the keyboard's search action, fetches it
 * and shows the raw response body in a text view. initActivity sets up the bars, titles and
 * listeners, and onEditorAction checks the field and enqueues the request. Its anonymous callback
 * dismisses Utils.dialog and updates binding.text. An empty field shows an error on the input
 * layout instead, and any edit clears it again. Static wrappers expose the private handlers to
 * code outside the class.
 */
package com.briberel.duck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWebCodeBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.gyf.immersionbar.ImmersionBar;

import com.lorvavo.utils.HttpRequest;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // As on the wallpaper screen, dark bar content is used unless uiMode equals 33 exactly.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 105));
        binding.ctl.setSubtitle(stringDecrypt("", 105));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // Applies the same outline helper with 10 as the wallpaper list, here to binding.linear.
        Utils.applyViewOutline(binding.linear, 10);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Clearing the error on every keystroke removes the message set by onEditorAction
                // as soon as the user edits the field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }
    // Loads the entered address and shows the response text.
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search IME action is handled; returning false for any other action lets the
        // default handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Whitespace-only text counts as non-empty here, since TextUtils.isEmpty checks only
            // for zero length.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                HttpRequest request = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
                // The text becomes the URL exactly as typed, with no trimming or scheme added.
                request.url = String.valueOf(binding.textInputEditText.getText());
                request.execute().enqueue(new BodyConverter(2) {
                    @Override
                    public void onError(Exception e) {
                        // Errors only close the dialog; the text view keeps its previous content
                        // and no message is shown.
                        Utils.dialog.dismiss();
                    }
                    @Override
                    public final void onSuccess(Object input) {
                        final String _response = (String) input;
                        Utils.dialog.dismiss();
                        // The transition on the root animates the text view resizing to fit the
                        // new content.
                        TransitionManager.beginDelayedTransition(
                                binding.getRoot(),
                                new AutoTransition()
                        );
                        // The whole body is shown as plain text, whatever its size or format.
                        binding.text.setText(_response);
                    }
                });
            } else {
                // Error display is enabled before the message is set; the TextWatcher turns it off
                // again on the next edit.
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 105));
            }
            // The search action is consumed whether a request was sent or the error was shown.
            return true;
        }
        return false;
    }
    private void onNavigationClick(View v) {
        onBackPressed();
    }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String input, int key) {
        try {
            int dataLength = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[dataLength];
            String lookup = "";
            for (int i = 0; i < dataLength; i++) {
                int high = lookup.indexOf(chars[i * 2]) << 4;
                int low = lookup.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // With key 105 (0x69) the chain key becomes 0x69 ^ 0x6c = 0x05, while the first byte
            // uses 0x14 instead.
            byte xorKey = (byte) (key ^ 0x6c);
            data[0] = (byte) (data[0] ^ 0x14);
            for (int i = 1; i < dataLength; i++) {
                // data[i - 1] is already decoded when byte i is processed, so the bytes must be
                // handled front to back.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorKey);
            }
            String result = new String(data, "");
            return result;
        } catch (Exception e) {
            // Any exception is printed and an empty string returned, so callers get a string
            // rather than an exception.
            e.printStackTrace();
            return "";
        }
    }
    /**
     * This and the static onEditorAction below both just forward to the private handler, so either
     * gives the same result.
     */
    public static boolean dispatchEditorAction(WebCodeActivity instance, TextView view, int actionId, KeyEvent event) {
        return instance.onEditorAction(view, actionId, event);
    }

    /**
     * Forwards to the same back navigation that the toolbar's navigation icon triggers.
     */
    public static void dispatchNavigationClick(WebCodeActivity instance, View view) {
        instance.onNavigationClick(view);
    }

    public static boolean onEditorAction(WebCodeActivity a, TextView view, int actionId, KeyEvent event) {
        return a.onEditorAction(view, actionId, event);
    }
}
