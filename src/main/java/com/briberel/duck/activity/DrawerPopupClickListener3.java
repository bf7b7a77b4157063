/*
 * Relays a click inside a drawer popup to a static handler selected by action, passing the popup,
 * its five text views and the clicked view. Action 0 goes to
 * PlayerActivity.CustomDrawerPopupView1.selectProportionScale4 and any other value to
 * VideoParseActivity.CustomDrawerPopupView.selectSpeed2x, with the popup cast to the matching
 * inner type.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener3 implements View.OnClickListener {
    public final int action;
    public final DrawerPopupView popup;
    /**
     * The five text views are stored and passed on in constructor order. The handlers tell them
     * apart only by position, so callers must keep that order consistent.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerPopupClickListener3(final DrawerPopupView popup, final TextView firstText, final TextView secondText,
                                     final TextView thirdText, final TextView fourthText, final TextView fifthText,
                                     final int action) {
        this.action = action;
        this.popup = popup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> PlayerActivity.CustomDrawerPopupView1.selectProportionScale4(
                    (PlayerActivity.CustomDrawerPopupView1) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
            default -> VideoParseActivity.CustomDrawerPopupView.selectSpeed2x(
                    (VideoParseActivity.CustomDrawerPopupView) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
        }
    }
}
