/*
 * Routes a view click to one of many screen handlers. The kind given at construction picks a
 * static handler, and the Object target is cast to the type that handler needs and passed on with
 * the clicked view. Both fields are final, so one instance always serves the same handler. Most
 * kinds only forward the click. Kind 0 acts on a sheet dialog directly, and kind 6 starts an
 * activity itself.
 */
package com.google.android.material.sidesheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhpan.bannerview.BaseViewHolder;

import com.lorvavo.app.AppDetailsActivity;
import com.lorvavo.app.LanzouActivity;
import com.lorvavo.app.SearchActivity;
import com.lorvavo.app.ShortVideoActivity;
import com.briberel.duck.activity.AvatarDetailsActivity;
import com.briberel.duck.activity.AvatarDetailsResponseCallback;
import com.briberel.duck.activity.AvatarTwoActivity;
import com.briberel.duck.activity.BilibiliCoverActivity;
import com.briberel.duck.activity.CameraWallActivity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.FloatTimeActivity;
import com.briberel.duck.activity.FontSizeActivity;
import com.briberel.duck.activity.IptvActivity;
import com.briberel.duck.activity.LanzouUrlActivity;
import com.briberel.duck.activity.LengthActivity;
import com.briberel.duck.activity.LrcSearchActivity;
import com.briberel.duck.activity.MovieSearchActivity;
import com.briberel.duck.activity.PictureWaterActivity;
import com.briberel.duck.activity.RelationActivity;
import com.briberel.duck.activity.SgameInfoActivity;
import com.briberel.duck.activity.TimeActivity;
import com.briberel.duck.adapter.BannerAdapter;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.TwoFragment;
import com.briberel.duck.fragment.WebFragment;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjCategoryActivity;
import com.briberel.music.activity.MusicActivity;

// Click listener whose kind selects which target handles the click.
public final class MultiScreenClickDispatcher implements View.OnClickListener {
  /**
   * Fixed at construction and read by the switch on every click, so an instance never changes its
   * handler.
   */
  public final int kind;
  /**
   * Held as Object so one class can carry any screen. Its real type is checked only by the cast in
   * the chosen case; for example, kind 2 needs a LanzouActivity and anything else throws
   * ClassCastException on click.
   */
  public final Object target;

  /**
   * The kind and target must match the table in onClick. Nothing is checked here, so a wrong pair
   * fails only on the first click.
   */
  public MultiScreenClickDispatcher(int kind, Object target) {
    // Any int is accepted, and so is a null target. A cast of null succeeds, so the handler then
    // receives null, and kind 0 reads fields of it directly, which throws NullPointerException.
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0 to 26 are listed. Anything else, including negative numbers, falls to the default
    // and needs a MusicActivity target.
    switch (kind) {
      case 0: {
        // Touch outside a sheet dialog: cancels it when cancelable and showing (the dialog's own
        // canceled-on-touch-outside check is private to the library).
        SheetDialog<?> sheetDialog = (SheetDialog<?>) target;
        // Both checks must pass: a non-cancelable dialog ignores the outside touch, and a dialog
        // that is no longer showing is left alone.
        if (sheetDialog.cancelable && sheetDialog.isShowing()) {
          sheetDialog.cancel();
        }
        break;
      }
      case 1:
        // Kinds 1 and 5 both take an AppDetailsActivity but call different handlers (show the
        // download dialog versus retry the load), so one screen can own two dispatchers with the
        // same target.
        AppDetailsActivity.showDownloadDialog((AppDetailsActivity) target, view);
        break;
      case 2:
        LanzouActivity.handleClick((LanzouActivity) target, view);
        break;
      case 3:
        SearchActivity.hideSwitchPanelFromClick((SearchActivity) target, view);
        break;
      case 4:
        ShortVideoActivity.onBackClick((ShortVideoActivity) target, view);
        break;
      case 5:
        // Same target type as kind 1; only the kind number tells the two apart.
        AppDetailsActivity.retryLoad((AppDetailsActivity) target,
            view);
        break;
      case 6: {
        AvatarDetailsResponseCallback callback = (AvatarDetailsResponseCallback) target;
        AvatarDetailsActivity activity = callback.this$0;
        Context context = activity.context;
        // The clicked view is ignored. The outer activity's context opens the download screen.
        activity.startActivity(new Intent(context, DownActivity.class));
        break;
      }
      case 7:
        AvatarTwoActivity.onBackClick((AvatarTwoActivity) target, view);
        break;
      case 8:
        BilibiliCoverActivity.handleBackClick((BilibiliCoverActivity) target, view);
        break;
      case 9:
        // Only forwards the click; any permission request and its result handling stay inside
        // CameraWallActivity.
        CameraWallActivity.invokeRequestPermission((CameraWallActivity) target, view);
        break;
      case 10:
        FloatTimeActivity.onStopClick((FloatTimeActivity) target, view);
        break;
      case 11:
        FontSizeActivity.onApplyClick((FontSizeActivity) target, view);
        break;
      case 12:
        IptvActivity.onToolbarNavigate((IptvActivity) target, view);
        break;
      case 13:
        LanzouUrlActivity.handleClick((LanzouUrlActivity) target, view);
        break;
      case 14:
        LengthActivity.handleClick((LengthActivity) target, view);
        break;
      case 15:
        LrcSearchActivity.onClearClick((LrcSearchActivity) target, view);
        break;
      case 16:
        MovieSearchActivity.invokeSearchClick((MovieSearchActivity) target, view);
        break;
      case 17:
        PictureWaterActivity.onSaveClicked((PictureWaterActivity) target, view);
        break;
      case 18:
        RelationActivity.handleClick((RelationActivity) target, view);
        break;
      case 19:
        SgameInfoActivity.onNavigationClick((SgameInfoActivity) target, view);
        break;
      case 20:
        TimeActivity.decreaseTextSize((TimeActivity) target, view);
        break;
      case 21:
        // For this kind the target is the BannerHolder, not the adapter.
        BannerAdapter.handleClick((BaseViewHolder) target, view);
        break;
      // Fragment targets (kinds 22 to 24) work like activity ones: the handler gets the fragment
      // instance and the clicked view.
      case 22:
        FourFragment.shareApp((FourFragment) target, view);
        break;
      case 23:
        TwoFragment.runDownClick((TwoFragment) target, view);
        break;
      case 24:
        WebFragment.goBackPage((WebFragment) target, view);
        break;
      case 25:
        // The target here is the activity itself, not a host object wrapping it as in kind 6.
        WwsqActivity.openCategory6((WwsqActivity) target, view);
        break;
      case 26:
        XjCategoryActivity.handleClick((XjCategoryActivity) target, view);
        break;
      default:
        // Reached by every unlisted kind, so a mistyped kind at construction ends here and throws
        // ClassCastException unless the target happens to be a MusicActivity.
        MusicActivity.handleClick((MusicActivity) target, view);
        break;
    }
  }
}
