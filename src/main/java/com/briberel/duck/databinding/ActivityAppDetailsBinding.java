/*
 * Holds typed references to the views of the activity_app_details layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and pass the root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all of them are found. The first id that is not
 * found stops the lookup and is reported, by its resource name, in a NullPointerException whose
 * prefix text comes from stringDecrypt. The drawer field is the root view itself, not a looked-up
 * child.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

/**
 * Instances are created only through bind, so every public view field is non-null once an object
 * exists.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot and also stored a second time in drawer.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialCardView back;

    @NonNull
    public final MaterialCardView bottom;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final MaterialButton download;

    /**
     * Same object as rootView; bind assigns it by casting the root rather than by a child lookup.
     */
    @NonNull
    public final CoordinatorLayout drawer;

    @NonNull
    public final AppCompatTextView hot;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView info;

    @NonNull
    public final AppCompatImageView infoImage;

    @NonNull
    public final AppCompatImageView myCollection;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppCompatTextView size;

    @NonNull
    public final WebView webview;

    private ActivityAppDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView back,
            @NonNull MaterialCardView bottom, @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content,
            @NonNull MaterialButton download, @NonNull CoordinatorLayout drawer,
            @NonNull AppCompatTextView hot, @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView info, @NonNull AppCompatImageView infoImage,
            @NonNull AppCompatImageView myCollection, @NonNull AppCompatTextView name,
            @NonNull RecyclerView rv, @NonNull AppCompatTextView size, @NonNull WebView webview) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.content = content;
        this.download = download;
        this.drawer = drawer;
        this.hot = hot;
        this.image = image;
        this.info = info;
        this.infoImage = infoImage;
        this.myCollection = myCollection;
        this.name = name;
        this.rv = rv;
        this.size = size;
        this.webview = webview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root in XML are not resolved against
        // any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that attaching happens in one place below, driven
        // by the caller's flag.
        View root = inflater.inflate(R.layout.activity_app_details, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be the CoordinatorLayout root of this layout. Any other root
     * type throws ClassCastException at the casts, and a missing child makes the method throw
     * instead of returning.
     */
    @NonNull
    public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after an early break it still holds the id of the view
        // that was not found.
        int id;
        // The labeled block lets every failed lookup jump straight to the single error path that
        // follows it.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.back;
            MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom;
            MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.download;
            MaterialButton download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            // drawer needs no lookup because it is the root. The cast runs only after the seven
            // earlier lookups succeed, so a wrong root type surfaces here as a ClassCastException.
            CoordinatorLayout drawer = (CoordinatorLayout) rootView;

            id = R.id.hot;
            AppCompatTextView hot = ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info;
            AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.info_image;
            AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.my_collection;
            AppCompatImageView myCollection = ViewBindings.findChildViewById(rootView, id);
            if (myCollection == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.size;
            AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all sixteen child lookups succeed; rootView is passed both as the
            // root and as drawer.
            return new ActivityAppDetailsBinding((CoordinatorLayout) rootView, appBarLayout, back,
                    bottom, cardOne, cardTwo, content, download, drawer, hot, image, info,
                    infoImage, myCollection, name, rv, size, webview);
        }
        // getResourceName expands the numeric id into package:type/entry form. For example, if
        // only webview is missing, the name ends in id/webview.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception text is the decoded prefix followed by the resource name of the missing
        // view.
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Decodes data as pairs of characters. Each pair is mapped through an alphabet lookup into the
     * high and low nibble of one byte, the bytes are unchained with XOR, and the result is
     * converted using a named charset.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd-length input drops its last character, since only whole pairs form bytes.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                // The first character of a pair supplies the upper four bits, through its position
                // in the alphabet shifted left by 4, and the second character supplies the lower
                // four.
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            // key depends only on seed. For example, seed 64 gives 0x40 ^ 0x46 = 0x06, so the same
            // data and seed always decode to the same output.
            byte key = (byte) (seed ^ 0x46);
            // The first byte uses a fixed XOR constant. Each later byte is XORed with the
            // previously decoded byte and key, so one wrong input byte changes every byte after
            // it.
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
