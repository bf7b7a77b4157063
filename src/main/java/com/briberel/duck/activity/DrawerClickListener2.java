/*
 * Forwards a click inside a drawer pop-up to one of two static handlers, passing the popup, the
 * five text views captured at construction, and the clicked view. Selector 0 goes to the player
 * screen's proportion handler, and any other value goes to the video-parse screen's speed handler.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener2 implements View.OnClickListener {
    public final int selector;
    /**
     * Typed as the base DrawerPopupView and cast to the concrete popup class in onClick, so a
     * mismatched pair fails with ClassCastException on click.
     */
    public final DrawerPopupView popup;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerClickListener2(DrawerPopupView popup, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int selector) {
        this.selector = selector;
        this.popup = popup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                PlayerActivity.CustomDrawerPopupView1.selectProportionScale0((PlayerActivity.CustomDrawerPopupView1) popup, firstText, secondText, thirdText, fourthText, fifthText, view);
                return;
            default:
                VideoParseActivity.CustomDrawerPopupView.selectSpeed1_25x((VideoParseActivity.CustomDrawerPopupView) popup, firstText, secondText, thirdText, fourthText, fifthText, view);
        }
    }
}
