/*
 * Inflates the item_wallpaper_two layout and binds its card root and its one image child. Both
 * inflate overloads end in bind, which finds the child by id and builds the binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class ItemWallpaperTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  private ItemWallpaperTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so a passed parent only supplies layout params; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperTwoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error path, where id still holds the id that failed.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView.
      return new ItemWallpaperTwoBinding((MaterialCardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 117).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      // Each character pair gives one byte: the first character's index in alphabet is the high
      // nibble and the second's is the low nibble.
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      byte mask = (byte)(key ^ 0x14);
      src[0] = (byte)(src[0] ^ 0x7c);
      // Each later byte is XORed with the byte decoded before it and with the mask; key 117 gives
      // mask 0x75 ^ 0x14 = 0x61.
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
