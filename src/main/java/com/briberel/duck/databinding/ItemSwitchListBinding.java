/*
 * Gives typed access to a list item rooted in a MaterialCardView with two text views, content and
 * name. inflate builds the view and hands its root to bind, which also serves roots inflated
 * elsewhere. bind looks up content and then name by id and throws a NullPointerException naming
 * the first one missing.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemSwitchListBinding implements ViewBinding{
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private ItemSwitchListBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater
      inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchListBinding inflate(@NonNull LayoutInflater
      inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the item view is returned; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131427648, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before the child views are checked.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content was found; if name is missing id stays 2131231299 and that
      // resource name ends the message.
      id = 2131231299;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemSwitchListBinding((MaterialCardView) rootView, cardview, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 110).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      // Every two characters give one byte, the first one's alphabet index as the high four bits
      // and the second's as the low four; an odd final character is dropped.
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      // Key 110 gives a mask of 0x6e XOR 0x3b = 0x55.
      byte mask = (byte)(key ^ 0x3b);
      src[0] = (byte)(src[0] ^ 0x5e);
      // Runs forward since each byte uses the transformed value of the one before.
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
