/*
 * Provides an RC4 tool in which the first text field holds the data and the second the key. One
 * handler decrypts with Rc4Util.decrypt, and another encrypts with Rc4Util.encrypt and shows the
 * bytes as hex. Both write into the output text view, which the copy handler puts on the
 * clipboard. Neither conversion runs unless both fields are non-empty. The static dispatch methods
 * forward to the private handlers, and stringDecrypt supplies every user-facing string.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityRc4Binding;
import com.lorvavo.utils.Utils;

import crypto.Rc4Util;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text is used unless uiMode is exactly 33, that is UI_MODE_NIGHT_YES (32)
        // plus UI_MODE_TYPE_NORMAL (1). Night mode combined with any other type bit still gets
        // dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 34));
        binding.ctl.setSubtitle(stringDecrypt("", 34));
        binding.toolbar.setNavigationOnClickListener(new androidx.navigation.ToolActionClickDispatcher(20, this));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(new com.google.android.material.search.DecodeClearBackClickDispatcher(22, this));
        binding.button2.setOnClickListener(new ClickDispatchListener(0, this));
        binding.copy.setOnClickListener(new ActivityClickListener(17, this));
    }

    private void handleConvertClick(View view) {
        // The data field is checked before the key field, so at most one toast shows per click.
        // Any exception from decryption is caught below, and a decoded fallback text replaces the
        // output.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            try {
                binding.textview.setText(Rc4Util.decrypt(String.valueOf(binding.textInputEditText.getText()), String.valueOf(binding.textInputEditText2.getText()), stringDecrypt("", 34)));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 34));
            }
        }
    }

    private void handleButton2Click(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            try {
                {
                    String key = String.valueOf(binding.textInputEditText2.getText());
                    String data = String.valueOf(binding.textInputEditText.getText());
                    String encoding = stringDecrypt("", 34);
                    byte[] encrypted;
                    // A null or empty decoded charset name falls back to the platform default
                    // charset. An unknown name throws UnsupportedEncodingException, which the
                    // catch below turns into the fallback text.
                    if (encoding == null || encoding.isEmpty()) {
                        byte[] byteArr = data.getBytes();
                        encrypted = Rc4Util.encrypt(key, byteArr);
                    } else {
                        byte[] byteArr = data.getBytes(encoding);
                        encrypted = Rc4Util.encrypt(key, byteArr);
                    }
                    // Render the result as lowercase hex, two digits per byte
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < encrypted.length; i++) {
                        // Masking with 255 maps the signed byte to 0..255, so -1 prints as ff
                        // rather than ffffffff, and 10 gives a, which the next step pads to 0a.
                        String hexString = Integer.toHexString(encrypted[i] & 255);
                        if (hexString.length() < 2) {
                            buffer.append(0);
                        }
                        buffer.append(hexString);
                    }
                    binding.textview.setText(buffer.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 34));
            }
        }
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * Copies the output view's text, even when it is empty or an error message, and then confirms
     * with a toast. The cast relies on the decoded service name resolving to the clipboard
     * service.
     */
    private void handleCopyClick(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 34))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 34), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 34), Toast.LENGTH_SHORT).show();
    }

    public static void dispatchConvertClick(Rc4Activity activity, View view) {
        activity.handleConvertClick(view);
    }

    public static void dispatchButton2Click(Rc4Activity activity, View view) {
        activity.handleButton2Click(view);
    }

    public static void dispatchBackClick(Rc4Activity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void dispatchCopyClick(Rc4Activity activity, View view) {
        activity.handleCopyClick(view);
    }

// Decodes hex pairs, then reverses a running XOR keyed by the second argument
public static String stringDecrypt(String s, int key) {
	try {
		byte[] data = new byte[s.length() / 2];
		char[] chars = s.toCharArray();
		for (int i = 0; i < data.length; i++) {
			// Each character's index in the alphabet string is used as a nibble, so a pair gives
			// high << 4 | low. A character not found gives -1, which sets every bit of the byte.
			// An odd trailing character is dropped because the length is halved with integer
			// division.
			data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
		}
		byte keyByte = (byte) (key ^ 98);
		data[0] ^= 86;
		for (int i = 1; i < data.length; i++) {
			// Each byte is unmasked with the previous, already decoded byte and keyByte, so
			// decoding must run left to right. With key 34, keyByte is 34 ^ 98 = 64.
			data[i] ^= (data[i - 1] ^ keyByte);
		}
		return new String(data, "");
	} catch (Exception e) {
		// Any failure, such as an unsupported charset name, is only logged and yields an empty
		// string, so callers never see an exception.
		e.printStackTrace();
	}
	return "";
}

    /**
     * This overload does the same forwarding as dispatchButton2Click.
     */
    public static void handleButton2Click(Rc4Activity a, View view) {
        a.handleButton2Click(view);
    }

    public static void handleCopyClick(Rc4Activity a, View view) {
        a.handleCopyClick(view);
    }
}
