/*
 * Binds the fifteen child views of the activity_wwsq layout into final fields, with a
 * CoordinatorLayout as the required root. inflate builds the view tree and passes its root to
 * bind, which searches for each child by id in a fixed order. bind returns a complete binding only
 * if every child exists; otherwise it throws a NullPointerException whose message ends with the
 * resource name of the first missing id. stringDecrypt supplies the start of that message.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lorvavo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Immutable after construction; getRoot returns the same root on every call.
 */
public final class ActivityWwsqBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The layout pairs each MaterialButton ending in Go with a RecyclerView ending in Rv under the
     * same prefix (crdm, rm, tp, tt, xh, zx); bind requires both members of every pair.
     */
    @NonNull
    public final MaterialButton crdmGo;

    @NonNull
    public final RecyclerView crdmRv;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final MaterialButton rmGo;

    @NonNull
    public final RecyclerView rmRv;

    /**
     * A SmartRefreshLayout, which bind requires to be present just like the plain Android views.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton tpGo;

    @NonNull
    public final RecyclerView tpRv;

    @NonNull
    public final MaterialButton ttGo;

    @NonNull
    public final RecyclerView ttRv;

    @NonNull
    public final MaterialButton xhGo;

    @NonNull
    public final RecyclerView xhRv;

    @NonNull
    public final MaterialButton zxGo;

    @NonNull
    public final RecyclerView zxRv;

    /**
     * Private, so a binding exists only after bind has found every one of these views.
     */
    private ActivityWwsqBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton crdmGo,
            @NonNull RecyclerView crdmRv,
            @NonNull LinearLayout linear,
            @NonNull MaterialButton rmGo,
            @NonNull RecyclerView rmRv,
            @NonNull SmartRefreshLayout srl,
            @NonNull MaterialToolbar toolbar,
            @NonNull MaterialButton tpGo,
            @NonNull RecyclerView tpRv,
            @NonNull MaterialButton ttGo,
            @NonNull RecyclerView ttRv,
            @NonNull MaterialButton xhGo,
            @NonNull RecyclerView xhRv,
            @NonNull MaterialButton zxGo,
            @NonNull RecyclerView zxRv) {
        this.rootView = rootView;
        this.crdmGo = crdmGo;
        this.crdmRv = crdmRv;
        this.linear = linear;
        this.rmGo = rmGo;
        this.rmRv = rmRv;
        this.srl = srl;
        this.toolbar = toolbar;
        this.tpGo = tpGo;
        this.tpRv = tpRv;
        this.ttGo = ttGo;
        this.ttRv = ttRv;
        this.xhGo = xhGo;
        this.xhRv = xhRv;
        this.zxGo = zxGo;
        this.zxRv = zxRv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place getRoot into a window or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWwsqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that root is the layout's own top view; with
        // attachToRoot true, LayoutInflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_wwsq, parent, false);
        // parent is dereferenced here, so a null parent is only allowed with attachToParent false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWwsqBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that, after a break, it names the lookup that failed.
        int id;
        // Each null lookup breaks out of this block; the block is only left by its return once all
        // fifteen views are found.
        missingId: {
            // Lookups run in alphabetical order of id name; with both linear and zx_rv missing,
            // the exception names linear because it is checked first.
            id = R.id.crdm_go;
            MaterialButton crdmGo = ViewBindings.findChildViewById(rootView, id);
            if (crdmGo == null) {
                break missingId;
            }

            id = R.id.crdm_rv;
            RecyclerView crdmRv = ViewBindings.findChildViewById(rootView, id);
            if (crdmRv == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.rm_go;
            MaterialButton rmGo = ViewBindings.findChildViewById(rootView, id);
            if (rmGo == null) {
                break missingId;
            }

            id = R.id.rm_rv;
            RecyclerView rmRv = ViewBindings.findChildViewById(rootView, id);
            if (rmRv == null) {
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

            id = R.id.tp_go;
            MaterialButton tpGo = ViewBindings.findChildViewById(rootView, id);
            if (tpGo == null) {
                break missingId;
            }

            id = R.id.tp_rv;
            RecyclerView tpRv = ViewBindings.findChildViewById(rootView, id);
            if (tpRv == null) {
                break missingId;
            }

            id = R.id.tt_go;
            MaterialButton ttGo = ViewBindings.findChildViewById(rootView, id);
            if (ttGo == null) {
                break missingId;
            }

            id = R.id.tt_rv;
            RecyclerView ttRv = ViewBindings.findChildViewById(rootView, id);
            if (ttRv == null) {
                break missingId;
            }

            id = R.id.xh_go;
            MaterialButton xhGo = ViewBindings.findChildViewById(rootView, id);
            if (xhGo == null) {
                break missingId;
            }

            id = R.id.xh_rv;
            RecyclerView xhRv = ViewBindings.findChildViewById(rootView, id);
            if (xhRv == null) {
                break missingId;
            }

            id = R.id.zx_go;
            MaterialButton zxGo = ViewBindings.findChildViewById(rootView, id);
            if (zxGo == null) {
                break missingId;
            }

            id = R.id.zx_rv;
            RecyclerView zxRv = ViewBindings.findChildViewById(rootView, id);
            if (zxRv == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a root that is not a
            // CoordinatorLayout throws ClassCastException here.
            return new ActivityWwsqBinding((CoordinatorLayout) rootView,
                    crdmGo,
                    crdmRv,
                    linear,
                    rmGo,
                    rmRv,
                    srl,
                    toolbar,
                    tpGo,
                    tpRv,
                    ttGo,
                    ttRv,
                    xhGo,
                    xhRv,
                    zxGo,
                    zxRv);
        }
        // Resolves the failing int id to its full resource name, package:id/name, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 59 makes the decoding key 0x3B ^ 0x46 = 0x7D.
        throw new NullPointerException(stringDecrypt("", 59).concat(missingId));
    }

    /**
     * Decodes two characters per byte, taking their positions in a lookup alphabet as high and low
     * four bits. It then undoes a chained XOR in which the first byte uses 0x14 and each later
     * byte uses the previous result and seed ^ 0x46. The bytes are read back with a named charset.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division reads only complete pairs; a trailing lone character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // An unknown character yields indexOf -1, and ORing -1 keeps all bits set, giving
                // byte 0xFF.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // With key 0x7D, previous byte 0x10 and input 0x6D, the next byte is 0x10 ^ 0x6D ^
                // 0x7D = 0x00.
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
