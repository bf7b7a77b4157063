/*
 * Routes the save button's click, with the clicked view, to BuyerWelfareActivity.callButton2Click.
 * The target must be that activity.
 */
package listener;

import android.view.View;

import com.briberel.duck.activity.BuyerWelfareActivity;

/**
 * Click dispatcher (kind 10): the welfare screen's save button.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        BuyerWelfareActivity.callButton2Click((BuyerWelfareActivity) this.target, view);
    }
}
