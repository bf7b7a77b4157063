/*
 * A screen where the user types a query, sends it, and reads or copies the text that comes back.
 * Search builds a request URL from a decoded prefix plus the typed text, enqueues it, and on
 * success shows the String body in the result view with an animated layout change; on failure it
 * shows the exception in a dialog. Both callbacks first dismiss Utils.dialog. Clear empties both
 * the input and the result, and copy puts the result text on the clipboard. All fixed UI strings
 * come from stringDecrypt at call time.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLrcSearchBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import com.lorvavo.utils.HttpRequest;

public class LrcSearchActivity extends BaseActivity<ActivityLrcSearchBinding> {

    @Override
    public void initActivity(Bundle savedInstanceIndex) {
        // The ImmersionBar settings are collected on the builder and only take effect in init(),
        // so init must stay the last call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 100));
        binding.ctl.setSubtitle(stringDecrypt("", 100));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(this::onClearClick);
        binding.button2.setOnClickListener(this::onSearchClick);
        binding.copy.setOnClickListener(this::onCopyClick);
    }

    private void onClearClick(View v) {
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    private void onSearchClick(View v) {
        // TextUtils.isEmpty is true for null or zero length only, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
        } else {
            HttpRequest req = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
            // The typed text is appended exactly as entered, after the decoded prefix.
            req.url = (stringDecrypt("", 100) + binding.textInputEditText.getText());
            req.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object o) {
                    // The cast assumes the converter delivers the body as a String; anything else
                    // throws ClassCastException here.
                    String data = (String) o;
                    Utils.dialog.dismiss();
                    // beginDelayedTransition must run before setText so the size change of the
                    // result view is animated.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.textview.setText(data);
                }
                @Override
                public final void onError(Exception e) {
                    Utils.dialog.dismiss();
                    // The message is the exception's toString, which gives its class name and
                    // message.
                    Utils.showConfirmDialog(context, "", e.toString());
                }
            });
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCopyClick(View v) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 100))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 100), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
    }
    /**
     * Turns each pair of characters into one byte, then undoes a chained XOR: the first byte uses
     * a fixed constant and each later byte uses the previous decoded byte and a value derived from
     * key. The bytes are then read with the named charset.
     */
    public static String stringDecrypt(String enc, int key) {
        try {
            // 0.每两个字符解析为一个字节
            byte[] cipherText = new byte[enc.length() / 2];
            for (int i = 0; i < cipherText.length; i++) {
                // Each character's position in the alphabet string is a 4-bit value, and the first
                // character of a pair is the high half. For example, positions 3 and 10 give (3 <<
                // 4) | 10 = 0x3A. With an odd length, the last character is dropped because length
                // / 2 rounds down.
                int high = "".indexOf(enc.toCharArray()[i * 2]) << 4;
                int low = "".indexOf(enc.toCharArray()[i * 2 + 1]);
                cipherText[i] = (byte) (high | low);
            }

            // 1.第一个字节解密
            byte k = (byte) (key ^ 0x18);
            // Only the first byte uses the fixed 0x41; k does not affect it.
            cipherText[0] = (byte) (cipherText[0] ^ 0x41);

            // 2.后续字节解密
            for (int i = 1; i < cipherText.length; i++) {
                // cipherText[i - 1] has already been decoded at this point, so the loop must run
                // left to right. With key 100, k = 0x64 ^ 0x18 = 0x7C.
                cipherText[i] = (byte) (cipherText[i] ^ cipherText[i - 1] ^ k);
            }

            // 3.转换为字符串
            return new String(cipherText, "");

        } catch (Exception e) {
            // Any exception returns an empty string instead of failing the caller. This includes
            // input under two characters, which leaves no byte at index 0, and an unsupported
            // charset.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static wrappers let code outside the instance call the private handlers.
     * onNavigationClick forwards to the copy handler.
     */
    public static void onBackClick(LrcSearchActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void onClearClick(LrcSearchActivity activity, View v) {
        activity.onClearClick(v);
    }

    public static void onSearchClick(LrcSearchActivity activity, View v) {
        activity.onSearchClick(v);
    }

    public static void onNavigationClick(LrcSearchActivity activity, View v) {
        activity.onCopyClick(v);
    }
}
