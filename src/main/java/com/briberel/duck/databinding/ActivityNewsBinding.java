/*
 * Inflates the news layout and binds fourteen views under a CoordinatorLayout root. They include
 * two MaterialButtons, a MaterialButtonToggleGroup, a collapsing toolbar layout with a
 * MaterialToolbar, text views, two image views and three LinearLayouts. inflate builds the tree
 * and passes it to bind, which searches for each id and constructs the object only once all
 * fourteen are found. A missing id ends in a NullPointerException whose text is a stringDecrypt
 * prefix plus the id's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorvavo.app.R;

public final class ActivityNewsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton cloud;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final TextView date;

    /**
     * image and img are distinct views with distinct ids. bind fails if either is absent, so the
     * layout must define both.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView img;

    /**
     * linear, linear1 and linear2 are three separate LinearLayouts, and bind requires each of
     * them.
     */
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView news;

    @NonNull
    public final MaterialButton sun;

    @NonNull
    public final MaterialButtonToggleGroup toggle;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView weiyu;

    /**
     * Private. bind supplies every argument after a successful lookup, in the order the fields are
     * declared.
     */
    private ActivityNewsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton cloud,
            @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull TextView date,
            @NonNull ImageView image,
            @NonNull ImageView img,
            @NonNull LinearLayout linear,
            @NonNull LinearLayout linear1,
            @NonNull LinearLayout linear2,
            @NonNull TextView name,
            @NonNull TextView news,
            @NonNull MaterialButton sun,
            @NonNull MaterialButtonToggleGroup toggle,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView weiyu) {
        this.rootView = rootView;
        this.cloud = cloud;
        this.ctl = ctl;
        this.date = date;
        this.image = image;
        this.img = img;
        this.linear = linear;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.name = name;
        this.news = news;
        this.sun = sun;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.weiyu = weiyu;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachToParent is true the root is added with
     * addView afterwards, which throws a NullPointerException if parent is null.
     */
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the fourteen ids in constructor order inside the labeled block. The first null
     * result breaks out and leaves id on that view, so only one missing name is reported. Each
     * found view is cast to its declared type on assignment, and a view of a different class
     * raises ClassCastException there.
     */
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cloud;
            MaterialButton cloud = ViewBindings.findChildViewById(rootView, id);
            if (cloud == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.linear2;
            LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
            if (linear2 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.news;
            TextView news = ViewBindings.findChildViewById(rootView, id);
            if (news == null) {
                break missingId;
            }

            id = R.id.sun;
            MaterialButton sun = ViewBindings.findChildViewById(rootView, id);
            if (sun == null) {
                break missingId;
            }

            id = R.id.toggle;
            MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.weiyu;
            TextView weiyu = ViewBindings.findChildViewById(rootView, id);
            if (weiyu == null) {
                break missingId;
            }

            // Reached only after all lookups returned non-null. The root must be a
            // CoordinatorLayout or this cast throws.
            return new ActivityNewsBinding((CoordinatorLayout) rootView,
                    cloud,
                    ctl,
                    date,
                    image,
                    img,
                    linear,
                    linear1,
                    linear2,
                    name,
                    news,
                    sun,
                    toggle,
                    toolbar,
                    weiyu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 38 gives key 38 ^ 0x46 = 0x60 inside stringDecrypt.
        throw new NullPointerException(stringDecrypt("", 38).concat(missingId));
    }

    /**
     * Decodes two characters per byte through their positions in a lookup string and XORs the
     * first byte with 0x14. It then XORs each later byte with the previous result and key before
     * building a String in a named charset. Every Exception is printed and replaced by an empty
     * result.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd trailing character is ignored by the integer division.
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
            // Example with seed 38 and raw bytes 0x10, 0x20: out[0] is 0x04 and out[1] is 0x04 ^
            // 0x20 ^ 0x60 = 0x44. A change in one byte therefore carries into all later ones.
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
