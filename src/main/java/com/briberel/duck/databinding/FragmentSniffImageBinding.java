/*
 * Gives typed access to the one RecyclerView in the fragment_sniff_image layout, under a
 * FrameLayout root. The inflate overloads inflate the layout, add it to the parent when asked, and
 * call bind. bind builds the binding if rv is present. Otherwise it throws a NullPointerException
 * whose message is stringDecrypt's output followed by rv's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class FragmentSniffImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind after rv has been checked for null.
   */
  private FragmentSniffImageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it instead, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sniff_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffImageBinding bind(@NonNull View rootView) {
    int id;
    // rv is the only lookup, so leaving this block early always means rv was not found.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentSniffImageBinding((FrameLayout) rootView, rv);
    }
    // id holds R.id.rv here, and its full resource name completes the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
    				13).concat(missingId2));
  }
  // Decodes a hex string whose bytes are XOR-chained with the given key
  public static String stringDecrypt(String s,int key) {
    try
    {
      // Characters are read in pairs, one byte per pair; an odd final character is dropped.
      int len = s.length()/2;
      char[] cs = s.toCharArray();
      byte[] bs = new byte[len];
      for (int i=0;i<len;i++)
      {
        int idx = i * 2;
        bs[i] = (byte) ((("".indexOf(cs[idx])) << 4) | ("".indexOf(cs[idx + 1])));
      }

      // For the call in bind, 13 ^ 109 = 96, kept as the low byte by the cast below.
      key ^= 109;
      byte k = (byte) key;
      byte old;
      byte temp = bs[0];
      temp ^= 89;
      bs[0] = temp;
      old = temp;
      for (int i = 1; i < bs.length; i++) {
        byte now = bs[i];
        // Each byte depends on the decoded byte before it, so decoding must go front to back.
        now ^= old ^ k;
        bs[i] = now;
        old = now;
      }
      return new String(bs,"");
    }
    catch(Exception e)
    {
      // Any failure is printed, and the method returns an empty string.
      e.printStackTrace();
    }
    return "";
  }
}
