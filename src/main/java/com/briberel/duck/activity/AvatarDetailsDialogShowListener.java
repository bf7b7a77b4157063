/*
 * Wires the three buttons of an AlertDialog once it is shown. Each button gets its own listener
 * carrying the same host, dialog and map, plus a distinct action code. The wiring happens in
 * onShow because AlertDialog creates its buttons only when shown; getButton returns null before
 * that, and setOnClickListener would then throw.
 */
package com.briberel.duck.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class AvatarDetailsDialogShowListener implements DialogInterface.OnShowListener {
 
    public final AlertDialog dialog;
 
    public final HashMap map;
 
    public final AvatarDetailsResponseCallback host;
 
    public AvatarDetailsDialogShowListener(AvatarDetailsResponseCallback host,AlertDialog dialog,HashMap map) {
        this.host = host;
        this.dialog = dialog;
        this.map = map;
    }
 
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        //获取弹窗按钮
        View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
         View button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
          View button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
          //设置点击事件
        button.setOnClickListener(new DialogButtonClickListener2(host,dialog,map,0));
        button2.setOnClickListener(new ResultActionListener(host,dialog,map,2));
        button3.setOnClickListener(new ActionClickListener2(host,dialog,map,1));
        
    }
}
