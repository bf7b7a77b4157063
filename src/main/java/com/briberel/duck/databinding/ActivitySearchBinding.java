/*
 * Gives an activity typed, non-null references to nine views of the activity_search layout, whose
 * root is a CoordinatorLayout. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each view by id in a fixed order and creates the holder only after every
 * lookup succeeds, so callers never get a partly filled instance. The first id that is not found
 * stops the lookup, and bind throws a NullPointerException naming that id's resource.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.lorvavo.app.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final MaterialButton switchButton;

    @NonNull
    public final MaterialCardView switchCard;

    @NonNull
    public final FrameLayout switchLayout;

    @NonNull
    public final RecyclerView switchRv;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull EditText searchEdit,
            @NonNull TextView searchText,
            @NonNull MaterialButton switchButton,
            @NonNull MaterialCardView switchCard,
            @NonNull FrameLayout switchLayout,
            @NonNull RecyclerView switchRv,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.searchEdit = searchEdit;
        this.searchText = searchText;
        this.switchButton = switchButton;
        this.switchCard = switchCard;
        this.switchLayout = switchLayout;
        this.switchRv = switchRv;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return the
        // parent instead of the layout root. The parent still supplies layout params, and the root
        // is added by hand below when the caller asks.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // Passing attachToParent true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that failed.
        int id;
        // A missing view breaks out of this labeled block and skips the return, so the code after
        // the block runs only on failure.
        missingId: {
            id = R.id.app_bar_layout;
            // Views are checked in this order, and the error reports the first one missing. If
            // search_text and tabs were both absent, the message would name search_text.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.switch_button;
            MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.switch_card;
            MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
            if (switchCard == null) {
                break missingId;
            }

            id = R.id.switch_layout;
            FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            id = R.id.switch_rv;
            RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
            if (switchRv == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a CoordinatorLayout fails with
            // ClassCastException after all the lookups.
            return new ActivitySearchBinding((CoordinatorLayout) rootView,
                    appBarLayout,
                    searchEdit,
                    searchText,
                    switchButton,
                    switchCard,
                    switchLayout,
                    switchRv,
                    tabs,
                    viewpager);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 103).concat(missingId));
    }

    /**
     * Turns a string of character pairs into bytes, undoes a chained XOR on them and decodes the
     * bytes as text. On any exception it prints the stack trace and returns an empty string, so
     * bind's concat never receives null.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The position of the first character in the lookup string becomes the high four
                // bits, and the position of the second becomes the low four.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            // The first byte is XORed with a fixed constant rather than the key, and it starts the
            // chain.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Each later byte is XORed with the previous decoded byte and with the key, so
                // decoding has to run front to back.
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
