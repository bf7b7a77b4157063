/*
 * Drawer popup click listener: index 0 calls selectSpeed150 on the PlayerActivity popup, and any
 * other index calls selectSpeed0_75x on VideoParseActivity's CustomDrawerPopupView, not on
 * CustomDrawerPopupView1 as its sibling listeners do.
 */
package com.briberel.duck.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerPopupSecondClickListener implements View.OnClickListener {

    /**
     * Decides which popup type the cast in onClick expects; a mismatch throws ClassCastException
     * on click.
     */
    public final int index;
    public final DrawerPopupView popup;
    /**
     * The five text views are forwarded as is, together with the clicked view, to whichever
     * handler runs.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerPopupSecondClickListener(DrawerPopupView popup, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int index) {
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
                PlayerActivity.CustomDrawerPopupView.selectSpeed150((PlayerActivity.CustomDrawerPopupView) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView.selectSpeed0_75x((VideoParseActivity.CustomDrawerPopupView) popup, firstText, secondText, thirdText, fourthText, fifthText, v);
                break;
        }
    }
}
