/*
 * Binds the item_iptv layout, a LinearLayout holding an rv list and a title text, to typed fields.
 * inflate creates the view tree and bind checks that both children exist before it builds the
 * binding. If either is missing, bind throws a NullPointerException that carries the resource name
 * of that id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

/**
 * Holds the views for one inflated item_iptv tree; the fields never change after construction.
 */
public final class ItemIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemIptvBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater only uses the parent for layout params, and the
    // attach happens in the step below.
    View root = inflater.inflate(R.layout.item_iptv, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, rv then title, and the first one missing decides which id
      // the exception reports.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ItemIptvBinding((LinearLayout) rootView, rv, title);
    }
    // Only reached by breaking out of the labeled block; the resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 116).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int key) {
    try {
      String alphabet = "";
      int len = encoded.length() / 2;
      char[] arr = encoded.toCharArray();
      byte[] src = new byte[len];
      // Two input characters make one output byte, high nibble first; an odd trailing character is
      // ignored because len rounds down.
      for (int i = 0; i < len; i ++) src[i] = (byte) (((alphabet.indexOf(arr[2 * i]) << 4) | alphabet.indexOf(arr[2 * i + 1])));
      byte mask = (byte)(key ^ 0x14);
      src[0] = (byte)(src[0] ^ 0x7c);
      // Chained XOR: src[i] depends on the decoded src[i - 1] and on the mask, here 116 ^ 0x14 =
      // 96.
      for (int i = 1; i < len; i ++) src[i] = (byte)(src[i] ^ src[i - 1] ^ mask);
      return new String(src, alphabet);
    } catch (Exception e) {
      // Errors are swallowed after printing, so callers get an empty string rather than an
      // exception.
      e.printStackTrace();
    }
    return "";
  }
}
