/*
 * Shows the text full-screen with the system bars hidden, configuring the view binding.mv from
 * five intent extras. For missing int extras it falls back to white text on black, size 120 and
 * speed 12.
 */
package com.briberel.duck.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from k.
    public static String stringDecrypt(String in, int k) {
        try {
            int n = in.length() / 2;
            byte[] out = new byte[n];
            char[] c = in.toCharArray();
            for (int i = 0; i < n; i++)
                out[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
            // Uses the same chained-XOR scheme as LedActivity's decoder but with different
            // constants, so the same input decodes differently here.
            byte l = (byte) (k ^ 0x11);
            byte t = out[0];
            t ^= 0x36;
            out[0] = t;
            for (int i = 1; i < n; i++) {
                t = (byte) (t ^ out[i] ^ l);
                out[i] = t;
            }
            String res = new String(out, "");
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The bars are hidden and full-screen is set before init(), which applies the settings
        // together.
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // The text extra has no fallback: when it is absent, getStringExtra yields null and that
        // null is passed to setContent.
        binding.mv.setContent(getIntent().getStringExtra(LedShowActivity.stringDecrypt("", 44)));
        binding.mv.setTextColor(getIntent().getIntExtra(LedShowActivity.stringDecrypt("", 44), Color.WHITE));
        // 120 is used only when no size extra arrives. The sender puts the full slider value here,
        // not the halved one its preview uses.
        binding.mv.setTextSize(getIntent().getIntExtra(LedShowActivity.stringDecrypt("", 44), 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(LedShowActivity.stringDecrypt("", 44), 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(LedShowActivity.stringDecrypt("", 44), Color.BLACK));
    }
}
