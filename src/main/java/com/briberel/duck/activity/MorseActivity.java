/*
 * A screen that converts between plain text and Morse code. Its setup mirrors the other activity:
 * ImmersionBar styling, a toolbar title, and static click forwarders wired to private instance
 * methods. Decode and encode each build a fresh MorseCodec, run it on the input text and show the
 * output in the result view. A codec exception replaces the output with a fallback message, and
 * copy puts the result on the clipboard. Every label and message comes from stringDecrypt with key
 * 78.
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
import com.briberel.duck.databinding.ActivityMorseBinding;
import com.lorvavo.utils.MorseCodec;
import com.lorvavo.utils.Utils;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // One byte for every two input characters; a trailing odd character is ignored.
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // For key 78 (0x4e) the working key is 0x4e ^ 0x7e = 0x30.
            byte k = (byte) (key ^ 0x7e);
            data[0] = (byte) (data[0] ^ 0x64);
            for (int i = 1; i < data.length; i++) {
                // Each byte is unmasked with the already-decoded byte before it, so the order of
                // this loop matters.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            // On any exception it prints the trace and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

    public static void onDecodeClick(MorseActivity activity, View v) {
        activity.decodeInput(v);
    }

    public static void onEncodeClick(MorseActivity activity, View v) {
        activity.encodeInput(v);
    }

    public static void onBackClick(MorseActivity activity, View v) {
        activity.goBack(v);
    }

    public static void onCopyClick(MorseActivity activity, View v) {
        activity.copyResult(v);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar ib = ImmersionBar.with(this);
        ib.transparentStatusBar();
        ib.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        ib.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        ib.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        ib.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 78));
        binding.ctl.setSubtitle(stringDecrypt("", 78));
        binding.toolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
        Utils.applyViewOutline(binding.linear, 10);
        binding.button1.setOnClickListener(view -> onDecodeClick(this, view));
        binding.button2.setOnClickListener(view -> onEncodeClick(this, view));
        binding.copy.setOnClickListener(view -> onCopyClick(this, view));
    }

    private void decodeInput(View v) {
        // Empty input shows a toast and skips the codec entirely.
        if(TextUtils.isEmpty(binding.textInputEditText.getText())){
            Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            try {
                // A new codec is made on every click, so no state carries over between
                // conversions.
                MorseCodec mc = new MorseCodec();
                binding.textview.setText(mc.decode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 78));
            }
        }
    }

    private void encodeInput(View v) {
        if(TextUtils.isEmpty(binding.textInputEditText.getText())){
            Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding.getRoot());
            try {
                MorseCodec mc = new MorseCodec();
                // Same flow as decodeInput, with encode in place of decode.
                binding.textview.setText(mc.encode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 78));
            }
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void copyResult(View v) {
        // The service name passed here must resolve to the clipboard service, or the cast to
        // ClipboardManager fails.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 78));
        ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 78), binding.textview.getText().toString());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the same path as the back button.
     */
    public static void onActionClick(MorseActivity activity, View v) {
        onBackClick(activity, v);
    }
}
