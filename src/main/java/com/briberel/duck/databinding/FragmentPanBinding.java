/*
 * Gives typed access to the list in the fragment_pan layout, whose root is itself a
 * SmartRefreshLayout. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks for the single child rv and reuses the root as srl. If rv is absent, the message built
 * from stringDecrypt and the missing id's resource name is thrown as a NullPointerException.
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

public final class FragmentPanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentPanBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the root is added only once; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is rv, so any break out of this block means rv was not found under the root.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The refresh layout is the root view itself
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      // Casting a root that is not a SmartRefreshLayout throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentPanBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    // id still holds R.id.rv here, and getResourceName gives its full name for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
    				51).concat(missingId2));
  }
  // Decodes a hex string whose bytes are XOR-chained with the given key
  public static String stringDecrypt(String s,int key) {
    try
    {
      // Each pair of input characters becomes one byte, and a lone trailing character is dropped.
      int len = s.length()/2;
      char[] cs = s.toCharArray();
      byte[] bs = new byte[len];
      for (int i=0;i<len;i++)
      {
        int idx = i * 2;
        bs[i] = (byte) ((("".indexOf(cs[idx])) << 4) | ("".indexOf(cs[idx + 1])));
      }

      // For the call in bind the key becomes 51 ^ 11 = 56, and only the low eight bits are kept.
      key ^= 11;
      byte k = (byte) key;
      byte old;
      byte temp = bs[0];
      temp ^= 118;
      bs[0] = temp;
      old = temp;
      for (int i = 1; i < bs.length; i++) {
        byte now = bs[i];
        // Each byte is XORed with the previously decoded byte and k, so the loop must run in
        // order.
        now ^= old ^ k;
        bs[i] = now;
        old = now;
      }
      // Any failure above is caught, printed, and turned into an empty string.
      return new String(bs,"");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
}
