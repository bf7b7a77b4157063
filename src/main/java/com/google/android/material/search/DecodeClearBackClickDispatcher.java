/*
 * Sends each click to the handler picked by kind. Each case casts target to its handler's type, so
 * a mismatched target throws ClassCastException on click. Every kind without a case falls to the
 * default branch, which opens DownActivity from the view's context and ignores target.
 */
package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.Base64Activity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.FloatTimeActivity;
import com.briberel.duck.activity.PhoneAttributionActivity;
import com.briberel.duck.activity.Rc4Activity;
import com.briberel.duck.activity.ShixinListActivity;
import com.briberel.duck.databinding.DialogUnlockBinding;
import com.lorvavo.app.FirstActivity;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class DecodeClearBackClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DecodeClearBackClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind values are sparse, so a kind mistyped or added without a case opens the download
        // list instead of failing.
        switch (this.kind) {
            case 3:
                FirstActivity.appendDigit4_((DialogUnlockBinding) this.target, view);
                return;
            case 9:
                Base64Activity.onDecodeClick((Base64Activity) this.target, view);
                return;
            case 14:
                FloatTimeActivity.onBackClick((FloatTimeActivity) this.target, view);
                return;
            case 20:
                PhoneAttributionActivity.onClearClick((PhoneAttributionActivity) this.target, view);
                return;
            case 22:
                Rc4Activity.dispatchConvertClick((Rc4Activity) this.target, view);
                return;
            case 23:
                ShixinListActivity.navigateBackOnClick((ShixinListActivity) this.target, view);
                return;
            default:
                // 25: the Snackbar action after a download was queued opens the download list.
                Context context = view.getContext();
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
