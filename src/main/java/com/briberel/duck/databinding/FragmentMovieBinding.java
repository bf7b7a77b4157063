/*
 * Gives typed access to the fragment_movie layout, whose root is itself the refresh layout: bind
 * finds only the RecyclerView by id and reuses the root as srl, so rootView and srl are the same
 * object.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMovieBinding implements ViewBinding {
  /**
   * Same instance as srl, exposed through getRoot.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMovieBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the view is added here, and attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // No lookup is made for srl: the root is cast directly, so a root that is not a
      // SmartRefreshLayout throws ClassCastException instead of the missing-view error.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMovieBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 46).concat(missingId));
  }

  // Decodes a hex string and undoes a chained XOR keyed by cryptKey.
  public static String stringDecrypt(String str, int cryptKey) {
    try {
      int length = str.length() / 2;
      char[] hexChars = str.toCharArray();
      byte[] byteArray = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byteArray[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      // For cryptKey 46 (0x2E) this key is 0x2E ^ 0x05 = 0x2B.
      byte xorKey = (byte) (cryptKey ^ 5);
      byte last = (byte) (byteArray[0] ^ 0x62);
      byteArray[0] = last;
      for (int i = 1; i < byteArray.length; i++) {
        // Raw bytes 0x10, 0x20 give 0x10 ^ 0x62 = 0x72, then 0x72 ^ 0x20 ^ 0x2B = 0x79, chaining
        // each byte to the one before.
        last = (byte) (last ^ byteArray[i] ^ xorKey);
        byteArray[i] = last;
      }
      return new String(byteArray, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}
