/*
 * A screen that turns the text typed in the input field into Base64 or back and shows the result
 * in a text view, which can then be copied to the clipboard. Button dispatchers call the static
 * on...Click bridges, which forward to private handlers that read binding.textInputEditText and
 * write binding.textview. Every message, charset name, title and clipboard label is produced at
 * runtime by stringDecrypt. initActivity must run first, since it styles the bars, installs the
 * toolbar and attaches the listeners.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MenuClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityBase64Binding;
import com.lorvavo.utils.Utils;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

    /**
     * With empty input only a toast is shown and the previous result stays on screen. Otherwise
     * the decoded text replaces it, and any exception, such as the IllegalArgumentException
     * Base64.decode throws for malformed input, puts a fallback message in the result view
     * instead.
     */
    private void decodeText(View _view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
        } else {
            // The transition is started before setText so the change in the result view's size is
            // animated.
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(
                    binding.getRoot());
            try {
                binding.textview
                        .setText(
                                base64Decode(
                                        String.valueOf(
                                                binding.textInputEditText.getText()
                                        ),
                                        stringDecrypt("", 99)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview
                        .setText(
                                stringDecrypt("", 99));
            }
        }
    }


    /**
     * Mirrors decodeText with base64Encode. An empty input shows a toast, and a failure puts a
     * fallback message in the result view.
     */
    private void encodeText(View _view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            try {
                binding.textview
                        .setText(
                                base64Encode(
                                        String.valueOf(
                                                binding.textInputEditText.getText()
                                        ),
                                        stringDecrypt("", 99)
                                )
                        );
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview
                        .setText(
                                stringDecrypt("", 99)
                        );
            }
        }
    }

    /**
     * Base64.decode runs outside the try, so malformed input reaches the caller as an exception,
     * while an unknown charset only yields an empty string. For example "aGk=" decodes to bytes
     * 0x68 0x69, which read as UTF-8 give "hi".
     */
    private String base64Decode(String data, String charset) {
        // A null or empty charset is replaced by a default name from stringDecrypt.
        if (TextUtils.isEmpty(charset)) charset = stringDecrypt("", 99);

        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
        String decodedString = "";
        try {
            decodedString = new String(decodedBytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * Base64 编码
     *
     * @param data    data
     * @param charset charset
     * @return res
     */
    private String base64Encode(String data, String charset) {
        if (TextUtils.isEmpty(charset)) charset = stringDecrypt("", 99);

        String encodedString = "";
        try {
            // getBytes throws UnsupportedEncodingException for an unknown charset, and the empty
            // initial value is returned.
            byte[] dataBytes = data.getBytes(charset);
            // Base64.DEFAULT wraps long output and ends it with a newline, so "hi" becomes
            // "aGk=\n".
            encodedString = Base64.encodeToString(dataBytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }

    /**
     * Reached from both onBackClick and onActionClick.
     */
    private void goBack(View _view) {
        this.onBackPressed();
    }

    /**
     * Copies whatever the result view shows, a fallback message included, as a plain-text clip.
     * The cast assumes that the service name from stringDecrypt returns a ClipboardManager.
     */
    private void copyText(View _view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 99));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 99), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads strIn as pairs of characters, taking the high and low nibble of each byte from their
     * positions in a lookup string, so an odd last character is ignored. It then undoes a chain:
     * the first byte is XORed with a constant, and each later byte with the previous output byte
     * and keyByte.
     */
    public static String stringDecrypt(String strIn, int sKey) {
        try {
            int len = strIn.length() / 2;
            char[] chars = strIn.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                int hbi = "".indexOf(chars[i * 2]) << 4;
                int lbi = "".indexOf(chars[i * 2 + 1]);
                int c = (byte) (hbi | lbi);
                bs[i] = (byte) c;
            }
            // One key byte, from sKey and a constant, is used for every position after the first.
            byte keyByte = (byte) (sKey ^ 98);
            byte pre = (byte) (bs[0] ^ 54);
            bs[0] = pre;
            byte cur;
            // Each output byte depends on the one before it, so the bytes must be processed in
            // order from the start.
            for (int i = 1; i < len; i++) {
                cur = (byte) (pre ^ bs[i]);
                cur = (byte) (cur ^ keyByte);
                bs[i] = cur;
                pre = cur;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * The static bridges take the activity as a parameter, so dispatcher objects built with this
     * activity can reach its private handlers.
     */
    public static void onEncodeClick(Base64Activity base64Activity, View view) {
        base64Activity.encodeText(view);
    }

    public static void onBackClick(Base64Activity base64Activity, View view) {
        base64Activity.goBack(view);
    }

    public static void onCopyClick(Base64Activity base64Activity, View view) {
        base64Activity.copyText(view);
    }

    public static void onDecodeClick(Base64Activity base64Activity, View view) {
        base64Activity.decodeText(view);
    }

    /**
     * Call order matters: ImmersionBar is configured and then applied with init before the toolbar
     * becomes the action bar.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status and navigation icons are used unless uiMode equals exactly 33. Any other
        // combination of mode bits keeps them dark.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 99));

        binding.ctl.setSubtitle(stringDecrypt("", 99));

        // Each dispatcher gets an integer and this activity, and the integer differs from button
        // to button.
        binding.toolbar.setNavigationOnClickListener(new MenuClickListener(8, this));

        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(new androidx.navigation.ToolActionClickDispatcher(7, this));
        binding.button2.setOnClickListener(new com.google.android.material.search.DecodeClearBackClickDispatcher(9, this));

        binding.copy.setOnClickListener(
                new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(9, this));
    }

    public static void onActionClick(Base64Activity base64Activity, View view) {
        base64Activity.goBack(view);
    }
}
