/*
 * Gives typed access to the views of the activity_xj_search layout, whose root must be a
 * CoordinatorLayout. Both inflate methods build the view tree and pass it to bind, and callers
 * holding an already inflated tree call bind directly. bind looks up each required child by id and
 * hands them all to the private constructor. If any child is absent it throws a
 * NullPointerException whose message ends with that id's resource name, joined to text from
 * stringDecrypt. All fields are final, so a binding stays tied to the tree it was created from.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityXjSearchBinding implements ViewBinding {
    /**
     * The layout's top-level view; bind casts the supplied root to CoordinatorLayout before
     * storing it, and getRoot returns it with that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityXjSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView rv,
            @NonNull EditText searchEdit,
            @NonNull SmartRefreshLayout srl,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.rv = rv;
        this.searchEdit = searchEdit;
        this.srl = srl;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams until the
     * view is later added to a container.
     */
    @NonNull
    public static ActivityXjSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attachToRoot is false lets the root's LayoutParams be built for
     * parent's type without adding it; the addView step attaches it only on request.
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ActivityXjSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_xj_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXjSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a break, id still names the first
        // view not found. The order rv, search_edit, srl, toolbar decides which id is reported
        // when several are absent.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; any other root type fails
            // here with ClassCastException rather than the missing-view error.
            return new ActivityXjSearchBinding((CoordinatorLayout) rootView,
                    rv,
                    searchEdit,
                    srl,
                    toolbar);
        }
        // getResourceName expands the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 57).concat(missingId));
    }

    /**
     * Reads data as character pairs, taking each character's position in a lookup string as a
     * 4-bit digit, high digit first, to form one byte. The bytes are then unchained: the first is
     * XORed with 0x14, and each later one becomes the previous result XORed with the byte and with
     * key. Any exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd-length input drops its last character: a length of 7 gives len 3.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind passes seed 57 here, so key is 0x39 ^ 0x46 = 0x7F.
            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Each result depends on every earlier one: raw bytes b0, b1, b2 become o0 = b0^0x14,
            // o1 = o0^b1^key, o2 = o1^b2^key, so the loop must run in index order.
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // The second argument names the charset used to turn the bytes back into text.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
