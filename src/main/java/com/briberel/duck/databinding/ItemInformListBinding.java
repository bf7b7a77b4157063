/*
 * Wraps an inflated item_inform_list view tree and exposes its date, imageview1 and name children
 * as typed fields, so callers skip repeated view lookups. An instance comes either from inflate,
 * which builds the tree and then hands it to bind, or from bind called on a tree the caller
 * already holds. bind resolves each required id in turn and throws at the first one that is
 * absent, so a constructed binding never holds a null view. stringDecrypt only supplies the prefix
 * of that failure message.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

/**
 * Immutable once built; the private constructor is reached only through bind, after every child
 * has been found.
 */
public final class ItemInformListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemInformListBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.date = date;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params from it, while attaching stays
    // false here so both overloads share the manual attach step below.
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code past the block can name
      // exactly which view was missing.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type fails here
      // with a ClassCastException.
      return new ItemInformListBinding((MaterialCardView) rootView, date, imageview1, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 28).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      // Each pair of characters becomes one byte: the first character's index in alphabet is the
      // high nibble and the second's is the low one, so indexes 3 and 10 give 0x3A; a character
      // not found gives -1, which yields 0xFF.
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      byte mask = (byte)(key ^ 0x14);
      src[0] = (byte)(src[0] ^ 0x7c);
      // Each byte is XORed with the mask and with the byte before it, which has already been
      // decoded, so the loop must run in ascending order; for key 28 the mask is 28 ^ 0x14 = 8.
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      // Any failure, such as input shorter than two characters leaving src empty so src[0] throws,
      // is printed and falls through to the empty-string return.
      e.printStackTrace();
    }
    return "";
  }
}
