/*
 * Forwards the clear button's click, with the clicked view, to
 * SpecialTextActivity.dispatchClearClicked. The target must be that activity, or the cast at the
 * call fails with ClassCastException.
 */
package dispatch;

import android.view.View;

import com.briberel.duck.activity.SpecialTextActivity;

/**
 * Click dispatcher (kind 28): the special-text screen's clear button.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        SpecialTextActivity.dispatchClearClicked((SpecialTextActivity) this.target, view);
    }
}
