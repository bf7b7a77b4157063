/*
 * Binds activity_idiom, rooted at a CoordinatorLayout, to fourteen views: the toolbar and
 * collapsing layout, a floating action button, two LinearLayout containers, a text input pair and
 * seven text views. inflate builds the tree and passes its root to bind. bind walks the ids in a
 * fixed order and returns a binding only if all resolve. Otherwise it throws a
 * NullPointerException naming the first missing id after a prefix from stringDecrypt. The static
 * decoder keeps no state and is independent of any binding instance.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvavo.app.R;

public final class ActivityIdiomBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Collapsing toolbar layout found under the ctl id; bind looks it up first, so it is reported
     * first when several views are missing.
     */
    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * layout and linear are both LinearLayout and differ only by id, so swapping the ids in the
     * layout swaps which field each container lands in.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout linear;

    /**
     * textInputEditText and textInputLayout are separate references, so text is read from the edit
     * field while hints or errors are set on the layout.
     */
    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    /**
     * textview1 to textview7 map one-to-one to ids textview1 to textview7; their order here
     * matches the lookup order in bind.
     */
    @NonNull
    public final AppCompatTextView textview1;

    @NonNull
    public final AppCompatTextView textview2;

    @NonNull
    public final AppCompatTextView textview3;

    @NonNull
    public final AppCompatTextView textview4;

    @NonNull
    public final AppCompatTextView textview5;

    @NonNull
    public final AppCompatTextView textview6;

    @NonNull
    public final AppCompatTextView textview7;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private constructor taking all fourteen views; only bind calls it, after confirming each is
     * non-null.
     */
    private ActivityIdiomBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull FloatingActionButton fab,
            @NonNull LinearLayout layout, @NonNull LinearLayout linear,
            @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
            @NonNull AppCompatTextView textview1, @NonNull AppCompatTextView textview2,
            @NonNull AppCompatTextView textview3, @NonNull AppCompatTextView textview4,
            @NonNull AppCompatTextView textview5, @NonNull AppCompatTextView textview6,
            @NonNull AppCompatTextView textview7, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.fab = fab;
        this.layout = layout;
        this.linear = linear;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.textview1 = textview1;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.textview4 = textview4;
        this.textview5 = textview5;
        this.textview6 = textview6;
        this.textview7 = textview7;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIdiomBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root's layout_ attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdiomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. attachToRoot stays false so the inflater returns
        // the layout root, and addView attaches it when asked.
        View root = inflater.inflate(R.layout.activity_idiom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIdiomBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order. The first null result breaks out while id still names that
        // view, so views after it are never searched.
        missingId: {
            id = R.id.ctl;
            // findChildViewById searches below rootView and casts the match to the declared type,
            // so a wrongly typed view throws ClassCastException rather than breaking out.
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.text_input_edit_text;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // The seven text views are looked up in numeric order; if textview3 and textview6 are
            // both absent, the error names textview3.
            id = R.id.textview1;
            AppCompatTextView textview1 = ViewBindings.findChildViewById(rootView, id);
            if (textview1 == null) {
                break missingId;
            }

            id = R.id.textview2;
            AppCompatTextView textview2 = ViewBindings.findChildViewById(rootView, id);
            if (textview2 == null) {
                break missingId;
            }

            id = R.id.textview3;
            AppCompatTextView textview3 = ViewBindings.findChildViewById(rootView, id);
            if (textview3 == null) {
                break missingId;
            }

            id = R.id.textview4;
            AppCompatTextView textview4 = ViewBindings.findChildViewById(rootView, id);
            if (textview4 == null) {
                break missingId;
            }

            id = R.id.textview5;
            AppCompatTextView textview5 = ViewBindings.findChildViewById(rootView, id);
            if (textview5 == null) {
                break missingId;
            }

            id = R.id.textview6;
            AppCompatTextView textview6 = ViewBindings.findChildViewById(rootView, id);
            if (textview6 == null) {
                break missingId;
            }

            id = R.id.textview7;
            AppCompatTextView textview7 = ViewBindings.findChildViewById(rootView, id);
            if (textview7 == null) {
                break missingId;
            }

            // The toolbar is looked up last, so a missing toolbar is only reported once all
            // thirteen earlier views were found.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments are passed in constructor order; the root cast requires a
            // CoordinatorLayout at the top of the layout.
            return new ActivityIdiomBinding((CoordinatorLayout) rootView, ctl, fab, layout, linear,
                    textInputEditText, textInputLayout, textview1, textview2, textview3, textview4,
                    textview5, textview6, textview7, toolbar);
        }
        // The missing view is reported by resource name, which is easier to match to the layout
        // than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Turns character pairs into bytes and reverses a running XOR keyed by seed. Every exception
     * is printed and replaced by an empty string, so bind's error path never fails inside this
     * call.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division: an input of five characters yields two bytes, and the fifth
            // character is unused.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character's alphabet position gives the high four bits and the
                // second's the low four. For example, positions 2 and 0 give 0x20.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // bind always passes 64, so the key is 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            // Only the first byte uses the fixed mask 0x14; 0x20 becomes 0x34.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Every later byte is XORed with the previous decoded byte and the key, forming a
            // chain that must be walked from index 1 upward. With 0x34 decoded first, an encoded
            // 0x30 gives 0x34 ^ 0x30 ^ 0x06 = 0x02.
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            return new String(out, "");
        } catch (Exception e) {
            // The trace is printed and the failure swallowed, so callers receive an empty string
            // and no indication that decoding failed.
            e.printStackTrace();
            return "";
        }
    }
}
