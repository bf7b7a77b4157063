/*
 * Gives typed access to the lyric view of the fragment_lrc layout: inflate builds the tree under a
 * ConstraintLayout root and passes it to bind, which finds that one child by id and either wraps
 * it or throws naming the id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    // With a single lookup, the error path can only ever report R.id.lrcview.
    int id;
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 119).concat(missingId));
  }

  // Decodes a hex string and undoes a chained XOR keyed by cryptKey.
  public static String stringDecrypt(String str, int cryptKey) {
    try {
      int length = str.length() / 2;
      char[] hexChars = str.toCharArray();
      byte[] byteArray = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        // Each pair of characters becomes one byte: the first gives the high four bits, the second
        // the low four.
        byteArray[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      // For cryptKey 119 (0x77) this key is 0x77 ^ 0x22 = 0x55.
      byte xorKey = (byte) (cryptKey ^ 0x22);
      byte last = (byte) (byteArray[0] ^ 0x49);
      byteArray[0] = last;
      for (int i = 1; i < byteArray.length; i++) {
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
