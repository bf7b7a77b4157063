/*
 * Maps an action code to one screen's navigation click handling, so a single listener class serves
 * many activities and two fragments. Most codes cast the target and call that screen's static
 * onNavigationClick with the clicked view. Codes 22 and 26 instead start DownActivity from the
 * owning screen, 22 with a shared-element transition anchored on the clicked view. Any code
 * outside 0 to 28 goes to the web fragment handler.
 */
package com.lorvavo.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.AvatarActivity;
import com.briberel.duck.activity.BilibiliCoverActivity;
import com.briberel.duck.activity.BuyerWelfareActivity;
import com.briberel.duck.activity.DayReadActivity;
import com.briberel.duck.activity.DictionaryActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.LrcSearchActivity;
import com.briberel.duck.activity.MiniEnglishActivity;
import com.briberel.duck.activity.NewsActivity;
import com.briberel.duck.activity.PictureClarityActivity;
import com.briberel.duck.activity.PictureColorActivity;
import com.briberel.duck.activity.PictureGreyActivity;
import com.briberel.duck.activity.PictureNineActivity;
import com.briberel.duck.activity.PictureUrlActivity;
import com.briberel.duck.activity.PlacardActivity;
import com.briberel.duck.activity.QqBindActivity;
import com.briberel.duck.activity.RandomBeautiesActivity;
import com.briberel.duck.activity.SearchPictureActivity;
import com.briberel.duck.activity.SgameImageActivity;
import com.briberel.duck.activity.SgameQueryActivity;
import com.briberel.duck.activity.ShortVideoActivity;
import com.briberel.duck.activity.ShortVideoPlaybackListener;
import com.briberel.duck.activity.ShortVideoCallback;
import com.briberel.duck.activity.SpecialTextActivity;
import com.briberel.duck.activity.VideoParseActivity;
import com.briberel.duck.activity.VideoParseBrowserActivity;
import com.briberel.duck.activity.WallpaperSearchActivity;
import com.briberel.duck.activity.WallpaperSearchItemActionOwner;
import com.briberel.duck.activity.WechatCoverActivity;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.WebFragment;

/** Click listener that dispatches to one of several screens' handlers selected by {@link #action}. */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, it decides both the handler and the type the target must have.
     */
    public final int action;
    /**
     * Cast only when clicked, so a mismatch with the action code fails at click time with
     * ClassCastException.
     */
    public final Object target;

    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Codes run from 0 to 28 without gaps. A new screen needs its own case before default,
        // because default catches every other value.
        switch (this.action) {
            case 0:
                // Codes 0 to 2 use screens from this package; the rest up to 28 come from the
                // imported activity and fragment packages.
                FirstActivity.onNavigationClick((FirstActivity) this.target, v);
                return;
            case 1:
                SearchActivity.onNavigationClick((SearchActivity) this.target, v);
                return;
            case 2:
                TaskActivity.onNavigationClick((TaskActivity) this.target, v);
                return;
            case 3:
                AvatarActivity.onNavigationClick((AvatarActivity) this.target, v);
                return;
            case 4:
                BilibiliCoverActivity.onNavigationClick((BilibiliCoverActivity) this.target, v);
                return;
            case 5:
                BuyerWelfareActivity.onNavigationClick((BuyerWelfareActivity) this.target, v);
                return;
            case 6:
                DayReadActivity.onNavigationClick((DayReadActivity) this.target, v);
                return;
            case 7:
                DictionaryActivity.onNavigationClick((DictionaryActivity) this.target, v);
                return;
            case 8:
                LrcSearchActivity.onNavigationClick((LrcSearchActivity) this.target, v);
                return;
            case 9:
                MiniEnglishActivity.onNavigationClick((MiniEnglishActivity) this.target, v);
                return;
            case 10:
                NewsActivity.onNavigationClick((NewsActivity) this.target, v);
                return;
            case 11:
                PictureClarityActivity.onNavigationClick((PictureClarityActivity) this.target, v);
                return;
            case 12:
                PictureColorActivity.onNavigationClick((PictureColorActivity) this.target, v);
                return;
            case 13:
                PictureGreyActivity.onNavigationClick((PictureGreyActivity) this.target, v);
                return;
            case 14:
                PictureNineActivity.onNavigationClick((PictureNineActivity) this.target, v);
                return;
            case 15:
                PictureUrlActivity.onNavigationClick((PictureUrlActivity) this.target, v);
                return;
            case 16:
                PlacardActivity.onNavigationClick((PlacardActivity) this.target, v);
                return;
            case 17:
                QqBindActivity.onNavigationClick((QqBindActivity) this.target, v);
                return;
            case 18:
                RandomBeautiesActivity.onNavigationClick((RandomBeautiesActivity) this.target, v);
                return;
            case 19:
                SearchPictureActivity.onNavigationClick((SearchPictureActivity) this.target, v);
                return;
            case 20:
                SgameImageActivity.onNavigationClick((SgameImageActivity) this.target, v);
                return;
            case 21:
                SgameQueryActivity.onNavigationClick((SgameQueryActivity) this.target, v);
                return;
            case 22: {
                // The target here is a ShortVideoCallback, and the activity is reached through its
                // owner's this$0, not through the target itself.
                ShortVideoPlaybackListener videoCallback = ((ShortVideoCallback) this.target).owner;
                // This call's result is passed to startActivity below.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) videoCallback.this$0.context, v,
                        ShortVideoCallback.stringDecrypt("330d1804161116160d0a"));
                ShortVideoActivity activity = videoCallback.this$0;
                // The Intent is built with the activity's stored context field rather than the
                // activity reference itself.
                Context context = activity.context;
                activity.startActivity(new Intent(context, DownActivity.class), options.toBundle());
                return;
            }
            case 23:
                SpecialTextActivity.onNavigationClick((SpecialTextActivity) this.target, v);
                return;
            case 24:
                VideoParseActivity.onNavigationClick((VideoParseActivity) this.target, v);
                return;
            case 25:
                VideoParseBrowserActivity.onNavigationClick((VideoParseBrowserActivity) this.target, v);
                return;
            case 26: {
                // The target is a WallpaperSearchItemActionOwner, and the search activity is
                // reached through its this$0.
                WallpaperSearchItemActionOwner wallpaperCallback = (WallpaperSearchItemActionOwner) this.target;
                WallpaperSearchActivity activity = wallpaperCallback.this$0;
                Context context = activity.context;
                // Like code 22 but without options, so DownActivity opens with the default window
                // transition.
                activity.startActivity(new Intent(context, DownActivity.class));
                return;
            }
            case 27:
                WechatCoverActivity.onNavigationClick((WechatCoverActivity) this.target, v);
                return;
            case 28:
                // Fragments go through the same listener, and for this code the target is the
                // fragment itself, not its activity.
                FourFragment.onNavigationClick((FourFragment) this.target, v);
                return;
            default:
                // Expects a WebFragment target; any unassigned code ends here and fails the cast
                // if the target is of another type.
                WebFragment.onNavigationClick((WebFragment) this.target, v);
                return;
        }
    }
}
