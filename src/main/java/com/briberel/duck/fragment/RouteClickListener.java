/*
 * Shared click listener that uses kind to choose one of five screen actions. A kind of 0 runs
 * ThreeFragment's icon click, 1 opens a WwsqActivity category, and 2 handles XjListActivity
 * navigation. A kind of 3 opens an XjOneFragment category, and any other value handles
 * XjSearchActivity navigation.
 */
package com.briberel.duck.fragment;

import android.view.View;

import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjListActivity;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjSearchActivity;

public final class RouteClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast without a check in onClick, so its class must match the chosen kind or a
     * ClassCastException is thrown.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        if (kind == 0) {
            ThreeFragment.runIconClick((ThreeFragment) obj, view);
        } else if (kind == 1) {
            WwsqActivity.openCategory2((WwsqActivity) obj, view);
        } else if (kind == 2) {
            XjListActivity.onNavigationClick((XjListActivity) obj, view);
        } else if (kind == 3) {
            XjOneFragment.clickCategory4((XjOneFragment) obj, view);
        } else {
            XjSearchActivity.onNavigationClick((XjSearchActivity) obj, view);
        }
    }

    /**
     * Kind comes first and the target second; a kind outside 0 to 3 always takes the search-screen
     * branch.
     */
    public RouteClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
