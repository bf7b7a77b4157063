/*
 * Binds the activity_movie layout, with its CoordinatorLayout root, to five typed child fields.
 * Two of the fields are ViewPager2 instances found under separate ids, view_pager and viewpager.
 * inflate creates the tree and calls bind. bind resolves each id in order and either builds the
 * instance or throws a NullPointerException naming the first id it could not find, so every field
 * is set once the constructor runs.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.lorvavo.app.R;

public final class ActivityMovieBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView flRv;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TabLayout tab;

    /**
     * This pager and the viewpager field below come from two distinct ids, view_pager and
     * viewpager, so they are separate views in the layout.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivityMovieBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView flRv,
            @NonNull SearchView searchView,
            @NonNull TabLayout tab,
            @NonNull ViewPager2 viewPager,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.flRv = flRv;
        this.searchView = searchView;
        this.tab = tab;
        this.viewPager = viewPager;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from a container and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done with addView after inflating, never by the inflater. A non-null
        // parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMovieBinding bind(@NonNull View rootView) {
        int id;
        // Every null result breaks out of this block with id still set to the id that failed. That
        // is why id is assigned before each search rather than passed inline.
        missingId: {
            id = R.id.fl_rv;
            RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
            if (flRv == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivityMovieBinding((CoordinatorLayout) rootView,
                    flRv,
                    searchView,
                    tab,
                    viewPager,
                    viewpager);
        }
        // Turns the failing numeric id into a resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 17).concat(missingId));
    }

    /**
     * Pairs of characters in data become single bytes through two four-bit table lookups. The
     * bytes are then rewritten front to back with an XOR chain. Any exception is printed and an
     * empty string returned.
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

            // Seed 17 gives key = 0x11 ^ 0x46 = 0x57. The first byte uses the fixed 0x14 instead
            // of key, and every later byte is XORed with both key and the previous result.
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
