/*
 * On click, dismisses the dialog and queues an Aria download of a sticker URL. The URL is a
 * decoded prefix followed by a map value. It then shows a Snackbar with a follow-up action. The
 * drawable in the held view decides the file suffix: a GifDrawable gets one suffix, anything else
 * another. URL, extend field, folder and timestamp are built the same way in both branches. The
 * owner's this$0 supplies the context, the string resource and the Snackbar root.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.lorvavo.app.MenuClickListener;
import com.lorvavo.utils.FileUtils;
import com.yalantis.ucrop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class StickerSearchDownloadClickListener implements View.OnClickListener {
 
    public final AlertDialog dialog;
 
    /**
     * The dialog's layout, not the clicked view. It must contain a view with R.id.image, because
     * that view's drawable is read on every click.
     */
    public final View view;
 
    /**
     * String concatenation with map.get means a missing key appends the text "null" to the URL
     * prefix rather than throwing.
     */
    public final HashMap map;
 
    public final StickerSearchDownloadCallback owner;
 
    public StickerSearchDownloadClickListener(View view,AlertDialog dialog,StickerSearchDownloadCallback owner,HashMap map) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
        this.map = map;
    }
 
    /**
     * The clicked view v is never used; the GIF test reads the image inside the stored view.
     */
    @Override
    public final void onClick(View v) {
        //关闭对话框
        dialog.dismiss();
        //判断是否是gif图片
        if (((AppCompatImageView) view.findViewById(R.id.image)).getDrawable() instanceof GifDrawable){
            //执行下载操作
            Aria.download(owner.this$0.context)
            .load(StickerSearchDownloadCallback.decryptString("76485450571d415412505852561f1e525447471819585616") +map.get(StickerSearchDownloadCallback.decryptString("6e454148")))
                .ignoreCheckPermissions()
            .ignoreFilePathOccupy()
            .setExtendField(StickerSearchDownloadCallback.decryptString("76485450571d415412505852561f1e525447471819585616") +map.get(StickerSearchDownloadCallback.decryptString("6e454148")))
            .setFilePath(FileUtils.getExternalStoragePath() + StickerSearchDownloadCallback.decryptString("31") + owner.this$0.getString(2131820599) + StickerSearchDownloadCallback.decryptString("319e2a710d3a5afc32705852561c") + new SimpleDateFormat(StickerSearchDownloadCallback.decryptString("5654311454140a54")).format(new Date()) + StickerSearchDownloadCallback.decryptString("301d5a5b"))
            .create();
        } else {
                    //执行下载操作
            Aria.download(owner.this$0.context)
            .load(StickerSearchDownloadCallback.decryptString("76485450571d415412505852561f1e525447471819585616") +map.get(StickerSearchDownloadCallback.decryptString("6e454148")))
                .ignoreCheckPermissions()
            .ignoreFilePathOccupy()
            .setExtendField(StickerSearchDownloadCallback.decryptString("76485450571d415412505852561f1e525447471819585616") +map.get(StickerSearchDownloadCallback.decryptString("6e454148")))
            .setFilePath(FileUtils.getExternalStoragePath() + StickerSearchDownloadCallback.decryptString("31") + owner.this$0.getString(2131820599) + StickerSearchDownloadCallback.decryptString("319e2a710d3a5afc32705852561c") + new SimpleDateFormat(StickerSearchDownloadCallback.decryptString("5654311454140a54")).format(new Date()) + StickerSearchDownloadCallback.decryptString("300a4a5d"))
            .create();
        }
        
                //提示消息
        Snackbar snackbar = Snackbar.make(owner.this$0.binding.getRoot(),StickerSearchDownloadCallback.decryptString("fb06510005580a3b7e11396c0008673701540c394b2b1d5d"),Snackbar.LENGTH_LONG);
            // The action button gets a MenuClickListener built with code 28 and the owner, and
            // that class decides what the follow-up does.
            snackbar.setAction(StickerSearchDownloadCallback.decryptString("fb38503c0f6a"),new MenuClickListener(28,owner));
            snackbar.show();
        
    }
}
