/*
 * Holds a drawer popup and five text views, and on click passes them with the clicked view to a
 * static handler chosen by the type code. Type 0 casts the popup to
 * PlayerActivity.CustomDrawerPopupView and selects its speed handler. Any other value casts it to
 * VideoParseActivity.CustomDrawerPopupView1, a different class, and selects its match-parent scale
 * handler.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener2 implements View.OnClickListener {
    public final int type;
    public final DrawerPopupView popup;
    /**
     * Forwarded in constructor order, so the caller decides which option each view stands for.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    public DrawerPopupClickListener2(DrawerPopupView drawerPopupView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int type) {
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
                PlayerActivity.CustomDrawerPopupView.selectSpeed100((PlayerActivity.CustomDrawerPopupView) drawerPopupView, textView1, textView2, textView3, textView4, textView5, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleMatchParent((VideoParseActivity.CustomDrawerPopupView1) drawerPopupView, textView1, textView2, textView3, textView4, textView5, view);
                return;
        }
    }
}
