/*
 * Gives typed access to the two views in the fragment_playlist_all layout: a RecyclerView and a
 * ViewPager2 inside a CoordinatorLayout root. Either inflate overload inflates the layout,
 * optionally adds it to the parent, and passes it to bind. bind looks up fl_rv and then viewPager
 * in that order, building the binding only if both exist. Otherwise it throws a
 * NullPointerException whose message combines the output of stringDecrypt with the resource name
 * of the first missing id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvavo.app.R;

/**
 * The constructor is private, so instances come only from bind, with both view fields already
 * checked for null.
 */
public final class FragmentPlaylistAllBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlaylistAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView flRv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flRv = flRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added at most once by addView; a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // fl_rv is checked before viewPager, so when both are missing the message names fl_rv.
    missingId: {
      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting a root that is not a CoordinatorLayout throws ClassCastException, not the
      // missing-view exception.
      return new FragmentPlaylistAllBinding((CoordinatorLayout) rootView, flRv, viewPager);
    }
    // id is whichever lookup failed last, either fl_rv or viewPager, and getResourceName gives its
    // full name.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
    				1).concat(missingId2));
  }
  // Decodes a hex string whose bytes are XOR-chained with the given key
  public static String stringDecrypt(String s,int key) {
    try
    {
      // Two characters per byte; an odd final character is ignored.
      int len = s.length()/2;
      char[] cs = s.toCharArray();
      byte[] bs = new byte[len];
      for (int i=0;i<len;i++)
      {
        int idx = i * 2;
        // The position of each character in the lookup string gives its four-bit value, high bits
        // first.
        bs[i] = (byte) ((("".indexOf(cs[idx])) << 4) | ("".indexOf(cs[idx + 1])));
      }

      // For the call in bind, 1 ^ 5 = 4, which the byte cast below keeps unchanged.
      key ^= 5;
      byte k = (byte) key;
      byte old;
      byte temp = bs[0];
      temp ^= 53;
      bs[0] = temp;
      old = temp;
      for (int i = 1; i < bs.length; i++) {
        byte now = bs[i];
        // Chaining on the decoded previous byte means a change to one input byte alters every
        // output byte from there to the end.
        now ^= old ^ k;
        bs[i] = now;
        old = now;
      }
      return new String(bs,"");
    }
    catch(Exception e)
    {
      // On any exception the trace is printed and the empty-string return below is used.
      e.printStackTrace();
    }
    return "";
  }
}
