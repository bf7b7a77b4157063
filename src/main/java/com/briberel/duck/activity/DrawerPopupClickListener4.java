/*
 * Forwards a click inside a drawer popup to one of two static option handlers, chosen by the id
 * fixed at construction, and passes along the five text views captured when the listener was
 * built.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener4 implements View.OnClickListener {
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final DrawerPopupView popupView;
    public final TextView textView5;
    /**
     * Selector value: 0 picks the player popup handler, and every other value picks the
     * video-parse popup handler.
     */
    public final int id;

    public DrawerPopupClickListener4(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.id = i;
        this.popupView = drawerPopupView;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        DrawerPopupView drawerPopupView = this.popupView;
        // The popup is downcast to the popup type of the chosen handler, so an id that does not
        // match the popup passed in throws ClassCastException only when clicked. The text views
        // reach the handler in constructor order.
        switch (i) {
            case 0:
                PlayerActivity.CustomDrawerPopupView1.onPlayerOptionClick((PlayerActivity.CustomDrawerPopupView1) drawerPopupView, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView1.onParseOptionClick((VideoParseActivity.CustomDrawerPopupView1) drawerPopupView, this.textView1, this.textView2, this.textView3, this.textView4, this.textView5, view);
                return;
        }
    }
}
