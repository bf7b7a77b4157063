/*
 * Binds an inflated card item to typed fields: inflate builds the view from a fixed layout
 * resource, and bind wraps the root card and its one image child in an immutable holder. A missing
 * image makes bind throw a NullPointerException whose message ends with the image's resource name,
 * behind a prefix from stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class ItemAvatarTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemAvatarTwoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached, if asked, by addView below rather than by inflate, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131427601, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarTwoBinding bind(@NonNull View rootView) {
    // cardview1 is the root itself, so the layout root must be a MaterialCardView or the cast
    // throws.
    MaterialCardView cardview1 = (MaterialCardView) rootView;

    int id = R.id.image;
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      // With one lookup there is no label block; the failing id is still in id and becomes the
      // resource name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(stringDecrypt("", 16).concat(missingId));
    }

    return new ItemAvatarTwoBinding((MaterialCardView) rootView, cardview1, image);
  }

  public static String stringDecrypt(String encoded, int seed) {
    try {
      // An odd trailing character is ignored; input shorter than two characters leaves bytes
      // empty, so bytes[0] throws and the catch returns an empty result.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      // Each pair of characters encodes one byte
      for (int index = 0; index < length; index++) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
      }
      // For the seed 16 used above, 0x10 ^ 0x7d gives the key 0x6D.
      byte key = (byte) (seed ^ 0x7d);
      bytes[0] = (byte) (bytes[0] ^ 0x5e);
      for (int index = 1; index < length; index++) {
        // Each step uses the previous byte after it has been decoded, so each output byte depends
        // on every byte before it.
        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
