/*
 * Shares one touch listener type between two uses chosen by classId. Id 0 handles touches on a
 * SearchView, and any other id delegates to LengthActivity. The receiver is typed as
 * KeyEvent.Callback, which both views and activities implement.
 */
package com.google.android.material.search;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.briberel.duck.activity.LengthActivity;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int classId;
    public final KeyEvent.Callback receiver;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.classId) {
            case 0:
                // Focus is dropped only in SOFT_INPUT_ADJUST_NOTHING mode. Returning false leaves
                // the touch unconsumed, so normal view handling still runs.
                if (((SearchView) this.receiver).getSoftInputMode() == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) ((SearchView) this.receiver).clearFocusAndHideKeyboard(); return false;
            default:
                // Whatever LengthActivity returns decides whether the touch is consumed.
                return LengthActivity.onLengthTouch((LengthActivity) this.receiver, view, motionEvent);
        }
    }

    /**
     * The receiver comes first and the id second, the reverse of the two click listeners.
     */
    public SearchTouchListener(KeyEvent.Callback callback, int i) {
        this.classId = i;
        this.receiver = callback;
    }
}
