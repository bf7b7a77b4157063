/*
 * Routes an editor action from a search field to a handler picked by mode: 0 goes to
 * StickerSearchActivity, 1 to WebCodeActivity, and any other value to MovieActivity. The handler's
 * boolean is returned unchanged and tells the TextView whether the action was consumed.
 */
package com.briberel.duck.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.briberel.duck.base.BaseActivity;
import com.briberel.movie.activity.MovieActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;

    /**
     * Cast per mode in onEditorAction, so it must be the activity that matches the mode.
     */
    public final BaseActivity activity;


    public SearchEditorActionListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (mode) {
            default:
                return MovieActivity.onEditorAction((MovieActivity) activity, textView, i, keyEvent);
            case 0:
                return StickerSearchActivity.onEditorAction((StickerSearchActivity) activity, textView, i, keyEvent);
            case 1:
                return WebCodeActivity.onEditorAction((WebCodeActivity) activity, textView, i, keyEvent);
        }
    }
}
