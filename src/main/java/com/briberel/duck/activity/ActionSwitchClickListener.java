/*
 * One click listener serves several unrelated screens. The int action picks a branch in onClick,
 * and target and payload are cast to the types that branch expects. The branches copy text to the
 * clipboard, queue an Aria download and show a Snackbar, hand a parsed video URL to another app,
 * dismiss a dialog and open TaskActivity, or forward the click to a static helper. All fields are
 * final, so each instance is bound to one action. A target or payload of the wrong type for that
 * action throws ClassCastException on click.
 */
package com.briberel.duck.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.TaskActivity;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.briberel.music.activity.MusicActivity;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ActionSwitchClickListener implements View.OnClickListener {
 
    /**
     * The object the chosen branch acts on or takes its context from. Its type depends on action:
     * StringArrayCallback, ShortVideoCallback, VideoParseBrowserResultDialogOwner, AlertDialog,
     * MusicActivity or MultiItemTypeAdapter.
     */
    public final Object target;
 
    public final Object payload;//载荷类(包含传递给子对象的数据)
 
    /**
     * Values 0 to 4 select the explicit cases. Any other value, including a negative one, falls
     * through to the adapter item-click dispatch in default.
     */
    public final int action;
 
    public ActionSwitchClickListener(int action,Object target,Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
 
    @Override
    public final void onClick(View view) {
        switch (action) {
 
            // The payload text gets a decoded prefix and is passed through UrlEncoder.encode
            // before it becomes the primary clip. The same decoded string serves as both the
            // system service name and the clip label. The casts sit outside the try, so a wrong
            // type still throws.
            case 0: {
                StringArrayCallback callback = (StringArrayCallback)target;//获取外部类
                String str = (String)payload;
                try {
                    //复制到剪贴板
                    ((ClipboardManager) view.getContext().getSystemService(StringArrayCallback.decryptString("37404a565d42415c59")))
                            .setPrimaryClip(ClipData.newPlainText(StringArrayCallback.decryptString("37404a565d42415c59"),
                            UrlEncoder.encode(StringArrayCallback.decryptString("3c534f4b") + str)));
                    // The toast sits inside the same try, after setPrimaryClip, so it appears only
                    // when setting the clip did not throw.
                    Toast.makeText(callback.outer.this$0.context, StringArrayCallback.decryptString("b10e662722711f21573a205a"), Toast.LENGTH_SHORT).show();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
 
            break;
 
            // A decoded substring is removed from the payload string, and every occurrence goes. A
            // prefix is then added and the result is encoded into the download URL. The file path
            // joins the external storage path, an app string resource, a fixed segment, the
            // current time formatted by a decoded pattern, and a suffix. No try guards this
            // branch, so an exception reaches the click dispatcher.
            case 1: {
                ShortVideoCallback callback = (ShortVideoCallback)target;//获取外部类
                String str = (String)payload;
                ShortVideoPlaybackListener shortVideoActivity = callback.owner;
                Aria.download(shortVideoActivity.this$0.context)
                        .load(UrlEncoder.encode(ShortVideoCallback.decryptString("7c312d29") + str.replace(ShortVideoCallback.decryptString("48"), "")))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(ShortVideoCallback.decryptString("fc620c42661e"))
                        .setFilePath(FileUtils.getExternalStoragePath() + ShortVideoCallback.decryptString("3b") + shortVideoActivity.this$0.getString(2131820599) + ShortVideoCallback.decryptString("3bea620c42661e935412202c276f") + new SimpleDateFormat(ShortVideoCallback.decryptString("5c2d486d2d6d732d")).format(new Date()) + ShortVideoCallback.decryptString("3a6e3069"))//下载路径
                        .create();
                // The Snackbar is anchored on the root of this$0's binding. Its action button gets
                // a DecodeClearBackClickDispatcher built with code 25 and the callback, and that
                // class decides what the follow-up does.
                Snackbar snackbar = Snackbar.make(shortVideoActivity.this$0.binding.getRoot(),
                        ShortVideoCallback.decryptString("f17f28797c2173420768401579711e4e782d754032526424"), Snackbar.LENGTH_LONG);
                snackbar.setAction(ShortVideoCallback.decryptString("f14129457613"),
                        new com.google.android.material.search.DecodeClearBackClickDispatcher(25, callback));
                snackbar.show();
            }
 
            break;
 
            // Needs a VideoParseResult payload. If no installed app handles the fixed action and
            // MIME type, startActivity throws and the catch prints it and shows a short toast.
            case 2: {
                VideoParseBrowserResultDialogOwner browserActivity = (VideoParseBrowserResultDialogOwner)target;//获取外部类
                videoparser.VideoParseResult videoParseResult = (videoparser.VideoParseResult) payload;//数据接收
                try {
                    Intent intent = new Intent();
                    intent.setAction(VideoParseBrowserResultDialogOwner.decryptString("062b2e323922296e63233e352f3e7e6b2633392225645c3b2836"));
                    Uri content_url = Uri.parse(videoParseResult.getUrl());
                    // Both values are set in one call because calling setType after setData would
                    // clear the data URI.
                    intent.setDataAndType(content_url, VideoParseBrowserResultDialogOwner.decryptString("113b29252e6421"));
                    browserActivity.this$0.startActivity(intent);
                } catch(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), "Unable to open this video", Toast.LENGTH_SHORT).show();
                }
            }
 
            break;
 
            // The target must be an AlertDialog and the payload a Context. The dialog is dismissed
            // before TaskActivity starts. The payload Context both builds the explicit Intent and
            // starts it.
            case 3: {
                AppCompatDialog appCompatDialog = (AlertDialog)target;
                Context context = (Context)payload;
                appCompatDialog.dismiss();//关闭弹窗
                context.startActivity(new Intent(context, TaskActivity.class));
            }
 
            break;
 
            // Only casts and delegates: MusicActivity.onMusicAction receives the activity, the
            // bottom sheet from payload, and the clicked view.
            case 4: {
                 BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)payload;
 
                MusicActivity musicActivity = (MusicActivity)target;//static方法调用  参数转换
                MusicActivity.onMusicAction(musicActivity,bottomSheetDialog,view);//静态方法调用
            }
 
            break;
 
            // Reached for every action outside 0 to 4. Here target must be a MultiItemTypeAdapter
            // and payload a ViewHolder for dispatchItemClick.
            default: {
                ViewHolder viewHolder = (ViewHolder)payload;
                MultiItemTypeAdapter multiItemTypeAdapter = (MultiItemTypeAdapter)target;//static方法调用  参数转换
                MultiItemTypeAdapter.dispatchItemClick(multiItemTypeAdapter,viewHolder,view);//静态方法调用
            }
        }
    }
}
