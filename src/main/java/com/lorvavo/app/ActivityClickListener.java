/*
 * Routes a click to one of many screen handlers, chosen by an integer mode that is fixed at
 * construction together with the object it acts on. onClick switches on mode, casts target to the
 * type that case expects, and hands it and the clicked view to that type's static handler. Cases
 * 3, 19 and 23 instead open DownActivity from the activity held in the holder's this$0 field. Mode
 * and target must be paired correctly by whoever creates the listener, because a mismatched target
 * only fails, with ClassCastException, when the click arrives.
 */
package com.lorvavo.app;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.briberel.duck.activity.AppManagerActivity;
import com.briberel.duck.activity.AppSearchActivity;
import com.briberel.duck.activity.AppSearchDetailDialogHost;
import com.briberel.duck.activity.CameraWallActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.FloatTimeActivity;
import com.briberel.duck.activity.HistoryActivity;
import com.briberel.duck.activity.IdiomActivity;
import com.briberel.duck.activity.LedActivity;
import com.briberel.duck.activity.LrcSearchActivity;
import com.briberel.duck.activity.LuckyWheelActivity;
import com.briberel.duck.activity.PictureBingActivity;
import com.briberel.duck.activity.PictureClarityActivity;
import com.briberel.duck.activity.PictureGreyActivity;
import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.PictureUrlActivity;
import com.briberel.duck.activity.RandomActivity;
import com.briberel.duck.activity.Rc4Activity;
import com.briberel.duck.activity.SearchToolActivity;
import com.briberel.duck.activity.SgameImageActivity;
import com.briberel.duck.activity.SgameImageItemDialogListener;
import com.briberel.duck.activity.ShixinVideoActivity;
import com.briberel.duck.activity.TimeActivity;
import com.briberel.duck.activity.TranslationActivity;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WallpaperTwoRefreshCallback;
import com.briberel.duck.activity.WordBoardActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.activity.MovieSearchActivity;
import com.briberel.music.activity.MusicControllerCallback;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick: values 0 to 26 map to named cases, and anything else falls to
     * the default branch.
     */
    public final int mode;
    /**
     * Held as Object so one listener class serves every screen; its real type depends on mode, for
     * example mode 8 requires a LedActivity and mode 25 a WwsqActivity.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Each handler case passes on the same view it received, so the static handler can inspect
        // or use the widget that was clicked.
        switch (mode) {
            case 0:
                BrowserActivity.showSwitchLayout((BrowserActivity) target,view);
                break;
            case 1:
                TaskActivity.onDownloadClick((TaskActivity) target,view);
                break;
            case 2:
                AppManagerActivity.onNavigationClick((AppManagerActivity) target,view);
                break;
            case 3:
                // Here target is a holder object, not the activity itself; the activity is read
                // from its this$0 field, and its context field is used to build the Intent.
                AppSearchDetailDialogHost owner3 = (AppSearchDetailDialogHost) target;
                AppSearchActivity activity3 = owner3.this$0;
                //跳转下载管理页面
                activity3.startActivity(new Intent(activity3.context, DownActivity.class));
                break;
            case 4:
                CameraWallActivity.invokeOnBack((CameraWallActivity) target,view);
                break;
            case 5:
                FloatTimeActivity.onStartClick((FloatTimeActivity) target,view);
                break;
            case 6:
                HistoryActivity.onBackClick((HistoryActivity) target,view);
                break;
            case 7:
                IdiomActivity.searchIdiom((IdiomActivity) target,view);
                break;
            case 8:
                LedActivity.onShowClick((LedActivity) target,view);
                break;
            case 9:
                LrcSearchActivity.onBackClick((LrcSearchActivity) target,view);
                break;
            case 10:
                LuckyWheelActivity.onSpinClick((LuckyWheelActivity) target,view);
                break;
            case 11:
                PictureBingActivity.onToolbarNavigationClick((PictureBingActivity) target,view);
                break;
            case 12:
                PictureClarityActivity.handleClick((PictureClarityActivity) target,view);
                break;
            case 13:
                PictureGreyActivity.handleClick((PictureGreyActivity) target,view);
                break;
            case 14:
                PictureHideActivity.handleClick((PictureHideActivity) target,view);
                break;
            case 15:
                PictureUrlActivity.onBackClicked((PictureUrlActivity) target,view);
                break;
            case 16:
                RandomActivity.generateRandomNumbers((RandomActivity) target,view);
                break;
            case 17:
                Rc4Activity.handleCopyClick((Rc4Activity) target,view);
                break;
            case 18:
                SearchToolActivity.handleNavigationClick((SearchToolActivity) target,view);
                break;
            case 19:
                // Same launch logic as mode 3, differing only in the holder type that target must
                // be cast to.
                SgameImageItemDialogListener owner19 = (SgameImageItemDialogListener) target;
                SgameImageActivity activity19 = owner19.this$0;
                //跳转下载管理页面
                activity19.startActivity(new Intent(activity19.context, DownActivity.class));
                break;
            case 20:
                ShixinVideoActivity.handleClick((ShixinVideoActivity) target,view);
                break;
            case 21:
                TimeActivity.increaseTextSize((TimeActivity) target,view);
                break;
            case 22:
                TranslationActivity.handleClick((TranslationActivity) target,view);
                break;
            case 23:
                WallpaperTwoRefreshCallback owner23 = (WallpaperTwoRefreshCallback) target;
                // Third holder type that leads to the same DownActivity launch as modes 3 and 19.
                WallpaperTwoActivity activity23 = owner23.this$0;
                //跳转下载管理页面
                activity23.startActivity(new Intent(activity23.context, DownActivity.class));
                break;
            case 24:
                WordBoardActivity.onShowClick((WordBoardActivity) target,view);
                break;
            case 25:
                WwsqActivity.openCategory5((WwsqActivity) target,view);
                break;
            case 26:
                MovieSearchActivity.handleClick((MovieSearchActivity) target,view);
                break;
            // Any mode outside 0 to 26, including negative values, lands here and needs a
            // MusicControllerCallback target. The toast text is decoded each time the click happens.
            default:
                MusicControllerCallback owner2 = (MusicControllerCallback) target;
                Toast.makeText(owner2.this$0.context, MusicControllerCallback.decryptString("dd6b0d617d344c5b326f6a3f535e37"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores both values without checking them; whether mode and target match is only tested by
     * the cast inside onClick.
     */
    public ActivityClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
