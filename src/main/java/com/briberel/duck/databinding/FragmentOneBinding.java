/*
 * Gives typed access to the views of the fragment_one layout, so callers do not need their own
 * findViewById calls. Both inflate overloads inflate the layout without attaching it and add it to
 * the parent only on request. They then hand the root to bind, which looks up each child id in a
 * fixed order and builds an instance only when every lookup succeeds. On the first null lookup,
 * the resource name of that id is appended to a prefix produced by stringDecrypt and thrown as a
 * NullPointerException.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The constructor is private, so bind is the only way to get an instance, and every view field is
 * assigned once.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * Not a child lookup but the root view cast to CoordinatorLayout, so this field can never be the
   * reason bind fails.
   */
  @NonNull
  public final CoordinatorLayout drawer;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final AppCompatTextView huashuo;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatImageView searchHot;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatTextView searchText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only stores views that bind has already found and null-checked; it performs no lookups of its
   * own.
   */
  private FragmentOneBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BannerViewPager banner, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull CoordinatorLayout drawer, @NonNull MarqueeView gdtz, @NonNull AppCompatTextView huashuo, @NonNull MaterialCardView iconCard,
      @NonNull RecyclerView rv, @NonNull AppCompatImageView search,
      @NonNull MaterialCardView searchCard, @NonNull AppCompatImageView searchHot,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView searchText,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.drawer = drawer;
    this.gdtz = gdtz;
    this.huashuo = huashuo;
    this.iconCard = iconCard;
    this.rv = rv;
    this.search = search;
    this.searchCard = searchCard;
    this.searchHot = searchHot;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the XML root's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added exactly once by addView below;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this block, and the code after it relies on id still
    // holding the failing view's id; reaching the return inside means all lookups succeeded.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      // If the inflated root is not a CoordinatorLayout, this cast throws ClassCastException
      // instead of taking the missing-view path.
      CoordinatorLayout drawer = (CoordinatorLayout) rootView;

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.huashuo;
      AppCompatTextView huashuo = ViewBindings.findChildViewById(rootView, id);
      if (huashuo == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.search_hot;
      AppCompatImageView searchHot = ViewBindings.findChildViewById(rootView, id);
      if (searchHot == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so getRoot() and drawer return the same
      // view.
      return new FragmentOneBinding((CoordinatorLayout) rootView, appBarLayout, banner, bottom,
          cardOne, cardTwo, drawer, gdtz, huashuo, iconCard, rv, search, searchCard, searchHot,
          searchIcon, searchText, subtitle, text, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing rv gives a name ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix followed by the resource name forms the whole exception message.
    throw new NullPointerException(stringDecrypt("",74
    				).concat(missingId));
  }
  // Decodes a hex string whose bytes are XOR-chained with the given key
  public static String stringDecrypt(String s,int key) {
    // Any exception thrown inside, such as a bad charset name or an index past the end of an
    // array, is printed, and the method then returns an empty string.
    try
    {
      // Two input characters make one byte; integer division drops an odd trailing character.
      int len = s.length()/2;
      char[] cs = s.toCharArray();
      byte[] bs = new byte[len];
      for (int i=0;i<len;i++)
      {
        int idx = i * 2;
        // A character's position in the lookup string is its four-bit value: the first of each
        // pair gives the high bits and the second the low bits.
        bs[i] = (byte) ((("".indexOf(cs[idx])) << 4) | ("".indexOf(cs[idx + 1])));
      }

      // The caller's key is mixed with this class's constant, and the cast below keeps only its
      // low eight bits; for the call in bind, 74 ^ 31 = 85.
      key ^= 31;
      byte k = (byte) key;
      byte old;
      // The first byte is XORed only with a fixed constant and starts the chain.
      byte temp = bs[0];
      temp ^= 104;
      bs[0] = temp;
      old = temp;
      for (int i = 1; i < bs.length; i++) {
        byte now = bs[i];
        // The previous byte used here is already decoded, so the loop must run front to back, and
        // a change to one input byte changes that output byte and every byte after it.
        now ^= old ^ k;
        bs[i] = now;
        old = now;
      }
      // The second argument names the charset used to turn the decoded bytes into a String.
      return new String(bs,"");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
}
