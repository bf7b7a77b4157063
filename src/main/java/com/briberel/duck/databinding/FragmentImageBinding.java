/*
 * Gives typed access to the image and card views of the fragment_image layout under a
 * ConstraintLayout root: inflate builds the tree and passes it to bind, which finds both children
 * by id and either wraps them or throws naming the first id not found.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.yalantis.ucrop.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lorvavo.app.R.layout.fragment_image, parent, false);
    // Passing parent to inflate only supplies layout params; the view joins parent here, and a
    // null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from the imported R class, unlike the card id below, which is qualified
      // with com.lorvavo.app.R.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.lorvavo.app.R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    // id still holds the lookup that failed, so getResourceName reports exactly that view, for
    // example the card id when the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 62).concat(missingId));
  }

  // Decodes a hex string and undoes a chained XOR keyed by cryptKey.
  public static String stringDecrypt(String str, int cryptKey) {
    try {
      // Two input characters form one byte, so a string of length 2n gives n bytes and an odd
      // trailing character is dropped.
      int length = str.length() / 2;
      char[] hexChars = str.toCharArray();
      byte[] byteArray = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        byteArray[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      // For cryptKey 62 (0x3E) this key is 0x3E ^ 0x1A = 0x24.
      byte xorKey = (byte) (cryptKey ^ 0x1a);
      byte last = (byte) (byteArray[0] ^ 0x53);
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
