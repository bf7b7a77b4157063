/*
 * Forwards every Slider value change to one of two static handlers on PictureWaterActivity, chosen
 * by index. The slider, value and fromUser flag are passed on unchanged.
 */
package com.briberel.duck.activity;

import com.google.android.material.slider.Slider;

public final class PictureWaterSliderListener implements Slider.OnChangeListener {
 
    /**
     * Only 0 selects the first handler; any other index, negative included, selects the second.
     */
    public final int index;
    public final PictureWaterActivity activity;

 
    public PictureWaterSliderListener(PictureWaterActivity activity,int index) {
        this.index = index;
        this.activity = activity;
    }
 
 
 
    @Override
    public final void onValueChange(Slider slider,float value,boolean fromUser) {
        switch (index) {
            case 0:
                PictureWaterActivity.onWaterSliderMoved(activity,slider,value,fromUser);//调用对象的静态方法
                break;
            default:
                PictureWaterActivity.onWaterSliderChanged(activity,slider,value,fromUser);//调用对象的静态方法
                break;
        }
    }
}
