/*
 * Routes a click in one of two drawer popups to a static handler on that popup's class, passing
 * along the five text views the handler updates and the clicked view. Type 0 expects a
 * PlayerActivity.CustomDrawerPopupView1, and any other value expects a
 * VideoParseActivity.CustomDrawerPopupView1. A popup of the wrong class fails with a
 * ClassCastException on click.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerOptionClickListener implements View.OnClickListener {
    public final int type;
    public final DrawerPopupView popup;
    /**
     * The five views are forwarded in the order they were given, so callers must pass them in the
     * order the handler expects.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    public DrawerOptionClickListener(DrawerPopupView drawerPopupView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int type) {
        this.type = type;
        this.popup = drawerPopupView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        DrawerPopupView drawerPopupView = this.popup;
        switch (i) {
            case 0:
                // Calls the handler for the proportion-scale option, one of several options in
                // that popup.
                PlayerActivity.CustomDrawerPopupView1.selectProportionScale3((PlayerActivity.CustomDrawerPopupView1) drawerPopupView, textView1, textView2, textView3, textView4, textView5, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleDefault((VideoParseActivity.CustomDrawerPopupView1) drawerPopupView, textView1, textView2, textView3, textView4, textView5, view);
                return;
        }
    }
}
