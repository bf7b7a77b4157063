package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.BuyerWelfareActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.JsonFormatActivity;
import com.briberel.duck.activity.RubbishActivity;
import com.briberel.duck.activity.SpecialTextActivity;
import com.lorvavo.app.FirstActivity;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class ToolButtonClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolButtonClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            case 2:
                // The launch screen's skip button: stop the countdown and open the main screen.
                FirstActivity.openMainActivity_((FirstActivity) this.target, view);
                return;
            case 6:
                BuyerWelfareActivity.callButton1Click((BuyerWelfareActivity) this.target, view);
                return;
            case 10:
                JsonFormatActivity.dispatchBackClick((JsonFormatActivity) this.target, view);
                return;
            case 20:
                RubbishActivity.dispatchPasteClick((RubbishActivity) this.target, view);
                return;
            case 21:
                SpecialTextActivity.dispatchCheckClicked((SpecialTextActivity) this.target, view);
                return;
            default:
                // 5, 14 and 27: the Snackbar action after a download was queued opens the
                // download list.
                Context context = view.getContext();
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
