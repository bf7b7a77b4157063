/*
 * Binds an inflated banner item to typed fields: inflate builds the view tree from a fixed layout
 * resource, and bind finds a card, an image and a title text under a RelativeLayout root and wraps
 * them in an immutable holder. Lookups run in a fixed order, and the first child not found makes
 * bind throw a NullPointerException ending with that child's resource name, behind a prefix from
 * stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by inflate; parent only resolves layout parameters,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(2131427602, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id of the view that was not found, so the message after the
    // block names the first missing child, not all of them.
    missingId: {
      id = 2131230882;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = 2131231103;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a lookup, so the layout root must be a RelativeLayout or this
      // throws ClassCastException.
      return new ItemBannerBinding((RelativeLayout) rootView, cardview, imageview1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 68).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int seed) {
    try {
      // An odd final character is dropped; fewer than two characters leave bytes empty, so
      // bytes[0] throws and the catch returns an empty result.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      // Each pair of characters encodes one byte
      for (int index = 0; index < length; index++) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
      }
      // For the seed 68 used above, 0x44 ^ 0x2c gives the key 0x68.
      byte key = (byte) (seed ^ 0x2c);
      bytes[0] = (byte) (bytes[0] ^ 0x2f);
      for (int index = 1; index < length; index++) {
        // Because the previous byte is already decoded, bytes must be decoded front to back.
        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
