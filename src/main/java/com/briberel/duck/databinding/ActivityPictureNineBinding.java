package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityPictureNineBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutResult;

    private ActivityPictureNineBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout layoutProgress,
            @NonNull LinearLayout layoutResult) {
        this.rootView = rootView;
        this.layoutProgress = layoutProgress;
        this.layoutResult = layoutResult;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureNineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureNineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_picture_nine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureNineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_progress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_result;
            LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }

            return new ActivityPictureNineBinding((CoordinatorLayout) rootView,
                    layoutProgress,
                    layoutResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 31).concat(missingId));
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
