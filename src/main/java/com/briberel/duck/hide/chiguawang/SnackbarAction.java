/*
 * Single click listener shared by several screens: actionId picks the handler and target is cast
 * to the type that handler needs. A target of the wrong type therefore fails with
 * ClassCastException only when the view is clicked.
 */
package com.briberel.duck.hide.chiguawang;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvavo.app.DownActivity;
import com.briberel.duck.hide.wowoshequ.WwPlayerActivity;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;

public final class SnackbarAction implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SnackbarAction(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CgwSearchActivity.dispatchBackClick((CgwSearchActivity) this.target, view);
                return;
            case 1:
                WwPlayerActivity.dispatchViewClick((WwPlayerActivity) this.target, view);
                return;
            case 2:
                XjOneFragment.dispatchViewClick((XjOneFragment) this.target, view);
                return;
            default:
                // Any unlisted id treats target as a Context and opens DownActivity from it.
                Context context = (Context) this.target;
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
