/*
 * Binds a layout whose root is a FrameLayout with no bound children, so the binding only keeps the
 * root for getRoot.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up. A null root is rejected with NullPointerException, and the cast
   * means a root that is not a FrameLayout throws ClassCastException.
   */
  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 113));
    }
    return new ItemEmptyBinding((FrameLayout) rootView);
  }

  /**
   * Each character pair maps to a byte through the characters' positions in alphabet. Byte 0 is
   * XORed with 0x7c, and each next byte with the previous output and key ^ 0x14, so key 113 yields
   * mask 101. On any exception the trace is printed and an empty string is returned.
   */
  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      byte mask = (byte)(key ^ 0x14);
      src[0] = (byte)(src[0] ^ 0x7c);
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
