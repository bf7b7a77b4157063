/*
 * Forwards an editor action from a TextView to one of two activities chosen by type: 0 goes to
 * SearchAppActivity and any other value goes to SniffActivity. The handler's boolean is returned
 * unchanged, so the handler decides whether the action counts as consumed.
 */
package com.lorvavo.app;

import android.view.KeyEvent;
import android.widget.TextView;

import com.briberel.duck.base.BaseActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final BaseActivity activity;
    // Selects which activity handles the editor action
    public final int type;

    public SearchEditorListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    /**
     * The int parameter named keyCode receives the editor action id from the framework and is
     * passed on unchanged.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                return SearchAppActivity.handleEditorAction((SearchAppActivity) this.activity, textView, keyCode, keyEvent);
            default:
                return SniffActivity.onEditorAction((SniffActivity) this.activity, textView, keyCode, keyEvent);
        }
    }
}
