/*
 * Passes a click in a drawer popup to the playback-speed helper of the activity that owns the
 * popup, along with all five option TextViews and the clicked view. Type 0 casts the popup to
 * PlayerActivity.CustomDrawerPopupView; every other value casts it to the VideoParseActivity
 * version. A type that does not match the popup's real class throws ClassCastException on click.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener implements View.OnClickListener {
    /**
     * The five option labels are passed to the helper unchanged, in constructor order.
     */
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public final TextView fifth;
    /**
     * Only 0 is treated on its own; every other value selects the VideoParseActivity helper.
     */
    public final int type;
    public final DrawerPopupView popup;

    public DrawerClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.type = i;
        this.popup = drawerPopupView;
        this.first = textView;
        this.second = textView2;
        this.third = textView3;
        this.fourth = textView4;
        this.fifth = textView5;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        DrawerPopupView drawerPopupView = this.popup;
        switch (i) {
            case 0:
                PlayerActivity.CustomDrawerPopupView.selectSpeed200((PlayerActivity.CustomDrawerPopupView) drawerPopupView, first, second, third, fourth, fifth, v);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView.selectSpeedNormal((VideoParseActivity.CustomDrawerPopupView) drawerPopupView, first, second, third, fourth, fifth, v);
                break;
        }
    }
}
