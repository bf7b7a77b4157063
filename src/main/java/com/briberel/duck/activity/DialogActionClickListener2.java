/*
 * A shared click listener whose action picks one of six branches, with first, second and data cast
 * per branch. Actions 0, 1, 2 and 4 dismiss the AlertDialog passed as second and then use the
 * HashMap in data. Action 0 queues an Aria download and shows a Snackbar; actions 1, 2 and 4 open
 * BrowserActivity with a string extra taken from the map. Action 3 and default delegate to static
 * helpers in HomeTwoAdapter and WebFragment. Because data is typed Serializable, both a HashMap
 * and a String pass through the constructor without a cast.
 */
package com.briberel.duck.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.BrowserActivity;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.databinding.ItemHomeTwoBinding;
import com.briberel.duck.fragment.PanTwoFragment;
import com.briberel.duck.fragment.PanTwoListenerHost;
import com.briberel.duck.fragment.WebFragment;
import com.lorvavo.utils.FileUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class DialogActionClickListener2 implements View.OnClickListener {
 
    public final Object first;
 
    public final Object second;
 
    /**
     * Holds a HashMap for actions 0 to 4 and a String for every other action.
     */
    public final Serializable data;
 
    /**
     * Any value outside 0 to 4 reaches the default WebFragment branch.
     */
    public final int action;
 
 
    public DialogActionClickListener2(Object first,Object second,Serializable data,int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.data = data;
    }
 
    @Override
    public final void onClick(View view) {
        switch (action) {
 
            // The map value under one decoded key is turned into text by String.valueOf. That text
            // is both the download URL and the extend field. A missing key yields the
            // four-character text "null", not a null reference.
            case 0: {
                AvatarTwoItemDialogHost avatarTwoActivity = (AvatarTwoItemDialogHost)first;//获取外部类
                AppCompatDialog dialog = (AlertDialog)second;//获取弹窗
                HashMap item = (HashMap)data;//获取头像数据
                //关闭弹窗
                dialog.dismiss();
                 AvatarTwoActivity activity = avatarTwoActivity.this$0;
                Aria.download(activity.context)
                        .load(String.valueOf(item.get(AvatarTwoItemDialogHost.decryptString("5a1e1f1a0d"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(item.get(AvatarTwoItemDialogHost.decryptString("5a1e1f1a0d"))))
                        .setFilePath(FileUtils.getExternalStoragePath() + AvatarTwoItemDialogHost.decryptString("01") + activity.getString(2131820599) + AvatarTwoItemDialogHost.decryptString("01c87c275b6c0caa64260e04004a") + new SimpleDateFormat(AvatarTwoItemDialogHost.decryptString("6602674202425c02")).format(new Date()) + AvatarTwoItemDialogHost.decryptString("005c1c0b"))
                        .create();
                // The Snackbar sits on the activity's binding root. Its action gets a
                // CopyAndDownloadClickDispatcher built with code 8 and the dialog host, not the
                // activity.
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),AvatarTwoItemDialogHost.decryptString("cb500756530e5c6d28476f3a565e316157025a6f1d7d4b0b"),Snackbar.LENGTH_LONG);
                snackbar.setAction(AvatarTwoItemDialogHost.decryptString("cb6e066a593c"),new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(8,avatarTwoActivity));
                snackbar.show();
            }
 
            break;
 
            // Dismisses the dialog, then opens BrowserActivity. The extra is the map value under
            // one decoded key, stored under another decoded key. It is started from this$0, an
            // activity, so no new-task flag is needed.
            case 1: {
                SgameImageItemDialogListener activity1 = (SgameImageItemDialogListener)first;//获取外部类
                
                AppCompatDialog dialog = (AlertDialog)second;//获取弹窗
                HashMap item = (HashMap)data;//获取数据
                //关闭弹窗
                dialog.dismiss();
                SgameImageActivity activity = activity1.this$0;
                activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                        .putExtra(SgameImageItemDialogListener.decryptString("514158"),String.valueOf(item.get(SgameImageItemDialogListener.decryptString("4d424c")))));
            }
 
            break;
 
            // Same pattern as action 1. The value and extra key come from the map through
            // WallpaperTwoRefreshCallback's decoded constants.
            case 2: {
                WallpaperTwoRefreshCallback activity = (WallpaperTwoRefreshCallback)first;//获取外部类
                AppCompatDialog dialog = (AlertDialog)second;//获取弹窗
                HashMap item = (HashMap)data;//获取数据
                //关闭弹窗
                dialog.dismiss();
                WallpaperTwoActivity activity1= activity.this$0;
                activity1.startActivity(new Intent(activity1.context, BrowserActivity.class)
                        .putExtra(WallpaperTwoRefreshCallback.decryptString("163821"),String.valueOf(item.get(WallpaperTwoRefreshCallback.decryptString("1438")))));
            }
 
            break;
 
            // No dialog is involved here: second is the item's layout binding. The adapter,
            // binding, map and clicked view go to toggleCardVisibility.
            case 3: {
                HomeTwoAdapter homeTwoAdapter = (HomeTwoAdapter)first;//获取Adapter对象
                ItemHomeTwoBinding itemHomeTwoBinding = (ItemHomeTwoBinding)second;//获取当前布局控件
                HashMap map = (HashMap)data;
                HomeTwoAdapter.toggleCardVisibility(homeTwoAdapter,itemHomeTwoBinding,map,view);//调用外部方法
            }
 
            break;
 
            // The extra is a decoded prefix followed by the map value. String.replace swaps every
            // occurrence of one decoded substring for another, not only the first.
            case 4: {
                PanTwoListenerHost panTwoFragment2 = (PanTwoListenerHost)first;//获取外部类
                AppCompatDialog dialog = (AlertDialog)second;//获取弹窗
                HashMap item = (HashMap)data;//获取数据
                //关闭弹窗
                dialog.dismiss();
                PanTwoFragment panTwoFragment = panTwoFragment2.this$0;
                panTwoFragment.startActivity(new Intent(panTwoFragment.context, 
                        BrowserActivity.class).putExtra(PanTwoListenerHost.decryptString("106079"),
                        PanTwoListenerHost.decryptString("0d7b6763642e72673f67673e246b696462776b7c272a6b65") + 
                        String.valueOf(item.get(PanTwoListenerHost.decryptString("106079")))
                        .replace(PanTwoListenerHost.decryptString("4a3b3b"),PanTwoListenerHost.decryptString("4a2b723e"))));
            }
 
            break;
 
            // Covers every action outside 0 to 4. Here data must be a String, and this branch does
            // not dismiss the dialog; it passes the dialog, text and view to copyLink.
            default: {
                WebFragment webFragment = (WebFragment)first;//获取外部类
                AlertDialog dialog = (AlertDialog)second;//获取弹窗
                String item = (String)data;//获取数据
                WebFragment.copyLink(webFragment,dialog,item,view);
            }
        }
    }
}
