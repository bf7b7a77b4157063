/*
 * Connects the views of the activity_relation layout to typed fields. inflate builds the tree from
 * R.layout.activity_relation and passes its root to bind. bind finds eighteen child views by id:
 * the collapsing toolbar, toolbar, a LinearLayout, two AppCompatTextViews and thirteen
 * MaterialButtons. It builds the binding only if all eighteen are present; if one is missing it
 * throws a NullPointerException whose message ends with the name of the first absent id. Once a
 * binding exists, callers read every view straight from its final fields without further lookups.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvavo.app.R;

public final class ActivityRelationBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the given view to CoordinatorLayout, so the layout's
     * top element must be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout linear;

    /**
     * chain and result are both typed AppCompatTextView, so the views with those ids in the layout
     * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView chain;

    @NonNull
    public final AppCompatTextView result;

    @NonNull
    public final MaterialButton bH;

    @NonNull
    public final MaterialButton bW;

    @NonNull
    public final MaterialButton bF;

    @NonNull
    public final MaterialButton bM;

    @NonNull
    public final MaterialButton bOb;

    @NonNull
    public final MaterialButton bLb;

    @NonNull
    public final MaterialButton bOs;

    @NonNull
    public final MaterialButton bLs;

    @NonNull
    public final MaterialButton bS;

    @NonNull
    public final MaterialButton bD;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final MaterialButton clear;

    @NonNull
    public final MaterialButton equals;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded. The parameter
     * order matches both the field order and the order of lookups in bind, and the single call in
     * bind must keep that order.
     */
    private ActivityRelationBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout linear, @NonNull AppCompatTextView chain, @NonNull AppCompatTextView result, @NonNull MaterialButton bH, @NonNull MaterialButton bW, @NonNull MaterialButton bF, @NonNull MaterialButton bM, @NonNull MaterialButton bOb, @NonNull MaterialButton bLb, @NonNull MaterialButton bOs, @NonNull MaterialButton bLs, @NonNull MaterialButton bS, @NonNull MaterialButton bD, @NonNull MaterialButton back, @NonNull MaterialButton clear, @NonNull MaterialButton equals) {
        this.rootView = rootView;
        this.ctl = ctl;
        this.toolbar = toolbar;
        this.linear = linear;
        this.chain = chain;
        this.result = result;
        this.bH = bH;
        this.bW = bW;
        this.bF = bF;
        this.bM = bM;
        this.bOb = bOb;
        this.bLb = bLb;
        this.bOs = bOs;
        this.bLs = bLs;
        this.bS = bS;
        this.bD = bD;
        this.back = back;
        this.clear = clear;
        this.equals = equals;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root therefore gets no layout params from a container and
        // is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false. A non-null parent then only
        // supplies layout params for the root, and the root is attached below instead.
        View root = inflater.inflate(R.layout.activity_relation, parent, false);
        // Attaching requires a non-null parent; with parent null and attachToParent true, the next
        // call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelationBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and going to the
        // exception below with id naming the view that was not found.
        missingId: {
            // Lookups run in declaration order. The first one that returns null ends the block, so
            // with both ctl and toolbar missing, only ctl is reported.
            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.chain;
            AppCompatTextView chain = ViewBindings.findChildViewById(rootView, id);
            if (chain == null) {
                break missingId;
            }

            id = R.id.result;
            AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            // The thirteen buttons from b_h to equals are found the same way. A layout without any
            // one of them makes bind fail, even if the caller never touches that button.
            id = R.id.b_h;
            MaterialButton bH = ViewBindings.findChildViewById(rootView, id);
            if (bH == null) {
                break missingId;
            }

            id = R.id.b_w;
            MaterialButton bW = ViewBindings.findChildViewById(rootView, id);
            if (bW == null) {
                break missingId;
            }

            id = R.id.b_f;
            MaterialButton bF = ViewBindings.findChildViewById(rootView, id);
            if (bF == null) {
                break missingId;
            }

            id = R.id.b_m;
            MaterialButton bM = ViewBindings.findChildViewById(rootView, id);
            if (bM == null) {
                break missingId;
            }

            id = R.id.b_ob;
            MaterialButton bOb = ViewBindings.findChildViewById(rootView, id);
            if (bOb == null) {
                break missingId;
            }

            id = R.id.b_lb;
            MaterialButton bLb = ViewBindings.findChildViewById(rootView, id);
            if (bLb == null) {
                break missingId;
            }

            id = R.id.b_os;
            MaterialButton bOs = ViewBindings.findChildViewById(rootView, id);
            if (bOs == null) {
                break missingId;
            }

            id = R.id.b_ls;
            MaterialButton bLs = ViewBindings.findChildViewById(rootView, id);
            if (bLs == null) {
                break missingId;
            }

            id = R.id.b_s;
            MaterialButton bS = ViewBindings.findChildViewById(rootView, id);
            if (bS == null) {
                break missingId;
            }

            id = R.id.b_d;
            MaterialButton bD = ViewBindings.findChildViewById(rootView, id);
            if (bD == null) {
                break missingId;
            }

            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.equals;
            MaterialButton equals = ViewBindings.findChildViewById(rootView, id);
            if (equals == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned a view.
            return new ActivityRelationBinding((CoordinatorLayout) rootView, ctl, toolbar, linear, chain, result, bH, bW, bF, bM, bOb, bLb, bOs, bLs, bS, bD, back, clear, equals);
        }
        // Turns the numeric id left by the failed lookup into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // This class has no stringDecrypt of its own. The message prefix comes from
        // ActivityBase64Binding.stringDecrypt called with seed 64, and the missing resource name
        // is appended to it.
        throw new NullPointerException(ActivityBase64Binding.stringDecrypt("", 64).concat(missingId));
    }
}
