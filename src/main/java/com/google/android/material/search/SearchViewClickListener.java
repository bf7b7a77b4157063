/*
 * Routes click events for many screens through one listener type, keyed by the classId fixed at
 * construction. Each case casts receiver to the type it expects. Most cases then call a static
 * handler with that object and the clicked view. Others reach an activity through a holder's
 * fields and start an activity from it. Instances share no state, so the id and receiver passed to
 * the constructor fully determine what a click does.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.FirstActivitySkipClickHost;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.MyCollectionActivity;
import com.briberel.duck.activity.AbbreviationActivity;
import com.briberel.duck.activity.AtlasParseActivity;
import com.briberel.duck.activity.AtlasParseResponseCallback;
import com.briberel.duck.activity.BuyerWelfareActivity;
import com.briberel.duck.activity.DebugActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.DrawActivity;
import com.briberel.duck.activity.ExpressActivity;
import com.briberel.duck.activity.ExpressCallback;
import com.briberel.duck.activity.JsonFormatActivity;
import com.briberel.duck.activity.LanzouUrlActivity;
import com.briberel.duck.activity.MiniEnglishActivity;
import com.briberel.duck.activity.MovieDetailsActivity;
import com.briberel.duck.activity.MusicDownloadCallback;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.activity.PictureHideActivity;
import com.briberel.duck.activity.PictureTextActivity;
import com.briberel.duck.activity.PictureUrlActivity;
import com.briberel.duck.activity.PlacardActivity;
import com.briberel.duck.activity.RandomBeautiesActivity;
import com.briberel.duck.activity.RubbishActivity;
import com.briberel.duck.activity.SpecialTextActivity;
import com.briberel.duck.activity.TaskActivity;
import com.briberel.duck.activity.TranslationActivity;
import com.briberel.duck.activity.VideoParseActivity;
import com.briberel.duck.activity.VideoParseBrowserActivity;
import com.briberel.duck.activity.WallpaperTwoActivity;
import com.briberel.duck.activity.WallpaperTwoFirstPageCallback;
import com.briberel.duck.activity.WechatCoverActivity;
import com.briberel.duck.fragment.FourFragment;

public final class SearchViewClickListener implements View.OnClickListener {
    /**
     * Picks the case in onClick. Values 0 to 28 have their own branch, and every other value goes
     * to the default FourFragment branch.
     */
    public final int classId;
    /**
     * Must be of the type the selected case casts to. Otherwise the click throws
     * ClassCastException.
     */
    public final Object receiver;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((SearchView) this.receiver).hide();
                return;
            case 1:
                FirstActivity.openMainActivity((FirstActivity) this.receiver, view);
                return;
            case 2:
                // The receiver is a holder whose activity field is the FirstActivity to act on.
                FirstActivity firstActivity = ((FirstActivitySkipClickHost) this.receiver).activity;
                // The activity's timer is cancelled before MainActivity is started, so both the
                // timer and this click do not go on to act.
                FirstActivity.getTimer(firstActivity).cancel();
                firstActivity.startActivity(new Intent(firstActivity.context, MainActivity.class));
                return;
            case 3:
                MyCollectionActivity.onCollectionClick((MyCollectionActivity) this.receiver, view);
                return;
            case 4:
                AbbreviationActivity.navigateBack((AbbreviationActivity) this.receiver, view);
                return;
            case 5:
                // Only the callback's activity field is used, to open DownActivity from that
                // activity's context.
                AtlasParseActivity atlasParseActivity = ((AtlasParseResponseCallback) this.receiver).activity;
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, DownActivity.class));
                return;
            case 6:
                BuyerWelfareActivity.invokeGetImage((BuyerWelfareActivity) this.receiver, view);
                return;
            case 7:
                DebugActivity.onDebugClick((DebugActivity) this.receiver, view);
                return;
            case 8:
                DrawActivity.goBack((DrawActivity) this.receiver, view);
                return;
            case 9:
                // The activity is reached two steps away, through the callback's owner, then that
                // owner's activity.
                ExpressActivity expressActivity = ((ExpressCallback) this.receiver).owner.activity;
                expressActivity.startActivity(new Intent(expressActivity.context, DownActivity.class));
                return;
            case 10:
                JsonFormatActivity.onBackClick((JsonFormatActivity) this.receiver, view);
                return;
            case 11:
                LanzouUrlActivity.onLanzouClick((LanzouUrlActivity) this.receiver, view);
                return;
            case 12:
                MiniEnglishActivity.onConvertClick((MiniEnglishActivity) this.receiver, view);
                return;
            case 13:
                MovieDetailsActivity.invokeBackClick((MovieDetailsActivity) this.receiver, view);
                return;
            case 14:
                // As in case 9, the activity comes through owner.activity, here to open
                // DownActivity from the music search screen.
                MusicSearchActivity musicSearchActivity = ((MusicDownloadCallback) this.receiver).owner.activity;
                musicSearchActivity.startActivity(new Intent(musicSearchActivity.context, DownActivity.class));
                return;
            case 15:
                PictureHideActivity.onHideClick((PictureHideActivity) this.receiver, view);
                return;
            case 16:
                PictureTextActivity.onTextClick((PictureTextActivity) this.receiver, view);
                return;
            case 17:
                PictureUrlActivity.copyResultToClipboard((PictureUrlActivity) this.receiver, view);
                return;
            case 18:
                PlacardActivity.onGenerateClicked((PlacardActivity) this.receiver, view);
                return;
            case 19:
                RandomBeautiesActivity.startDownload((RandomBeautiesActivity) this.receiver, view);
                return;
            case 20:
                RubbishActivity.handlePasteClick((RubbishActivity) this.receiver, view);
                return;
            case 21:
                SpecialTextActivity.onClearClicked((SpecialTextActivity) this.receiver, view);
                return;
            case 22:
                TaskActivity.confirmUninstall((TaskActivity) this.receiver, view);
                return;
            case 23:
                TranslationActivity.onTranslateClick((TranslationActivity) this.receiver, view);
                return;
            case 24:
                VideoParseActivity.showSpeedDrawer((VideoParseActivity) this.receiver, view);
                return;
            case 25:
                VideoParseBrowserActivity.onBrowserClick((VideoParseBrowserActivity) this.receiver, view);
                return;
            case 26:
                WallpaperTwoActivity.onNavigationClick((WallpaperTwoActivity) this.receiver, view);
                return;
            case 27:
                WallpaperTwoActivity wallpaperTwoActivity = ((WallpaperTwoFirstPageCallback) this.receiver).activity;
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, DownActivity.class));
                return;
            case 28:
                WechatCoverActivity.onSaveClick((WechatCoverActivity) this.receiver, view);
                return;
            default:
                // Reached for classId 29 and any id outside 0 to 28, so the receiver must then be
                // a FourFragment.
                FourFragment.showLockDialog((FourFragment) this.receiver, view);
                return;
        }
    }

    /**
     * The id comes first, then the receiver, matching ActivityClickListener.
     */
    public SearchViewClickListener(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }
}
