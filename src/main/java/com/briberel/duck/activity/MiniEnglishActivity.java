/*
 * A screen that turns typed text into converted output. Its toolbar, title and status-bar styling
 * are set once in initActivity, where its three buttons and the navigation icon are wired to
 * static click forwarders that call private instance methods. Convert uppercases the input and
 * runs it through a fixed chain of string replacements into the result view. Clear empties the
 * input, and copy puts the result view's current text on the clipboard. Every label, toast and
 * replacement string comes from stringDecrypt with key 97.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMiniEnglishBinding;
import com.lorvavo.utils.Utils;

public class MiniEnglishActivity extends BaseActivity<ActivityMiniEnglishBinding> {

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two input characters make one byte, so the array is half the input length; with an
            // odd length the last character is dropped by integer division.
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                // The first character of each pair gives the high four bits and the second the low
                // four bits.
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The working key is the caller's key XORed with a fixed constant; for key 97 (0x61)
            // this is 0x61 ^ 0x6f = 0x0e.
            byte k = (byte) (key ^ 0x6f);
            // The first byte has no predecessor, so it is undone with a fixed constant alone.
            data[0] = (byte) (data[0] ^ 0x1a);
            for (int i = 1; i < data.length; i++) {
                // data[i - 1] already holds the decoded previous byte, so this pass must run
                // strictly left to right.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string, so callers get blank text instead
            // of an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The static forwarders give the listeners one entry point per action; each one just calls the
     * matching private method on the given activity.
     */
    public static void onConvertClick(MiniEnglishActivity activity, View v) {
        activity.convertInput(v);
    }

    public static void onClearClick(MiniEnglishActivity activity, View v) {
        activity.clearInput(v);
    }

    public static void onCopyClick(MiniEnglishActivity activity, View v) {
        activity.copyResult(v);
    }

    public static void onBackClick(MiniEnglishActivity activity, View v) {
        activity.goBack(v);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar ib = ImmersionBar.with(this);
        ib.transparentStatusBar();
        ib.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        ib.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        ib.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init applies the settings gathered above, so it must come after them.
        ib.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 97));
        binding.ctl.setSubtitle(stringDecrypt("", 97));
        binding.toolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(view -> onClearClick(this, view));
        binding.button2.setOnClickListener(view -> onConvertClick(this, view));
        binding.copy.setOnClickListener(view -> onCopyClick(this, view));
    }

    private void convertInput(View v) {
        // An empty input only shows a toast and leaves the previous result untouched.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
        } else {
            // The transition is started before the text changes, so the resulting layout change is
            // animated.
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            // The replacements run in order on text that is already uppercased, so each one sees
            // the output of the ones before it; for example, replace("A","B").replace("B","C")
            // turns "A" into "C". Reordering the chain can change the result.
            binding.textview.setText(binding.textInputEditText.getText().toString().toUpperCase().replace(stringDecrypt("", 97), stringDecrypt("", 97))
                    .replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97))
                    .replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97))
                    .replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97))
                    .replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)).replace(stringDecrypt("", 97), stringDecrypt("", 97)));
        }
    }

    private void clearInput(View v) {
        // Only the input is cleared; the result view keeps its last converted text.
        androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
        binding.textInputEditText.setText("");
    }

    private void copyResult(View v) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 97));
        // The clipboard gets whatever the result view shows, including empty text if nothing has
        // been converted yet.
        ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 97), binding.textview.getText().toString());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Takes the same path as onClearClick.
     */
    public static void onNavigationClick(MiniEnglishActivity activity, View v) {
        onClearClick(activity, v);
    }
}
