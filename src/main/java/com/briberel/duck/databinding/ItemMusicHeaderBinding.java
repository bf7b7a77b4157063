/*
 * Binds the item_music_header layout, a LinearLayout holding a newGo card and an rv list. inflate
 * creates the view tree and calls bind, which looks up new_go first and then rv. If either is
 * missing, bind throws a NullPointerException with that id's resource name, so callers always
 * receive both views.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

/**
 * Unlike the card-rooted bindings, this root is a LinearLayout, and newGo is a child card.
 */
public final class ItemMusicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  private ItemMusicHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView newGo,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false; the attach is done in
    // the next step.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field newGo comes from the resource id new_go; id holds the current lookup for the
      // error path.
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemMusicHeaderBinding((LinearLayout) rootView, newGo, rv);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 117).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      // Each pair of characters becomes one byte: the alphabet index of the first shifted left by
      // four, ORed with that of the second.
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      byte mask = (byte)(key ^ 0x14);
      src[0] = (byte)(src[0] ^ 0x7c);
      // Bytes chain front to back, each one using the decoded byte before it and the mask, which
      // is 117 ^ 0x14 = 97 for key 117.
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      // Any failure is printed and the method returns an empty string.
      e.printStackTrace();
    }
    return "";
  }
}
