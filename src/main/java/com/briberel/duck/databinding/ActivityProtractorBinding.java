/*
 * Binds the protractor layout, rooted at a FrameLayout, to four views: pause and start buttons, a
 * SurfaceView and a MaterialButtonToggleGroup. The inflate overloads create the tree from
 * R.layout.activity_protractor and defer to bind. bind fetches each id in turn and builds the
 * binding only when all four exist; otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorvavo.app.R;

public final class ActivityProtractorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton pause;

    @NonNull
    public final MaterialButton start;

    @NonNull
    public final SurfaceView surface;

    @NonNull
    public final MaterialButtonToggleGroup toggle;

    /**
     * Private; bind is the only path in, and it passes only non-null views.
     */
    private ActivityProtractorBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton pause,
            @NonNull MaterialButton start,
            @NonNull SurfaceView surface,
            @NonNull MaterialButtonToggleGroup toggle) {
        this.rootView = rootView;
        this.pause = pause;
        this.start = start;
        this.surface = surface;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_protractor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProtractorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view that was absent.
        missingId: {
            id = R.id.pause;
            MaterialButton pause = ViewBindings.findChildViewById(rootView, id);
            if (pause == null) {
                break missingId;
            }

            id = R.id.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface;
            SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }

            id = R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ActivityProtractorBinding((FrameLayout) rootView,
                    pause,
                    start,
                    surface,
                    toggle);
        }
        // For example, a layout without a surface view makes this the full name of R.id.surface.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 97).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // Fewer than two characters leave out empty, so out[0] below throws and the catch
            // returns an empty string.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // With seed 97 the key is 0x61 ^ 0x46 = 0x27.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Running XOR with the previous result: raw 0x20, 0x30 with key 0x27 give 0x34,
                // then 0x34 ^ 0x30 ^ 0x27 = 0x23.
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
