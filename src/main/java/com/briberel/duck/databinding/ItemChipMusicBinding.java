/*
 * Wraps a chip layout whose root view is the Chip itself. inflate builds it from a fixed layout
 * resource, and bind casts that root, with no child lookups, so both fields refer to one object.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemChipMusicBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipMusicBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131427605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipMusicBinding bind(@NonNull View rootView) {
    // A null root throws here with a message from stringDecrypt.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 110));
    }
    // chip and rootView are the same object; a root that is not a Chip throws ClassCastException.
    Chip chip = (Chip) rootView;
    return new ItemChipMusicBinding((Chip) rootView, chip);
  }

  public static String stringDecrypt(String encoded, int seed) {
    try {
      // An odd final character is ignored; fewer than two characters make bytes[0] throw, and the
      // catch returns an empty result.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      // Each pair of characters encodes one byte
      for (int index = 0; index < length; index++) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
      }
      // For the seed 110 used above, 0x6E ^ 0x33 gives the key 0x5D.
      byte key = (byte) (seed ^ 0x33);
      bytes[0] = (byte) (bytes[0] ^ 0x6b);
      for (int index = 1; index < length; index++) {
        // Each byte uses the previous byte after it was decoded, so the order of steps matters.
        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
