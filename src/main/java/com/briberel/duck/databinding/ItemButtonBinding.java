/*
 * Binds an inflated button item, a card holding one text view, to typed fields: inflate builds it
 * from a fixed layout resource, and bind finds the text and wraps it with the root. If the text is
 * missing, bind throws a NullPointerException that ends with its resource name, behind a prefix
 * from stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemButtonBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches; addView below does, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(2131427603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps the missing view's id in id, which is turned into a resource name after
    // the block.
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast directly, so the layout root must be a MaterialCardView.
      return new ItemButtonBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 77).concat(missingId));
  }

  public static String stringDecrypt(String encoded, int seed) {
    try {
      // An odd trailing character is ignored; input under two characters makes bytes[0] throw, and
      // the catch returns an empty result.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      // Each pair of characters encodes one byte
      for (int index = 0; index < length; index++) {
        bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
      }
      // For the seed 77 used above, 0x4D ^ 0x71 gives the key 0x3C.
      byte key = (byte) (seed ^ 0x71);
      bytes[0] = (byte) (bytes[0] ^ 0x44);
      for (int index = 1; index < length; index++) {
        // Each byte is mixed with the previous one after decoding, so the order matters.
        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
