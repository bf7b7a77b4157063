/*
 * Inflates the piano layout and binds three ImageViews, a PianoView and a SeekBar under a
 * LinearLayout root, unlike the other bindings here, whose root is a CoordinatorLayout. bind can
 * be called by inflate or directly. It returns an instance only when all five ids are found;
 * otherwise it throws a NullPointerException naming the first missing id after a prefix from
 * stringDecrypt.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;
import com.oblabex.pianoview.view.PianoView;

public final class ActivityPianoBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to LinearLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final PianoView pv;

    @NonNull
    public final SeekBar sb;

    private ActivityPianoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLeftArrow,
            @NonNull ImageView ivMusic,
            @NonNull ImageView ivRightArrow,
            @NonNull PianoView pv,
            @NonNull SeekBar sb) {
        this.rootView = rootView;
        this.ivLeftArrow = ivLeftArrow;
        this.ivMusic = ivMusic;
        this.ivRightArrow = ivRightArrow;
        this.pv = pv;
        this.sb = sb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent after inflation only when attachToParent is true; a null parent on
     * that path throws at addView.
     */
    @NonNull
    public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_piano, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ivLeftArrow, ivMusic, ivRightArrow, pv and sb in order. The first null result
     * breaks out of the labeled block with id on that view and skips the rest.
     */
    @NonNull
    public static ActivityPianoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivLeftArrow;
            ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.ivMusic;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            id = R.id.ivRightArrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.pv;
            PianoView pv = ViewBindings.findChildViewById(rootView, id);
            if (pv == null) {
                break missingId;
            }

            id = R.id.sb;
            SeekBar sb = ViewBindings.findChildViewById(rootView, id);
            if (sb == null) {
                break missingId;
            }

            return new ActivityPianoBinding((LinearLayout) rootView,
                    ivLeftArrow,
                    ivMusic,
                    ivRightArrow,
                    pv,
                    sb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 8 gives key 8 ^ 0x46 = 0x4E.
        throw new NullPointerException(stringDecrypt("", 8).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // With seed 8 and raw bytes 0x10, 0x20: out[0] is 0x04 and out[1] is 0x04 ^ 0x20 ^
            // 0x4E = 0x6A.
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
