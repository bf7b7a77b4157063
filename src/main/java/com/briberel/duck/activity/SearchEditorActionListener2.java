/*
 * Routes a search field's editor action to IconSearchActivity when kind is 0 and to
 * WallpaperSearchActivity otherwise. It returns that handler's result, which tells the TextView
 * whether the action was consumed.
 */
package com.briberel.duck.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.briberel.duck.base.BaseActivity;

public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Must be the activity type matching kind, since each branch casts it.
     */
    public final BaseActivity activity;

    public SearchEditorActionListener2(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                return IconSearchActivity.onEditorAction((IconSearchActivity) this.activity, textView, i, keyEvent);
            default:
                return WallpaperSearchActivity.onEditorAction((WallpaperSearchActivity) this.activity, textView, i, keyEvent);
        }
    }
}
