/*
 * Binds a layout whose root is a single MaterialSwitch, which it exposes both through getRoot and
 * through the color field. inflate builds the view and passes it to bind, which rejects a null
 * view with a NullPointerException whose message comes from stringDecrypt, then casts the view and
 * stores it in both fields.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch color;

  private SwitchItemBinding(@NonNull MaterialSwitch rootView, @NonNull MaterialSwitch color) {
    this.rootView = rootView;
    this.color = color;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing true with a null parent throws there.
    View root = inflater.inflate(2131427752, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Only null is checked here; a view that is not a MaterialSwitch fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",
109));
    }

    MaterialSwitch color = (MaterialSwitch) rootView;

    return new SwitchItemBinding((MaterialSwitch) rootView, color);
  }
    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String str, int privateKeySeed) {
  		// An exception raised while decoding is printed, and the method then returns an empty
  		// string.
  		try {
  			int len = str.length() / 2;
  			char[] srcBuf = str.toCharArray();
  			byte[] keyBuf = new byte[len];
  			for (int i = 0; i < len; i++) {
  				keyBuf[i] = (byte) (("".indexOf(srcBuf[i * 2]) << 4) | "".indexOf(srcBuf[i * 2 + 1]));
  			}
  			// For seed 109 the key is 0x6d ^ 0x66 = 0x0b, or 11; the first byte uses the separate
  			// constant on the next line.
  			byte privateKey = (byte) (privateKeySeed ^ 0x66);
  			keyBuf[0] = (byte) (keyBuf[0] ^ 0x6d);
  			for (int i = 1; i < len; i++) {
  				keyBuf[i] = (byte) (keyBuf[i] ^ keyBuf[i - 1] ^ privateKey);
  			}
  			return new String(keyBuf, "");
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
  		return "";
  	}
}
