/*
 * Routes a drawer popup click to one of two static handlers: index 0 calls selectSpeed075 on the
 * PlayerActivity popup, and any other index calls selectScaleOriginal on CustomDrawerPopupView1 of
 * VideoParseActivity.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupClickListener implements View.OnClickListener {

    /**
     * Set once. A popup that is not the subclass this value expects makes onClick fail with
     * ClassCastException.
     */
    public final int index;
    public final DrawerPopupView popup;
    /**
     * All five labels and the clicked view are handed through to the handler untouched and in
     * order.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerPopupClickListener(DrawerPopupView popup, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int index) {
        this.index = index;
        this.popup = popup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                PlayerActivity.CustomDrawerPopupView.selectSpeed075((PlayerActivity.CustomDrawerPopupView) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView1.selectScaleOriginal((VideoParseActivity.CustomDrawerPopupView1) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
                break;
        }
    }
}
