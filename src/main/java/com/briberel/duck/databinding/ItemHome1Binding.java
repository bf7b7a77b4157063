/*
 * Binds a layout whose root is a RecyclerView. The same view object is exposed both as getRoot()
 * and as the public recyclerView field, so no child search is done.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.R;

public final class ItemHome1Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Set by bind to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemHome1Binding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException, and a non-RecyclerView root throws ClassCastException
   * at the cast. Otherwise the one cast view fills both constructor arguments.
   */
  @NonNull
  public static ItemHome1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 110));
    }
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new ItemHome1Binding((RecyclerView) rootView, recyclerView);
  }

  /**
   * Pairs of characters become bytes through their positions in alphabet. The first byte is XORed
   * with 0x7c, and each further byte with the previous result and key ^ 0x14, which gives 122 for
   * key 110. Failures are printed and an empty string is returned.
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
