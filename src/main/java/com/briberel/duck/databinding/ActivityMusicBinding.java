/*
 * Inflates the music screen layout and keeps direct references to seventeen of its child views
 * plus the CoordinatorLayout root. Both inflate overloads build the view tree and pass it to bind,
 * which looks up every id; bind can also be called alone on a tree inflated elsewhere. The
 * constructor runs only after every lookup succeeds, so a finished object never holds a null view.
 * A missing id instead raises a NullPointerException whose message is a stringDecrypt prefix
 * followed by that id's resource name.
 */
package com.briberel.duck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.lorvavo.app.R;

public final class ActivityMusicBinding implements ViewBinding {
    /**
     * Root view handed to bind and returned by getRoot. bind casts it to CoordinatorLayout, so a
     * layout with any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field below is final and set once by the private constructor. bind calls
     * that constructor only after the matching lookup returned non-null, which is what makes the
     * NonNull annotations hold.
     */
    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final MaterialButton listButton;

    @NonNull
    public final TextView max;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final FloatingActionButton playFab;

    @NonNull
    public final MaterialButton prevButton;

    @NonNull
    public final CircularProgressIndicator progressCircular;

    @NonNull
    public final Slider seekbar;

    @NonNull
    public final ImageView sheetIcon;

    @NonNull
    public final MaterialButton sheetListButton;

    @NonNull
    public final TextView sheetName;

    @NonNull
    public final MaterialButton sheetPlayButton;

    @NonNull
    public final TextView sheetSubname;

    @NonNull
    public final TextView singerName;

    @NonNull
    public final TextView songName;

    @NonNull
    public final MaterialButton switchButton;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMusicBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageView imageBack,
            @NonNull MaterialButton listButton,
            @NonNull TextView max,
            @NonNull MaterialButton nextButton,
            @NonNull FloatingActionButton playFab,
            @NonNull MaterialButton prevButton,
            @NonNull CircularProgressIndicator progressCircular,
            @NonNull Slider seekbar,
            @NonNull ImageView sheetIcon,
            @NonNull MaterialButton sheetListButton,
            @NonNull TextView sheetName,
            @NonNull MaterialButton sheetPlayButton,
            @NonNull TextView sheetSubname,
            @NonNull TextView singerName,
            @NonNull TextView songName,
            @NonNull MaterialButton switchButton,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.listButton = listButton;
        this.max = max;
        this.nextButton = nextButton;
        this.playFab = playFab;
        this.prevButton = prevButton;
        this.progressCircular = progressCircular;
        this.seekbar = seekbar;
        this.sheetIcon = sheetIcon;
        this.sheetListButton = sheetListButton;
        this.sheetName = sheetName;
        this.sheetPlayButton = sheetPlayButton;
        this.sheetSubname = sheetSubname;
        this.singerName = singerName;
        this.songName = songName;
        this.switchButton = switchButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then calls addView itself when attachToParent is true.
     * If parent is given, it still supplies layout params during inflation. A true attachToParent
     * with a null parent throws a NullPointerException at addView; the one-argument overload
     * avoids this by passing false.
     */
    @NonNull
    public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches for each id in field order. The first null result breaks out of the labeled block
     * with id still set to that id, so the remaining lookups are skipped. Example: if image_back
     * is found but list_button is not, id equals R.id.list_button when the block exits, and only
     * that name appears in the error even if later views are also missing.
     */
    @NonNull
    public static ActivityMusicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_back;
            AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.list_button;
            MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
            if (listButton == null) {
                break missingId;
            }

            id = R.id.max;
            TextView max = ViewBindings.findChildViewById(rootView, id);
            if (max == null) {
                break missingId;
            }

            id = R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.play_fab;
            FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
            if (playFab == null) {
                break missingId;
            }

            id = R.id.prev_button;
            MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.seekbar;
            Slider seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.sheet_icon;
            ImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
            if (sheetIcon == null) {
                break missingId;
            }

            id = R.id.sheet_list_button;
            MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
            if (sheetListButton == null) {
                break missingId;
            }

            id = R.id.sheet_name;
            TextView sheetName = ViewBindings.findChildViewById(rootView, id);
            if (sheetName == null) {
                break missingId;
            }

            id = R.id.sheet_play_button;
            MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (sheetPlayButton == null) {
                break missingId;
            }

            id = R.id.sheet_subname;
            TextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
            if (sheetSubname == null) {
                break missingId;
            }

            id = R.id.singer_name;
            TextView singerName = ViewBindings.findChildViewById(rootView, id);
            if (singerName == null) {
                break missingId;
            }

            id = R.id.song_name;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            id = R.id.switch_button;
            MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; leaving the block by any other
            // path means a view was missing.
            return new ActivityMusicBinding((CoordinatorLayout) rootView,
                    imageBack,
                    listButton,
                    max,
                    nextButton,
                    playFab,
                    prevButton,
                    progressCircular,
                    seekbar,
                    sheetIcon,
                    sheetListButton,
                    sheetName,
                    sheetPlayButton,
                    sheetSubname,
                    singerName,
                    songName,
                    switchButton,
                    viewPager);
        }
        // getResourceName returns the package:type/entry form of the failed id, which becomes the
        // tail of the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Seed 18 makes stringDecrypt use key 18 ^ 0x46 = 0x54.
        throw new NullPointerException(stringDecrypt("", 18).concat(missingId));
    }

    /**
     * Turns data into bytes two characters at a time, using each character's position in a lookup
     * string as a 4-bit value. It then undoes a running XOR and decodes the bytes with a named
     * charset. Every Exception is caught, printed and replaced by an empty result, so callers get
     * a String instead of a throw. Data shorter than two characters leaves out empty, so reading
     * out[0] throws and lands in that path.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // Integer division drops a trailing odd character; five characters give two bytes.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                // The first character of each pair supplies the upper four bits and the second the
                // lower four; the byte cast keeps the low eight bits of the OR.
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x46);
            byte last = (byte) (out[0] ^ 0x14);
            out[0] = last;
            // Each output byte is the raw byte XOR the previous output XOR key, so decoding must
            // go left to right. With raw bytes 0x10, 0x20 and seed 18, out[0] is 0x10 ^ 0x14 =
            // 0x04 and out[1] is 0x04 ^ 0x20 ^ 0x54 = 0x70.
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // An unknown charset name raises UnsupportedEncodingException, which the catch below
            // handles.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
