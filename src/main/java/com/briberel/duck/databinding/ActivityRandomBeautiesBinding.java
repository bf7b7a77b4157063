/*
 * Binds the activity_random_beauties layout, whose root is a DrawerLayout, to a bottom bar, two
 * buttons, a NavigationView, a toolbar and a VideoView. inflate builds the tree and passes its
 * root to bind. bind looks the child views up by id and reuses the root itself as the drawerLayout
 * field. A missing child stops binding with a NullPointerException naming its id.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.lorvavo.app.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityRandomBeautiesBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final LinearLayoutCompat bottom;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    /**
     * The same object as rootView; bind fills both from the root.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView drawerRoot;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final VideoView videoview;

    private ActivityRandomBeautiesBinding(@NonNull DrawerLayout rootView,
            @NonNull LinearLayoutCompat bottom,
            @NonNull MaterialButton button1,
            @NonNull MaterialButton button2,
            @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationView drawerRoot,
            @NonNull MaterialToolbar toolbar,
            @NonNull VideoView videoview) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.button1 = button1;
        this.button2 = button2;
        this.drawerLayout = drawerLayout;
        this.drawerRoot = drawerRoot;
        this.toolbar = toolbar;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRandomBeautiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRandomBeautiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the call returns the layout root itself; the add below does the
        // attaching.
        View root = inflater.inflate(R.layout.activity_random_beauties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRandomBeautiesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup so the error after a break can name it; the order here
            // decides which of several missing views gets reported.
            id = R.id.bottom;
            LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by lookup, because findChildViewById
            // searches only below rootView and would not find the root's own id.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.drawer_root;
            NavigationView drawerRoot = ViewBindings.findChildViewById(rootView, id);
            if (drawerRoot == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Last lookup; if only videoview is absent, every earlier check has passed and the
            // error names videoview.
            id = R.id.videoview;
            VideoView videoview = ViewBindings.findChildViewById(rootView, id);
            if (videoview == null) {
                break missingId;
            }

            return new ActivityRandomBeautiesBinding((DrawerLayout) rootView,
                    bottom,
                    button1,
                    button2,
                    drawerLayout,
                    drawerRoot,
                    toolbar,
                    videoview);
        }
        // Resolves id to its full name, such as package:id/toolbar, which is appended to the
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 92).concat(missingId));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            // Two characters per byte; an odd last character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // Seed 92 gives key 0x5C ^ 0x46 = 0x1A.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Chained XOR: raw 0x20, 0x30 with key 0x1A give 0x34, then 0x34 ^ 0x30 ^ 0x1A =
                // 0x1E.
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // Any exception is logged here and the method returns an empty string instead of
            // throwing.
            e.printStackTrace();
            return "";
        }
    }
}
