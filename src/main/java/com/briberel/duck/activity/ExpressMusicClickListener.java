/*
 * A click listener that picks one of four behaviours by action, with first and second cast per
 * branch. Action 0 queues an Aria download of a URL built from a string and shows a Snackbar with
 * a follow-up action. Actions 1 and 2 forward the click to static helpers on HomeTwoAdapter and
 * OneFragment. Any other value shows a media item's title as a message in the music screen.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.briberel.duck.adapter.HomeTwoAdapter;
import com.briberel.duck.fragment.OneFragment;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.activity.MusicControllerCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ExpressMusicClickListener implements View.OnClickListener {
 
    /**
     * The owner object: a callback, adapter or fragment, depending on action.
     */
    public final Object first;
 
    /**
     * The value the branch acts on: a String, Chip, FragmentActivity or MediaMetadataCompat.
     */
    public final Object second;
 
    /**
     * Values 0, 1 and 2 select explicit cases; every other value, negatives included, goes to
     * default.
     */
    public final int action;
 
    public ExpressMusicClickListener(int action,Object first,Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }
 
 
    @Override
    public final void onClick(View view) {
        switch (action) {
 
            // One decoded substring is removed from the text everywhere, a decoded prefix is
            // added, and UrlEncoder.encode produces the download URL. Context, string resource and
            // root layout all come from stringArrayCallback.outer.this$0. The file path is storage
            // path, resource string, fixed segment, formatted current time and suffix.
            case 0: {
                String str = (String)second;//获取文本
                StringArrayCallback stringArrayCallback = (StringArrayCallback)first;//获取外部类
                ExpressThumbnailRequestHost expressActivity = stringArrayCallback.outer;
                Aria.download(expressActivity.this$0.context)
                        .load(UrlEncoder.encode(StringArrayCallback.decryptString("3c534f4b")+str.replace(StringArrayCallback.decryptString("08"),"")))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(StringArrayCallback.decryptString("bc006e20047c"))
                        .setFilePath(FileUtils.getExternalStoragePath() + StringArrayCallback.decryptString("7b") + expressActivity.this$0.getString(2131820599) + StringArrayCallback.decryptString("7b88006e20047cf13670424e450d") + new SimpleDateFormat(StringArrayCallback.decryptString("1c4f2a0f4f0f114f")).format(new Date()) + StringArrayCallback.decryptString("7a0c520b"))//下载路径
                        .create();
                Snackbar snackbar = Snackbar.make(expressActivity.this$0.binding.getRoot(),
                        StringArrayCallback.decryptString("b11d4a1b1e431120650a22771b137c2c1a4f172250300646"), Snackbar.LENGTH_LONG);
                // The follow-up action reuses CopyAndDownloadClickDispatcher with code 14. It is
                // handed the callback rather than the activity.
                snackbar.setAction(StringArrayCallback.decryptString("b1234b271471"),
                        new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(14, stringArrayCallback));
                snackbar.show();
            }
 
            break;
 
            // Casts and delegates: copyChipTextOnClick receives the adapter, the Chip taken from
            // second, and the clicked view.
            case 1: {
                Chip chip = (Chip)second;//textview控件
                HomeTwoAdapter homeTwoAdapter = (HomeTwoAdapter)first;//获取外部类
                HomeTwoAdapter.copyChipTextOnClick(homeTwoAdapter,chip,view);
            }
 
            break;
 
            // Second must be the hosting FragmentActivity. showThemePicker receives it together
            // with the fragment and the clicked view.
            case 2: {
                FragmentActivity fragmentActivity = (FragmentActivity)second;
                OneFragment oneFragment = (OneFragment)first;//获取外部类
                OneFragment.showThemePicker(oneFragment,fragmentActivity,view);//使用外部类方法
            }
 
            break;
 
            // Needs a MusicControllerCallback first and a MediaMetadataCompat second. A field of its
            // description is shown inside the activity's root CoordinatorLayout.
            default: {
                MediaMetadataCompat mediaMetadata = (MediaMetadataCompat)second;//数据接收
                MusicControllerCallback activity2 = (MusicControllerCallback)first;//获取外部类
                MusicActivity musicActivity = activity2.activity;//获取音乐播放类
                Context context = musicActivity.context;//获取上下文
                MediaDescriptionCompat mediaDesc = mediaMetadata.getDescription();//获取媒体描述
                CoordinatorLayout coordinatorLayout = musicActivity.binding.getRoot();//获取布局对象
                // String.valueOf turns a null title into the text "null", so the message call
                // always receives a non-null string.
                Utils.showLayoutMessage(context, String.valueOf(mediaDesc.getTitle()),coordinatorLayout);

            }
        }
    }
}
