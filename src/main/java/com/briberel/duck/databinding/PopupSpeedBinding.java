/*
 * Gives typed access to the views of another popup layout with the same shape: a LinearLayout
 * root, five MaterialCardViews, an inner LinearLayout and five TextViews. Both inflate overloads
 * end in bind, which can also be called directly on a view that is already inflated. bind searches
 * for each child by resource id in a fixed order and passes them all to the private constructor.
 * On the first id that is not found it throws a NullPointerException, and the message prefix for
 * that exception comes from stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class PopupSpeedBinding implements ViewBinding {
  /**
   * Is the same object as Linear, because bind passes its root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself; bind only casts it and never searches for it.
   */
  @NonNull
  public final LinearLayout Linear;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final MaterialCardView cardview3;

  @NonNull
  public final MaterialCardView cardview4;

  @NonNull
  public final MaterialCardView cardview5;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final TextView textview5;

  /**
   * Private, so instances come only from bind once all twelve references are known to be non-null.
   */
  private PopupSpeedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout Linear,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView cardview2,
      @NonNull MaterialCardView cardview3, @NonNull MaterialCardView cardview4,
      @NonNull MaterialCardView cardview5, @NonNull LinearLayout linear1,
      @NonNull TextView textview1, @NonNull TextView textview2, @NonNull TextView textview3,
      @NonNull TextView textview4, @NonNull TextView textview5) {
    this.rootView = rootView;
    this.Linear = Linear;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.cardview4 = cardview4;
    this.cardview5 = cardview5;
    this.linear1 = linear1;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a true attachToParent adds the view with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(2131427729, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout runs first, so a root of the wrong type throws
   * ClassCastException before any child lookup.
   */
  @NonNull
  public static PopupSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // A null result from any lookup leaves this block with id set to that lookup's id, and the
    // code after the block uses it to build the error.
    missingId: {
      LinearLayout Linear = (LinearLayout) rootView;

      id = 2131230883;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = 2131230884;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = 2131230885;
      MaterialCardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = 2131230886;
      MaterialCardView cardview4 = ViewBindings.findChildViewById(rootView, id);
      if (cardview4 == null) {
        break missingId;
      }

      id = 2131230887;
      MaterialCardView cardview5 = ViewBindings.findChildViewById(rootView, id);
      if (cardview5 == null) {
        break missingId;
      }

      id = 2131231177;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = 2131231631;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = 2131231638;
      TextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      id = 2131231639;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }

      id = 2131231640;
      TextView textview4 = ViewBindings.findChildViewById(rootView, id);
      if (textview4 == null) {
        break missingId;
      }

      id = 2131231641;
      TextView textview5 = ViewBindings.findChildViewById(rootView, id);
      if (textview5 == null) {
        break missingId;
      }

      return new PopupSpeedBinding((LinearLayout) rootView, Linear, cardview1, cardview2, cardview3,
          cardview4, cardview5, linear1, textview1, textview2, textview3, textview4, textview5);
    }
    // Resolves the failing id to its package:type/entry name; an id the resources do not know
    // makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Seed 123 is passed to stringDecrypt to derive the key for the message prefix.
    throw new NullPointerException(stringDecrypt("",
123).concat(missingId));
  }
    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String str, int privateKeySeed) {
  		// On any exception the stack trace is printed and the method returns an empty string
  		// instead of failing.
  		try {
  			// Each output byte uses two input characters, so the integer division drops an odd
  			// last character.
  			int len = str.length() / 2;
  			char[] srcBuf = str.toCharArray();
  			byte[] keyBuf = new byte[len];
  			for (int i = 0; i < len; i++) {
  				// The high four bits come from where the first character of a pair sits in the
  				// lookup string, and the low four bits from the second.
  				keyBuf[i] = (byte) (("".indexOf(srcBuf[i * 2]) << 4) | "".indexOf(srcBuf[i * 2 + 1]));
  			}
  			// The key is the seed XORed with this class's constant and cut to a byte; for seed 123
  			// that is 0x7b ^ 0x5e = 0x25, or 37.
  			byte privateKey = (byte) (privateKeySeed ^ 0x5e);
  			// The first byte is masked only by a fixed constant, as it has no earlier byte to
  			// chain from.
  			keyBuf[0] = (byte) (keyBuf[0] ^ 0x18);
  			// Each step reads the result just written at i - 1, so the order is fixed and the
  			// bytes cannot be handled out of sequence.
  			for (int i = 1; i < len; i++) {
  				keyBuf[i] = (byte) (keyBuf[i] ^ keyBuf[i - 1] ^ privateKey);
  			}
  			return new String(keyBuf, "");
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
  		return "";
  	}
}
