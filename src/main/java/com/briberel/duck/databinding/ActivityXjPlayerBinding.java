/*
 * Gives typed access to the single VideoView in the activity_xj_player layout, whose top view must
 * be a FrameLayout. inflate builds the tree and passes its root to bind, which returns the binding
 * or throws a NullPointerException naming video_view when that child is absent.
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

import com.lorvavo.app.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityXjPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    /**
     * Private; bind calls it only after the video view was found.
     */
    private ActivityXjPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXjPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXjPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's top view; the later addView needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_xj_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXjPlayerBinding bind(@NonNull View rootView) {
        // Remains set after the break so that the missing id can be named.
        int id;
        missingId: {
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ActivityXjPlayerBinding((FrameLayout) rootView,
                    videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 80 gives the key 0x50 ^ 0x46 = 0x16 inside stringDecrypt.
        throw new NullPointerException(stringDecrypt("", 80).concat(missingId));
    }

    /**
     * Same pairwise nibble decoding and chained XOR as in the other bindings; each later byte is
     * XORed with its decoded predecessor and seed ^ 0x46.
     */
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
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Errors are logged and an empty string is returned, so the concat in bind always
            // receives a non-null string.
            e.printStackTrace();
            return "";
        }
    }
}
