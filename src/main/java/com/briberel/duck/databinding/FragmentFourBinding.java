/*
 * Binds the fragment_four layout, whose CoordinatorLayout root holds an app bar, several
 * MaterialCardViews and many AppCompatTextViews, to final public fields. Inflation goes through
 * the inflate overloads into bind. bind resolves twenty-seven children by id, one after another,
 * and gives up at the first missing one. It then throws a NullPointerException naming that
 * resource, prefixed by stringDecrypt's output. The root is exposed twice, as getRoot() and as the
 * drawer field, so both refer to the same CoordinatorLayout.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorvavo.app.R;

public final class FragmentFourBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MaterialCardView cardOne;

    @NonNull
    public final MaterialCardView cardTwo;

    @NonNull
    public final AppCompatTextView content;

    /**
     * Not a child view: bind fills this with the root itself, so drawer == getRoot() for every
     * instance.
     */
    @NonNull
    public final CoordinatorLayout drawer;

    @NonNull
    public final MaterialCardView five;

    @NonNull
    public final MaterialCardView four;

    @NonNull
    public final AppCompatTextView fourContent;

    @NonNull
    public final AppCompatTextView fourName;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final MaterialCardView itemFour;

    @NonNull
    public final MaterialCardView itemOne;

    @NonNull
    public final MaterialCardView itemThree;

    @NonNull
    public final MaterialCardView itemTwo;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final MaterialCardView one;

    @NonNull
    public final AppCompatTextView oneContent;

    @NonNull
    public final AppCompatTextView oneName;

    @NonNull
    public final AppCompatTextView size;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final MaterialCardView three;

    @NonNull
    public final AppCompatTextView threeContent;

    @NonNull
    public final AppCompatTextView threeName;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final MaterialCardView two;

    @NonNull
    public final AppCompatTextView twoContent;

    @NonNull
    public final AppCompatTextView twoName;

    /**
     * Takes every view already resolved; only bind calls this, after all lookups succeeded, so no
     * field is ever null.
     */
    private FragmentFourBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content,
            @NonNull CoordinatorLayout drawer, @NonNull MaterialCardView five,
            @NonNull MaterialCardView four, @NonNull AppCompatTextView fourContent,
            @NonNull AppCompatTextView fourName, @NonNull MaterialCardView iconCard,
            @NonNull MaterialCardView itemFour, @NonNull MaterialCardView itemOne,
            @NonNull MaterialCardView itemThree, @NonNull MaterialCardView itemTwo,
            @NonNull AppCompatTextView name, @NonNull MaterialCardView one,
            @NonNull AppCompatTextView oneContent, @NonNull AppCompatTextView oneName,
            @NonNull AppCompatTextView size, @NonNull AppCompatTextView subtitle,
            @NonNull MaterialCardView three, @NonNull AppCompatTextView threeContent,
            @NonNull AppCompatTextView threeName, @NonNull AppCompatTextView title,
            @NonNull MaterialCardView two, @NonNull AppCompatTextView twoContent,
            @NonNull AppCompatTextView twoName) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.content = content;
        this.drawer = drawer;
        this.five = five;
        this.four = four;
        this.fourContent = fourContent;
        this.fourName = fourName;
        this.iconCard = iconCard;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.name = name;
        this.one = one;
        this.oneContent = oneContent;
        this.oneName = oneName;
        this.size = size;
        this.subtitle = subtitle;
        this.three = three;
        this.threeContent = threeContent;
        this.threeName = threeName;
        this.title = title;
        this.two = two;
        this.twoContent = twoContent;
        this.twoName = twoName;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and parent only shapes the layout params;
        // attachment, if requested, follows as a separate addView.
        View root = inflater.inflate(R.layout.fragment_four, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFourBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. The first one that returns null ends the block with id
        // still set to that view's id, and any views after it are never searched.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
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

            // This cast does not reassign id, so a failure in any later lookup is still reported
            // under that lookup's id. A root that is not a CoordinatorLayout throws
            // ClassCastException here, before the remaining children are checked.
            CoordinatorLayout drawer = (CoordinatorLayout) rootView;

            // The card views named one to five and their name/content text views are resolved in
            // alphabetical order of id, not in visual order.
            id = R.id.five;
            MaterialCardView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            MaterialCardView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.four_content;
            AppCompatTextView fourContent = ViewBindings.findChildViewById(rootView, id);
            if (fourContent == null) {
                break missingId;
            }

            id = R.id.four_name;
            AppCompatTextView fourName = ViewBindings.findChildViewById(rootView, id);
            if (fourName == null) {
                break missingId;
            }

            id = R.id.icon_card;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }

            // The four item cards are looked up in alphabetical order of their ids (four, one,
            // three, two), so a missing item_four is reported ahead of a missing item_one.
            id = R.id.item_four;
            MaterialCardView itemFour = ViewBindings.findChildViewById(rootView, id);
            if (itemFour == null) {
                break missingId;
            }

            id = R.id.item_one;
            MaterialCardView itemOne = ViewBindings.findChildViewById(rootView, id);
            if (itemOne == null) {
                break missingId;
            }

            id = R.id.item_three;
            MaterialCardView itemThree = ViewBindings.findChildViewById(rootView, id);
            if (itemThree == null) {
                break missingId;
            }

            id = R.id.item_two;
            MaterialCardView itemTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemTwo == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.one;
            MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.one_content;
            AppCompatTextView oneContent = ViewBindings.findChildViewById(rootView, id);
            if (oneContent == null) {
                break missingId;
            }

            id = R.id.one_name;
            AppCompatTextView oneName = ViewBindings.findChildViewById(rootView, id);
            if (oneName == null) {
                break missingId;
            }

            // size and subtitle are plain text views; reaching this point means all earlier cards
            // and texts were found.
            id = R.id.size;
            AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.three;
            MaterialCardView three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.three_content;
            AppCompatTextView threeContent = ViewBindings.findChildViewById(rootView, id);
            if (threeContent == null) {
                break missingId;
            }

            id = R.id.three_name;
            AppCompatTextView threeName = ViewBindings.findChildViewById(rootView, id);
            if (threeName == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.two;
            MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.two_content;
            AppCompatTextView twoContent = ViewBindings.findChildViewById(rootView, id);
            if (twoContent == null) {
                break missingId;
            }

            // twoName is the last lookup; if it is missing, every other child exists and the
            // message names only two_name.
            id = R.id.two_name;
            AppCompatTextView twoName = ViewBindings.findChildViewById(rootView, id);
            if (twoName == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once through drawer, because the
            // layout's top element serves both roles.
            return new FragmentFourBinding((CoordinatorLayout) rootView, appBarLayout, cardOne,
                    cardTwo, content, drawer, five, four, fourContent, fourName, iconCard, itemFour,
                    itemOne, itemThree, itemTwo, name, one, oneContent, oneName, size, subtitle,
                    three, threeContent, threeName, title, two, twoContent, twoName);
        }
        // For example, if item_three were absent, id would equal R.id.item_three here and
        // getResourceName would give its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 64).concat(missingId));
    }

    /**
     * Decodes in two passes. First, each character pair becomes a byte from the characters'
     * positions in the lookup string, high nibble first. Second, a chained XOR restores the bytes.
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

            // bind passes 64, so key = 0x40 ^ 0x46 = 0x06.
            byte key = (byte) (seed ^ 0x46);
            // Only the first byte uses the fixed mask 0x14 instead of the seed key; every later
            // byte chains off it.
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            for (int i = 1; i < len; i++) {
                // Because last carries the previous decoded byte forward, decoding byte i needs
                // bytes 0 through i-1 to be correct first.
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
