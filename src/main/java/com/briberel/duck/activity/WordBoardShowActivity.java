/*
 * Shows the text passed from WordBoardActivity full screen with the system bars hidden. It applies
 * the text colour, size and background colour from the intent, each with a fallback for a missing
 * extra.
 */
package com.briberel.duck.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityWordBoardShowBinding;

public class WordBoardShowActivity extends BaseActivity<ActivityWordBoardShowBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.txt.setText(getIntent().getStringExtra(stringDecrypt("", 100)));
        binding.txt.setTextColor(getIntent().getIntExtra(stringDecrypt("", 100), -1));
        // The int is widened for setTextSize(float), which works in sp, so a missing extra gives
        // 120sp.
        binding.txt.setTextSize(getIntent().getIntExtra(stringDecrypt("", 100), 120));
        binding.txt.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 100), -16777216));
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String encoded, int seed) {
        // Unpacks two characters per byte, XORs the first byte with 0x31, then chains with key
        // seed ^ 0x62, which is 0x06 for 100. The keys it yields must match those
        // WordBoardActivity writes.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x62);
            byte current = (byte) (bytes[0] ^ 0x31);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
