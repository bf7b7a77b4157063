/*
 * Connects the activity_ruler layout to typed fields. inflate builds it from
 * R.layout.activity_ruler and passes the root to bind. bind finds the RulerView and the Slider by
 * id and wraps them, together with the FrameLayout root, in a binding. If either view is missing,
 * bind throws a NullPointerException naming that id. stringDecrypt rebuilds a string from
 * character pairs with a seeded XOR chain and supplies the start of that message.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.duck.widget.RulerView;
import com.google.android.material.slider.Slider;
import com.lorvavo.app.R;

public final class ActivityRulerBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts it to FrameLayout, so the layout's top element must be a
     * FrameLayout or a subclass.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RulerView rulerView;

    @NonNull
    public final Slider seekbar;

    private ActivityRulerBinding(@NonNull FrameLayout rootView,
            @NonNull RulerView rulerView,
            @NonNull Slider seekbar) {
        this.rootView = rootView;
        this.rulerView = rulerView;
        this.seekbar = seekbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params, because the inflater is told not to
        // attach; attachment is done next, on request.
        View root = inflater.inflate(R.layout.activity_ruler, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRulerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ruler view is looked up before the slider, so if both are missing the exception
            // names ruler_view.
            id = R.id.ruler_view;
            RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
            if (rulerView == null) {
                break missingId;
            }

            id = R.id.seekbar;
            Slider seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            return new ActivityRulerBinding((FrameLayout) rootView,
                    rulerView,
                    seekbar);
        }
        // Gets the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Message prefix from stringDecrypt with seed 27, followed by the missing resource name.
        throw new NullPointerException(stringDecrypt("", 27).concat(missingId));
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

            // For the seed 27 used by bind (0x1B), the key is 0x1B ^ 0x46 = 0x5D.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Each byte is XORed with the previous result and the key, so output bytes chain from
            // the first one, which is XORed only with 0x14.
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
