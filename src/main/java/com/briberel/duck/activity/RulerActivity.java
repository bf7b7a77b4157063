/*
 * Shows a full-screen ruler whose scale, the pixelsPerUnit value, is tuned with a slider and kept
 * in SharedPreferences. On start both the ruler and the slider load the stored float, defaulting
 * to 2.54. Slider changes update the ruler live, and the value is written back only when a touch
 * on the slider ends. The preference file and key are read through stringDecrypt but written
 * through decryptString, so both must decode to the same names for a saved value to be found
 * again.
 */
package com.briberel.duck.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityRulerBinding;


public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        {
            binding.rulerView.setUnitType(1);
            binding.rulerView.setPixelsPerUnit(getSharedPreferences(stringDecrypt("", 25), MODE_PRIVATE).getFloat(stringDecrypt("", 25), (float) 2.54));
            binding.seekbar.setValue(getSharedPreferences(stringDecrypt("", 25), MODE_PRIVATE).getFloat(stringDecrypt("", 25), (float) 2.54));
            // The listener is added after setValue, so the initial value is not pushed to the
            // ruler a second time. Every later change rescales the ruler, whether or not it comes
            // from the user.
            Slider.OnChangeListener changeListener = (slider, value, fromUser) -> binding.rulerView.setPixelsPerUnit(value);
            binding.seekbar.addOnChangeListener(changeListener);
            binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

                @Override
                public void onStopTrackingTouch(@NonNull Slider o) {
                    Slider slider = (Slider) o;
                    String name = decryptString("");
                    // Saving once per finished drag keeps writes to one per gesture instead of one
                    // per value change, and apply() performs the write asynchronously.
                    RulerActivity.this.getSharedPreferences(name, MODE_PRIVATE).edit().putFloat(decryptString(""), slider.getValue()).apply();
                }

                @Override
                public void onStartTrackingTouch(@NonNull Slider o) {

                }

                // Decodes hex pairs, then reverses a running XOR with a fixed key
                public static String decryptString(String s) {
                    try {
                        byte[] data = new byte[s.length() / 2];
                        char[] chars = s.toCharArray();
                        for (int i = 0; i < data.length; i++) {
                            data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                        }
                        byte keyByte = (byte) 125;
                        data[0] ^= 90;
                        for (int i = 1; i < data.length; i++) {
                            data[i] ^= (data[i - 1] ^ keyByte);
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

            });
        }
    }

// Decodes hex pairs, then reverses a running XOR keyed by the second argument
public static String stringDecrypt(String s, int key) {
	try {
		byte[] data = new byte[s.length() / 2];
		char[] chars = s.toCharArray();
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
		}
		// With key 25, keyByte is 25 ^ 80 = 73.
		byte keyByte = (byte) (key ^ 80);
		data[0] ^= 17;
		for (int i = 1; i < data.length; i++) {
			data[i] ^= (data[i - 1] ^ keyByte);
		}
		return new String(data, "");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return "";
}
}
